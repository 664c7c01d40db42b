/*
 * Handles the server reply to creating a story. On any HTTP response the progress indicator is
 * dismissed. A status of "1" shows a success toast and goes back through the activity's own back
 * handling, which may show an ad first; any other status shows "Fail", and a non-success HTTP code
 * shows its own toast. A network failure dismisses the progress and logs the message without
 * telling the user.
 */
package com.garbedor.commondiseases.activity;

import android.util.Log;
import android.widget.Toast;

import com.garbedor.commondiseases.retrofitResModel.AddStoryResModel;
import com.garbedor.commondiseases.utils.Utility;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.MiscUtils;

class AddStoryCallback implements Callback<AddStoryResModel> {
  public final AddStoryActivity activity;

  public AddStoryCallback(AddStoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<AddStoryResModel> call, Response<AddStoryResModel> response) {
      if (response.isSuccessful()) {
          Utility.dismissProgress();

          if (response.body().getStatus().equalsIgnoreCase("1")) {
            Log.e("AddStoryActivity", "AddStory Success:" + new Gson().toJson(response.body()));

            Toast.makeText(activity, "Story Add successfully :)", Toast.LENGTH_LONG).show();
            // Uses the activity's override, so a full-screen ad may appear before the form closes.
            activity.onBackPressed();

        } else {
            Toast.makeText(activity, "Fail", Toast.LENGTH_LONG).show();

          }
      } else {
          Utility.dismissProgress();
          Toast.makeText(activity, "No Inserted Data Successfully", Toast.LENGTH_LONG).show();

      }
  }



  @Override
  public void onFailure(Call<AddStoryResModel> call, Throwable t) {


       // Dismissed here too, so the progress indicator never outlasts a failed request.
       Utility.dismissProgress();
       MiscUtils.logError("Add Story onFailure : ", t.getMessage(), "AddStoryActivity");

    // Log error here since request failed
  }
}
