/*
 * Receives the server's sign-up reply. A successful HTTP response with status "1", compared
 * ignoring case, creates the Firebase account, saves the returned profile, closes the dialog and
 * opens MainActivity. Any other reply, or a network failure, closes the dialog and shows a toast.
 */
package com.garbedor.commondiseases.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.garbedor.commondiseases.retrofitResModel.SignResModel;
import com.garbedor.commondiseases.utils.SharedPrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignUpResponseCallback implements Callback<SignResModel> {
    public final SignUpActivity activity;

    public SignUpResponseCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SignResModel> call, Response<SignResModel> response) {

        if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("1")) {

            // The Firebase account is created alongside the server sign-up. MainActivity starts
            // without waiting for it; failures are handled in CreateAccountCompleteListener.
            activity.auth.createUserWithEmailAndPassword(activity.email, activity.password)
                    .addOnCompleteListener(activity, new CreateAccountCompleteListener(activity));
            // The profile is saved before MainActivity starts, so it is already in preferences
            // when that screen opens.
            SharedPrefManager.getInstance(activity).saveModelPref(response.body().getProfileListModel());
            activity.progressDialog.dismiss();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("NotiFlag", "0");
            activity.startActivity(intent);
        } else {
            activity.progressDialog.dismiss();
            // Retrofit leaves body() null for non-2xx responses, so those close the dialog without
            // showing a message.
            if (response.body() != null) {
                Toast.makeText(activity.getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onFailure(Call<SignResModel> call, Throwable t) {
        Log.e("error", String.valueOf(t.getMessage()));
        activity.progressDialog.dismiss();
        // Falls back to toString when the throwable has no message, so an error without a message
        // still shows its class name.
        Toast.makeText(activity, t.getMessage() != null ? t.getMessage() : t.toString(), Toast.LENGTH_LONG).show();
    }
}
