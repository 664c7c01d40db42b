package com.garbedor.commondiseases.fragment;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.garbedor.commondiseases.activity.LoginActivity;
import com.garbedor.commondiseases.retrofitResModel.DeleteModel;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import retrofit2.Response;

/**
 * Runs when the task started after a delete-account response completes. The response is kept from
 * construction so its message can be shown.
 */
public final class DeleteAccountCompleteListener implements OnCompleteListener {
    public final DeleteAccountResponseCallback callback;
    public final Response response;

    public DeleteAccountCompleteListener(DeleteAccountResponseCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // On failure the task's error is shown, and the user stays signed in on this screen. On success the
        // body is read as a DeleteModel, and its message is shown with the long toast duration.
        if (task.isSuccessful()) {
            Fragment moreFragment = callback.fragment;
            Toast.makeText(moreFragment.requireActivity(), ((DeleteModel) response.body()).getMessage(), Toast.LENGTH_LONG).show();
            SharedPrefManager.getInstance(moreFragment.getActivity()).logout();
            Intent intent = new Intent(moreFragment.getActivity(), LoginActivity.class);
            intent.putExtra("back", "1");
            moreFragment.startActivity(intent);
        } else {
            Exception e = task.getException();
            Toast.makeText(callback.fragment.requireActivity(), e != null ? e.getLocalizedMessage() : null, Toast.LENGTH_LONG).show();
        }
    }
}
