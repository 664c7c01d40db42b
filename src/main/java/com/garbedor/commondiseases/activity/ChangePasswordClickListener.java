/*
 * Handles two clicks on the change-password screen, chosen by caseId. Case 0 validates the three
 * password fields and sends a change request, and any other value shows an interstitial ad.
 * Results come back through ChangePasswordResponseCallback.
 */
package com.garbedor.commondiseases.activity;

import android.text.TextUtils;
import android.view.View;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;

public final class ChangePasswordClickListener implements View.OnClickListener {

    public final int caseId;
    public final ChangePasswordActivity activity;

    public ChangePasswordClickListener(ChangePasswordActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 0:
                boolean valid = false;
                Utility.hideKeyBoard(activity, activity.edtOldPwd);
                String oldPass = activity. edtOldPwd.getText().toString().trim();
                String newPass = activity.edtNewPwd.getText().toString().trim();
                String confirmPass = activity.edtConfirmPwd.getText().toString().trim();


                // The checks run in order and only the first failure is toasted; for example, an
                // empty old password hides any problem with the new one. Fields are trimmed first,
                // so a new password of " 12345 " becomes "12345", length 5, and fails the
                // six-character minimum.
                if (TextUtils.isEmpty(oldPass)) {
                    Utility.toastInfo(activity, activity.getString(R.string.please_enter_old_pwd));


                } else if (TextUtils.isEmpty(newPass)) {

                    Utility.toastInfo(activity, activity.getString(R.string.please_enter_new_pwd));

                } else if (newPass.length() < 6) {
                    Utility.toastInfo(activity, activity.getString(R.string.pwd_validation));

                } else if (!confirmPass.equals(newPass)) {
                    Utility.toastInfo(activity, activity.getString(R.string.pwd_not_match));

                } else {
                    valid = true;
                }

                if (valid) {
                    // The account email is read from shared preferences under "email". confirmPass
                    // is sent as the new password, and it equals newPass once validation has
                    // passed.
                    Utility.showProgress("Please Wait...", activity);
                    ApiClient.changePwd(activity,SharedPrefManager.getInstance(activity).getStringPref("email"), confirmPass, oldPass,new ChangePasswordResponseCallback(activity));
                }
                break;

            default:
                InterstitialAdManager.INSTANCE.showAd(activity);
                break;
        }
    }
}
