package com.garbedor.commondiseases.activity;

import android.content.Context;
import android.widget.Toast;

import com.garbedor.commondiseases.utils.Utility;

/**
 * caseId 0 shows a progress dialog for ArticleWebViewActivity; other values toast for
 * ChangePasswordActivity. target is that activity for 0 and the ChangePasswordResponseCallback callback
 * otherwise.
 */
public final class ProgressOrToastRunnable implements Runnable {

    public final int caseId;
    public final Object target;

    public ProgressOrToastRunnable(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    public void run() {
        switch (caseId) {
            case 0:
                Object activity = target;
                Context context = (ArticleWebViewActivity) activity;
                Utility.showProgress("Please Wait...", context);
                break;
            default:
                Object pwdActivity = target;
                Context pwdContext = ((ChangePasswordResponseCallback) pwdActivity).activity;
                Toast.makeText(pwdContext, "Password changed successfully ", Toast.LENGTH_SHORT).show();
                break;

        }
    }

}
