/*
 * Handles the reply to the web-content request for HomeFragment, writing straight into that
 * fragment's fields. A successful status "1" reply with a non-empty list stores the list, shows
 * the web view and its card, saves the list as JSON through a background ContentUpdateTask and
 * renders the first entry. Every other outcome hides both views.
 */
package com.garbedor.commondiseases.fragment;

import android.util.Log;
import android.view.View;

import com.garbedor.commondiseases.retrofitResModel.GetWeViewResModel;
import com.garbedor.commondiseases.utils.Utility;
import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the web card from the response and writes the list to storage through the fragment it
 * holds.
 */
class HomeWebCardCallback implements Callback<GetWeViewResModel> {
   public final HomeFragment fragment;

    public HomeWebCardCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<GetWeViewResModel> call, Response<GetWeViewResModel> response) {
        // The && stops before body() is read when the HTTP call was not successful.
        if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("1")) {
            // The card is shown only when the list has entries.
            this.fragment.webViewModels = response.body().getWebViewListModels();

            if (this.fragment.webViewModels != null && this.fragment.webViewModels.size() > 0) {
                this.fragment.contentWebView.setVisibility(View.VISIBLE);
                this.fragment.webCard.setVisibility(View.VISIBLE);
                // The list is turned into JSON here on the calling thread; only the write is
                // handed to the executor.
                String webViewData = new Gson().toJson(this.fragment.webViewModels);
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new ContentUpdateTask(webViewData, 2, this.fragment));
                // shutdown lets the queued task finish and then ends the thread, so each response
                // gets its own short-lived executor.
                executor.shutdown();
                // Only the first entry's description is rendered.
                this.fragment.contentWebView.loadDataWithBaseURL(null, this.fragment.webViewModels.get(0).getDescription(), "text/html", "UTF-8", null);
            } else {
                this.fragment.contentWebView.setVisibility(View.GONE);
                this.fragment.webCard.setVisibility(View.GONE);
            }
        } else {
            this.fragment.contentWebView.setVisibility(View.GONE);
            this.fragment.webCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<GetWeViewResModel> call, Throwable t) {
        Log.e("error", String.valueOf(t.getMessage()));
        this.fragment.contentWebView.setVisibility(View.GONE);
        this.fragment.webCard.setVisibility(View.GONE);
        // Only the failure path dismisses the progress dialog; onResponse leaves it as is.
        Utility.dismissProgress();
    }
}
