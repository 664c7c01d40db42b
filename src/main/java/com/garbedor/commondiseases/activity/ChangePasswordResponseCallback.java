/*
 * Handles the changePwd reply for ChangePasswordActivity. Every outcome dismisses the progress
 * opened before the call.
 */
package com.garbedor.commondiseases.activity;

import android.util.Log;
import android.widget.Toast;

import com.garbedor.commondiseases.retrofitResModel.LoginResModel;
import com.garbedor.commondiseases.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChangePasswordResponseCallback implements Callback<LoginResModel> {

    
    public final ChangePasswordActivity activity;

    public ChangePasswordResponseCallback( ChangePasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse( Call<LoginResModel> call,  Response<LoginResModel> response) {
        // Success needs both an HTTP success and a status of "1" ignoring case. It then runs
        // ProgressOrToastRunnable with 1 on the UI thread and leaves the screen through the back
        // dispatcher.
        if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("1")) {
            Utility.dismissProgress();
            activity.runOnUiThread(new ProgressOrToastRunnable(this, 1));
            activity.getOnBackPressedDispatcher().onBackPressed();
        } else if (response.body() != null) {
            Utility.dismissProgress();
            Toast.makeText(activity.getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Utility.dismissProgress();
            Toast.makeText(activity.getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure( Call<LoginResModel> call,  Throwable t) {
        // A network failure is logged, the progress is dismissed and the error is shown.
        Log.e("ChangePasswordActivity", (new StringBuilder()).append("ChangePwd : ").append(t.getMessage()).toString());
        Utility.dismissProgress();
        // A throwable with no message falls back to its toString.
        Toast.makeText(activity, t.getMessage() != null ? t.getMessage() : t.toString(), Toast.LENGTH_LONG).show();
    }
}
