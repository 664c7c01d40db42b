/*
 * Handles taps on a FeedbackActivity button, with the action code given at construction deciding
 * what a tap does. Action 0 reads the form, checks the optional email and the required feedback
 * text, shows a blocking progress dialog stored on the activity, and sends the data through
 * ApiClient with a FeedbackResponseCallback when a connection is available. Any other action code
 * shows the interstitial ad instead.
 */
package com.garbedor.commondiseases.MoreActivity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.retorfit.ApiClient;

public final class FeedbackButtonListener implements View.OnClickListener {
    private final FeedbackActivity feedbackActivity;
    /**
     * Chooses the tap behavior: 0 submits feedback, and every other value shows the interstitial
     * ad.
     */
    private final int action;

    public FeedbackButtonListener(FeedbackActivity feedbackActivity, int action) {
        this.action = action;
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Case 0 is for sending feedback
                String feedback = feedbackActivity.nameField.getText().toString();
                String userName = feedbackActivity.userNameField.getText().toString();
                String email = feedbackActivity.emailField.getText().toString();
                if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(feedbackActivity.getApplicationContext(), "Please enter valid email", Toast.LENGTH_LONG).show();
                    return;
                }

                // The email is checked before the feedback text, so a bad email with empty
                // feedback only produces the email toast.
                if (feedback == null || feedback.length() == 0) {
                    Toast.makeText(feedbackActivity.getApplicationContext(), "Please enter your feedback", Toast.LENGTH_LONG).show();
                    return;
                }
                // The dialog is kept in a field of the activity rather than a local, so it stays
                // reachable after this method returns; it cannot be dismissed by back or by
                // touching outside.
                feedbackActivity.progressDialog = new ProgressDialog(feedbackActivity, R.style.MyAlertDialogStyle);
                feedbackActivity.progressDialog.setMessage("Please wait...");
                feedbackActivity.progressDialog.setIndeterminate(true);
                feedbackActivity.progressDialog.setCancelable(false);
                feedbackActivity.progressDialog.setCanceledOnTouchOutside(false);
                feedbackActivity.progressDialog.show();
                // No request is sent without a connection.
                if (ConnectionManager.checkInternetConnection(feedbackActivity)) {
                    ApiClient.feedback(userName, email, "10", feedback, new FeedbackResponseCallback(feedbackActivity));
                }
                break;
            }
            default: {
                // Default action shows the full-screen ad
                InterstitialAdManager.INSTANCE.showAd(feedbackActivity);
                break;
            }
        }
    }
    
}
