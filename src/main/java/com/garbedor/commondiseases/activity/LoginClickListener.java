/*
 * Handles taps on the login screen's controls, with one listener per control told apart by the
 * action code given at construction. Action 0 checks the typed email and password. When the device
 * is online and a push token is stored, it shows a blocking progress dialog and passes the
 * credentials to ApiClient.login, with a LoginResponseCallback to receive the outcome. Actions 1
 * to 4 open other screens, and any other code shows an interstitial ad. Results are written into
 * fields of the shared LoginActivity (email, password, firebaseToken, progressDialog) rather than
 * kept locally.
 */
package com.garbedor.commondiseases.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;

public final class LoginClickListener implements View.OnClickListener {

    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        switch (action) {
            case 0: {
                activity.email = activity.emailField.getText().toString();
                activity.password = activity.passwordField.getText().toString();
                // Checks run in a fixed order and only the first failure is reported: empty email,
                // then malformed email, then empty password. For example, an empty email with an
                // empty password shows only please_enter_email.
                int messageId;
                if (TextUtils.isEmpty(activity.email)) {
                    messageId = R.string.please_enter_email;
                } else if (!Utility.isValidEmail(activity.email)) {
                    messageId = R.string.please_enter_valid_email;
                } else if (TextUtils.isEmpty(activity.password)) {
                    messageId = R.string.please_enter_password;
                } else {
                    // The keyboard is hidden and the stored push token is re-read only after all
                    // three checks pass.
                    Utility.hideKeyBoard(activity, activity.emailField);
                    activity.firebaseToken = SharedPrefManager.getInstance(activity).getStringPref("mFirebaseToken");
                    if (ConnectionManager.checkInternetConnection(activity.getApplicationContext())) {
                        // The dialog can't be cancelled by back or by an outside touch, so it
                        // stays up until code dismisses it, as the no-token path below does at
                        // once.
                        activity.progressDialog = new ProgressDialog(activity, R.style.MyAlertDialogStyle);
                        activity.progressDialog.setMessage("Please wait...");
                        activity.progressDialog.setIndeterminate(true);
                        activity.progressDialog.setCancelable(false);
                        activity.progressDialog.setCanceledOnTouchOutside(false);
                        activity.progressDialog.show();
                        String email = activity.email;
                        String password = activity.password;
                        String token = activity.firebaseToken;
                        // Login is sent only with a non-empty push token. Otherwise the attempt
                        // ends with a log line and a message, and the re-read token is used on
                        // the next tap.
                        if (token != null && token.length() != 0) {
                            ApiClient.login(activity, email, password, activity.firebaseToken, "10", new LoginResponseCallback(activity));
                            return;
                        }
                        // No push token yet: reload it and cancel this attempt
                        activity.firebaseToken = SharedPrefManager.getInstance(activity).getStringPref("mFirebaseToken");
                        Log.e(activity.tag, "notifyToken null return");
                        if (activity.progressDialog != null) {
                            activity.progressDialog.dismiss();
                        }
                        Toast.makeText(activity.getApplicationContext(), "Unable to sign in right now, please try again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reached only when no connection is reported; the shared toast below then
                    // shows check_connection.
                    messageId = R.string.check_connection;
                }
                Utility.toastInfo(activity, activity.getString(messageId));
                break;
            }
            // Actions 1 and 2 both lead to the sign-up screen.
            case 1:
            case 2:
                activity.startActivity(new Intent(activity, SignUpActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, ForgotPasswordActivity.class));
                break;
            case 4: {
                Intent intent = new Intent(activity, MainActivity.class);
                // NotiFlag is set to the string "0" for MainActivity.
                intent.putExtra("NotiFlag", "0");
                activity.startActivity(intent);
                break;
            }
            default:
                // Any action code outside 0 to 4 shows an interstitial ad instead of navigating.
                InterstitialAdManager.INSTANCE.showAd(activity);
                break;
        }
    }
}
