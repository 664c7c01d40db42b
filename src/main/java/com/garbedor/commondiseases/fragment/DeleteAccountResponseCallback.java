/*
 * Handles the server's reply to the delete-account request that MoreFragment sends. On a
 * successful response whose status is "1", it asks Firebase to delete the signed-in user and
 * passes that result to DeleteAccountCompleteListener. On any other status it shows the server's
 * message. Both callbacks first close the progress dialog that was opened before the request.
 */
package com.garbedor.commondiseases.fragment;

import android.util.Log;
import android.widget.Toast;

import app.util.MiscUtils;

import com.garbedor.commondiseases.retrofitResModel.DeleteModel;
import com.garbedor.commondiseases.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteAccountResponseCallback implements Callback<DeleteModel> {
    /**
     * Gives access to the fragment's FirebaseAuth and a context for toasts.
     */
    public final MoreFragment fragment;

    public DeleteAccountResponseCallback(MoreFragment moreFragment) {
        this.fragment = moreFragment;
    }

    public void onResponse(Call<DeleteModel> call, Response<DeleteModel> response) {
        Utility.dismissProgress();
        // Non-2xx responses only close the progress dialog; no toast or log follows.
        if (response.isSuccessful()) {
            if (response.body().getStatus().equalsIgnoreCase("1")) {
                if (this.fragment.firebaseAuth.getCurrentUser() != null) {
                    // The server has confirmed the removal, so the Firebase user is deleted next.
                    // That call runs asynchronously, and the listener gets both this callback and
                    // the server response.
                    this.fragment.firebaseAuth.getCurrentUser().delete().addOnCompleteListener(new DeleteAccountCompleteListener(this, response));
                } else {
                    Log.e("MoreFragment", "mAuth current user null");
                }
            } else {
                // Any status other than "1" shows the server's message for a long toast duration.
                Toast.makeText(this.fragment.requireActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onFailure(Call<DeleteModel> call, Throwable th) {
        Utility.dismissProgress();
        // A network or conversion failure is only logged; the user sees the progress dialog close
        // and nothing else.
        MiscUtils.logError("deleteAccount onFailure : ", th.getMessage(), "MoreFragment");
    }
}
