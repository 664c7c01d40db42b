/*
 * Retrofit callback for the post update that follows the add-post flow with update wording. The
 * progress dialog is closed first on every outcome. A 2xx body with success "1", in any case,
 * shows a toast and calls the activity's onBackPressed to leave; any other body shows a fixed
 * failure toast, and a non-2xx status shows the HTTP reason phrase. Network failures are also sent
 * to MiscUtils.logError under the AddPostActivity tag.
 */
package com.garbedor.commondiseases.activity;

import android.widget.Toast;

import com.garbedor.commondiseases.model.AddPostResModel;
import com.garbedor.commondiseases.utils.Utility;

import app.util.MiscUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdatePostCallback implements Callback<AddPostResModel> {
    public final AddPostActivity activity;

    @Override
    public void onFailure(Call<AddPostResModel> call, Throwable t) {
        String error = t.getMessage();
        Utility.dismissProgress();
        // A network failure keeps the screen open and shows a toast.
        Toast.makeText(activity, "Post Updated failed", Toast.LENGTH_LONG).show();
        MiscUtils.logError("UpdatePost onFailure : ", error, "AddPostActivity");
    }

    public UpdatePostCallback(AddPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AddPostResModel> call, Response<AddPostResModel> response) {
        Utility.dismissProgress();
        String msg;
        if (response.isSuccessful()) {

            if ((response.body()).getSuccess().equalsIgnoreCase("1")) {
                msg = "Post Updated successfully :)";
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                activity.onBackPressed();
                return;
            } else
                msg = "Post Updated failed";
        } else
            msg = "" + response.message();
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }
}
