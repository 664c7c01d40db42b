package com.garbedor.commondiseases.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.garbedor.commondiseases.retrofitResModel.LoginResModel;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the login request. On a successful response with status "1", it dismisses
 * the dialog, stores the profile model in preferences and starts MainActivity with NotiFlag "0".
 * Every other outcome dismisses the dialog and shows a toast. Each path touches
 * activity.progressDialog, so it must exist before the call is enqueued.
 */
class LoginResponseCallback implements Callback<LoginResModel> {

    public final LoginActivity activity;

    @Override
    public void onResponse(Call<LoginResModel> call, Response<LoginResModel> response) {
        if (response.isSuccessful()) {
            // Gson serialises the whole body only for logging. When the status is "1", it is
            // serialised and logged a second time below.
            Log.e(activity.tag, "Login onResponse : " + new Gson().toJson(response.body()));
            // After isSuccessful() the body is dereferenced directly, so a successful response
            // must carry a body with a status.
            if (response.body().getStatus().equalsIgnoreCase("1")) {
                Log.e(activity.tag, "Login Data : " + new Gson().toJson(response.body()));
                activity.progressDialog.dismiss();
                SharedPrefManager generalPreferenceManager = SharedPrefManager.getInstance(activity);
                // The profile is written to preferences before MainActivity is started.
                generalPreferenceManager.saveModelPref(response.body().getProfileListModel());
                Intent i = new Intent(activity, MainActivity.class);
                i.putExtra("NotiFlag", "0");
                activity.startActivity(i);
                // Returning skips the dismiss and toast below. This activity is not finished here
                // and stays under MainActivity.
                return;
            }
        }
        // Reached by HTTP errors and by successful responses whose status is not "1". In the
        // second case the body exists and its message is shown.
        activity.progressDialog.dismiss();
        // Error responses carry no body, so fall back to the HTTP status message
        Toast.makeText(activity, response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(Call<LoginResModel> call, Throwable t) {
        Log.e("error", "Login onFailure", t);
        activity.progressDialog.dismiss();
        // Shows a fixed message rather than the throwable's text. The full throwable goes only to
        // the log above.
        Toast.makeText(activity, "Unable to connect. Please check your network and try again.", Toast.LENGTH_LONG).show();
    }

    public LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }
}
