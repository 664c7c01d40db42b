/*
 * Handles two clicks on the forgot-password screen, chosen by caseId. Unlike the other listeners,
 * case 0 shows an interstitial ad and any other value submits the email.
 */
package com.garbedor.commondiseases.activity;

import android.text.TextUtils;
import android.view.View;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utils.Utility;

public final class ForgotPasswordClickListener implements View.OnClickListener {

    public final int caseId;
    public final ForgotPasswordActivity activity;

    public ForgotPasswordClickListener(ForgotPasswordActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
       switch (caseId){
           case 0:
               InterstitialAdManager.INSTANCE.showAd(activity);
               break;
           default:
               // The trim means an address typed with trailing spaces still passes validation.
               String strEmail  = activity.emailField.getText().toString().trim();
               Utility.hideKeyBoard(activity, activity.emailField);
                // Checks run in order. An empty email gives one message and a failing
                // Utility.isValidEmail gives another; only a passing address shows progress and
                // calls ApiClient.forgotPwd, whose result goes to ForgotPasswordResponseCallback.
                if (TextUtils.isEmpty(strEmail)) {
                    Utility.toastInfo(activity, activity.getString(R.string.please_enter_email));
                }  else {
                    if (Utility.isValidEmail(strEmail)) {
                        Utility.showProgress("Please Wait...",activity);
                        ApiClient.forgotPwd(activity,strEmail,new ForgotPasswordResponseCallback(activity));
                    } else {
                        Utility.toastInfo(activity, activity.getString(R.string.please_enter_valid_email));
                    }
                }
               break;
       }
    }

}
