/*
 * Retrofit callback for an image deletion whose outcome is only logged: a network failure logs the
 * throwable's message and a non-2xx status logs the HTTP code.
 */
package com.garbedor.commondiseases.activity;

import android.util.Log;

import com.garbedor.commondiseases.retrofitResModel.DeleteImageResModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteImageCallback implements Callback<DeleteImageResModel> {
    public final AddPostActivity activity;

    public DeleteImageCallback(AddPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<DeleteImageResModel> call, Throwable t) {
        // String.valueOf keeps a null message loggable as "null".
        Log.e("error", String.valueOf(t.getMessage()));
    }

    @Override
    public void onResponse(Call<DeleteImageResModel> call, Response<DeleteImageResModel> response) {

        if (!response.isSuccessful()) {
            // Any non-2xx status is logged and ignored.
            Log.e("error", "Delete image failed: " + response.code());
            return;
        }
        (response.body()).getSuccess().equalsIgnoreCase("1");
    }
}
