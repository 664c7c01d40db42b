/*
 * Reports the outcome of a push-notification request made from ChatActivity. A network failure is
 * only logged through MiscUtils. An HTTP success whose success field equals "1" in any case is
 * logged, and any other value shows the server message in a long toast. An HTTP error shows the
 * response status text in a toast, and no chat state changes.
 */
package com.garbedor.commondiseases.activity;

import android.util.Log;
import android.widget.Toast;

import com.garbedor.commondiseases.retrofitResModel.NotificationResModel;

import app.util.MiscUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendPushNotificationCallback implements Callback<NotificationResModel> {
    public final ChatActivity activity;

    public SendPushNotificationCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<NotificationResModel> call, Throwable t) {
        MiscUtils.logError("SendPushNotification error", t.getMessage(), "ChatActivity");
    }

    @Override
    public void onResponse(Call<NotificationResModel> call, Response<NotificationResModel> response) {
        if(response.isSuccessful()) {
            if(response.body().getSuccess().equalsIgnoreCase("1")) {
                Log.e("ChatActivity", "SendPushNotification Success" + response.body().getMessage());
            } else {
                Toast.makeText(this.activity, response.body().getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this.activity, response.message(), Toast.LENGTH_LONG).show();
        }
    }
}
