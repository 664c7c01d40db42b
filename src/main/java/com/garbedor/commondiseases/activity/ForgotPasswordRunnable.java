/*
 * Shows the sent-password toast in two steps. caseId 0 can run on any thread and posts a copy of
 * itself with caseId 1 to the activity's UI thread, where case 1 makes the toast.
 */
package com.garbedor.commondiseases.activity;

import android.content.Context;
import android.widget.Toast;

public final class ForgotPasswordRunnable implements Runnable {

    public final int caseId;
    public final ForgotPasswordResponseCallback callback;

    public ForgotPasswordRunnable(ForgotPasswordResponseCallback callback, int caseId) {
        this.caseId = caseId;
        this.callback = callback;
    }

    public void run() {
        switch (caseId) {
            case 0:
                // Show the confirmation toast on the UI thread
                Runnable showToast = new ForgotPasswordRunnable(callback, 1);
                callback.activity.runOnUiThread(showToast);
                break;
            default:
                Context pContext = callback.activity;
                Toast.makeText(pContext, "We have sent password to your email!",  Toast.LENGTH_LONG).show();
               break;
        }
    }

}
