/*
 * Retrofit callback for the add-post request that closes the progress dialog on every outcome and
 * reports the result with a toast. Only a 2xx response whose body reports success "1", in any
 * case, leaves the screen by calling the activity's onBackPressed, which may show an interstitial
 * first. Any other body gives a fixed failure message, and a non-2xx status shows the HTTP reason
 * phrase.
 */
package com.garbedor.commondiseases.activity;

import android.util.Log;
import android.widget.Toast;

import com.garbedor.commondiseases.model.AddPostResModel;
import com.garbedor.commondiseases.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddPostCallback implements Callback<AddPostResModel> {
    public final AddPostActivity activity;

    public AddPostCallback(AddPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<AddPostResModel> call, Throwable t) {
        // A network failure closes the progress dialog, shows a toast and logs the message.
        Utility.dismissProgress();
        Toast.makeText(activity, "Post not added successfully", Toast.LENGTH_LONG).show();
        Log.e("error", String.valueOf(t.getMessage()));
    }

    @Override
    public void onResponse(Call<AddPostResModel> call, Response<AddPostResModel> response) {

        Utility.dismissProgress();
        String msg;
        if (response.isSuccessful()) {

            if ((response.body()).getSuccess().equalsIgnoreCase("1")) {
                msg = "Add Post successfully :)";
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                activity.onBackPressed();
                return;
            } else
                msg = "Post not added successfully";
        } else
            msg = "" + response.message();
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }
}
