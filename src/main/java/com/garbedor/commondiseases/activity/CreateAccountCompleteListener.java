/*
 * Handles the result of the Firebase account creation that SignUpResponseCallback starts. On
 * failure it dismisses the activity's progress dialog, and it also logs the error unless the
 * exception text contains "already in use". A successful task does nothing.
 */
package com.garbedor.commondiseases.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

/**
 * Runs only on Firebase account failures. Success needs no handling because SignUpResponseCallback has already
 * started MainActivity.
 */
class CreateAccountCompleteListener implements OnCompleteListener<AuthResult> {
    public final SignUpActivity activity;

    public CreateAccountCompleteListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (!task.isSuccessful()) {

            // An existing account is detected by matching the exception's text, so this check
            // depends on the wording of Firebase's message.
            boolean isUserExists = task.getException().toString().contains("already in use");

            if (!isUserExists) {
                activity.progressDialog.dismiss();
                Log.e("", "EXCEPTION_______-----" + task.getException().getMessage());
            } else {
                activity.progressDialog.dismiss();
            }
        }
    }
}
