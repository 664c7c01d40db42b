/*
 * Receives the Retrofit result of one feedback submission and reports it to the user with a toast.
 * Every path dismisses the activity's progressDialog. A body status of "1" counts as success and
 * closes the screen, any other status shows the server's message, and an HTTP error shows the
 * response's status message.
 */
package com.garbedor.commondiseases.MoreActivity;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.garbedor.commondiseases.retrofitResModel.FeedbackResModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FeedbackResponseCallback implements Callback<FeedbackResModel> {

    private final FeedbackActivity activity;

    public FeedbackResponseCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<FeedbackResModel> call, @NonNull Response<FeedbackResModel> response) {
        if (response.isSuccessful()) {
            activity.progressDialog.dismiss();
            if (response.body().getStatus().equalsIgnoreCase("1")) {
                Toast.makeText(activity.getApplicationContext(), "Thanks for the feedback.", Toast.LENGTH_LONG).show();
                // Calls the activity's own onBackPressed, so an interstitial is shown first when
                // "full_screen_ad" is set.
                activity.onBackPressed();
            } else {
                Toast.makeText(activity.getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(@NonNull Call<FeedbackResModel> call, @NonNull Throwable t) {
        // Failure logs, dismisses and shows the error, and the form keeps its text.
        String error = t.getMessage();
        Log.e("error", String.valueOf(error));
        activity.progressDialog.dismiss();
        Toast.makeText(activity, t.getMessage() != null ? t.getMessage() : t.toString(), Toast.LENGTH_LONG).show();
    }
}
