/*
 * Retrofit callback for the password-reset request. A successful response whose status is "1"
 * posts ForgotPasswordRunnable with code 0 and then leaves the screen through the back dispatcher.
 * Any other response shows a toast, and a network failure toasts the exception text.
 */
package com.garbedor.commondiseases.activity;

import android.util.Log;
import android.widget.Toast;

import com.garbedor.commondiseases.retrofitResModel.ForgotPwdResModel;
import com.garbedor.commondiseases.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reset result. Progress from Utility is dismissed on a network failure and on every
 * response.
 */
class ForgotPasswordResponseCallback implements Callback<ForgotPwdResModel> {
    public final ForgotPasswordActivity activity;

    @Override
    public void onFailure(Call<ForgotPwdResModel> call, Throwable t) {
        Log.e("ForgotPasswordActivity", "ChangePwd : " + t.getMessage());
        Utility.dismissProgress();
        // Falls back to toString() when the throwable has no message, so the toast shows the
        // exception type rather than the word null.
        Toast.makeText(this.activity, t.getMessage() != null ? t.getMessage() : t.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<ForgotPwdResModel> call, Response<ForgotPwdResModel> response) {
        // The body is read only after isSuccessful(), and its status must be non-null here. A
        // status of "1" matches in any case.
        if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("1")) {
            Utility.dismissProgress();
            // Retrofit on Android delivers callbacks on the main thread, so runOnUiThread runs the
            // runnable at once, before the back dispatch below.
            activity.runOnUiThread(new ForgotPasswordRunnable(this, 0));
            this.activity.getOnBackPressedDispatcher().onBackPressed();
        } else {
            Utility.dismissProgress();
            // Error responses carry no body, so fall back to the HTTP status message
            Toast.makeText(this.activity, response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_LONG).show();
        }

    }

    public ForgotPasswordResponseCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }
}
