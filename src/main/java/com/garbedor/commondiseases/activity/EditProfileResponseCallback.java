/*
 * Handles the server's reply to a profile update: the progress indicator is dismissed in every
 * outcome, then a toast reports the result.
 */
package com.garbedor.commondiseases.activity;

import android.util.Log;
import android.widget.Toast;

import com.garbedor.commondiseases.retrofitResModel.EditProfileResModel;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EditProfileResponseCallback implements Callback<EditProfileResModel> {
    public final EditProfileActivity activity;

    public EditProfileResponseCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<EditProfileResModel> call, Throwable t) {
        Utility.dismissProgress();
        Log.e("error", String.valueOf(t.getMessage()));
        // Uses the throwable's own text when it has no message.
        Toast.makeText(activity, t.getMessage() != null ? t.getMessage() : t.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<EditProfileResModel> call, Response<EditProfileResModel> response) {
        Utility.dismissProgress();
        // Status "1" in the body means success; any other status shows the server's message.
        if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("1")) {
            Toast.makeText(activity.getApplicationContext(), "Profile uploaded successfully :)", Toast.LENGTH_LONG).show();
            // The returned profile is saved before going back, and that back press may first show
            // an ad.
            SharedPrefManager.getInstance(activity).saveModelPref(response.body().getProfileListModel());
            activity.onBackPressed();
        } else {
            // Uses the body's message if a body exists, otherwise the HTTP status message.
            Toast.makeText(activity.getApplicationContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_LONG).show();
        }
    }
}
