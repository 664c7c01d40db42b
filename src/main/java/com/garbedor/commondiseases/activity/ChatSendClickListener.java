/*
 * Handles two clicks in ChatActivity, chosen by caseId. Case 0 sends the typed message; any other
 * value hides the keyboard and shows an interstitial ad. A sent message is written to both users'
 * Firebase references and announced with a push notification.
 */
package com.garbedor.commondiseases.activity;

import android.view.View;

import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utils.Utility;

import java.util.Date;
import java.util.HashMap;

public final class ChatSendClickListener implements View.OnClickListener {

    public final int caseId;
    public final ChatActivity activity;

    public ChatSendClickListener(ChatActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 0:
                Utility.hideKeyBoard(activity, activity.messageInput);

                String messageText = activity.messageInput.getText().toString();
                // The text is not trimmed, so a message made only of spaces passes this check and
                // is sent.
                if (messageText != null && messageText.length() > 0) {
                    if (activity.currentUserRef != null && activity.opponentUserRef != null) {
                        HashMap map = new HashMap();
                        String currentDateTimeString = activity.dateFormat.format(new Date());
                        map.put("message", messageText);
                        map.put("user", activity.userMobile);
                        map.put("time", currentDateTimeString);
                        // push() adds a new child under each reference, so both chat copies hold
                        // the same message, sender mobile and formatted time.
                        activity.currentUserRef.push().setValue(map);
                        activity.opponentUserRef.push().setValue(map);
                        ApiClient.SendPushNotification(activity.userId, activity.partnerId, messageText, new SendPushNotificationCallback(activity));
                    }
                    // The input is cleared even when a reference is null, and in that case the
                    // text is not stored.
                    activity.messageInput.setText("");
                }
                break;

            default:
                Utility.hideKeyBoard(activity, activity.messageInput);
                InterstitialAdManager.INSTANCE.showAd(activity);
                break;
        }
    }

}
