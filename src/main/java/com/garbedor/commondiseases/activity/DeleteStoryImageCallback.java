/*
 * Handles the server reply to deleting one story image. A success value of "1" is only logged; any
 * other value with a body shows the server's message as a toast. A non-success HTTP code does
 * nothing, and a network failure is only logged. The activity's image list is not changed here.
 */
package com.garbedor.commondiseases.activity;

import android.util.Log;
import android.widget.Toast;

import com.garbedor.commondiseases.retrofitResModel.DeleteImageResModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.MiscUtils;

class DeleteStoryImageCallback implements Callback<DeleteImageResModel> {
  public final AddStoryActivity activity;

  public DeleteStoryImageCallback(AddStoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<DeleteImageResModel> call, Response<DeleteImageResModel> response) {
      if (response.isSuccessful()) {
          if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
            Log.e("AddStoryActivity", "Delete Image : " + response.body().getMsg());
        } else if (response.body() != null) {
            Toast.makeText(activity.getApplicationContext(), response.body().getMsg(), Toast.LENGTH_LONG).show();
          }
      }
  }

  @Override
  public void onFailure(Call<DeleteImageResModel> call, Throwable t) {
       MiscUtils.logError("DeleteStoryImage onFailure : ", t.getMessage(), "AddStoryActivity");

    // Log error here since request failed
  }
}
