/*
 * Handles the web card request for a TreatmentFragment. A successful reply with status "1" and a
 * non-empty list stores that list in the fragment, shows webView and cardWeb, hands the list's
 * JSON to ContentUpdateTask with code 7 and renders the first entry's description HTML; every
 * other outcome hides cardWeb. The progress dialog is dismissed in both callbacks.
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

class TreatmentWebCardCallback implements Callback<GetWeViewResModel> {
    public final TreatmentFragment fragment;

    public TreatmentWebCardCallback(TreatmentFragment treatmentFragment) {
        this.fragment = treatmentFragment;
    }

    @Override
    public void onResponse(Call<GetWeViewResModel> call, Response<GetWeViewResModel> response) {
        TreatmentFragment treatmentFragment = this.fragment;
        Utility.dismissProgress();
        if (response.isSuccessful()) {
            if (response.body().getStatus().equalsIgnoreCase("1")) {
                Log.e("Treatetment--", "" + response.body().getMessage());
                treatmentFragment.webViewList = response.body().getWebViewListModels();
                if (null != treatmentFragment.webViewList && !treatmentFragment.webViewList.isEmpty() && treatmentFragment.webViewList.size() > 0) {
                    treatmentFragment.webView.setVisibility(View.VISIBLE);
                    treatmentFragment.cardWeb.setVisibility(View.VISIBLE);
                    String json = new Gson().toJson(treatmentFragment.webViewList);
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new ContentUpdateTask(json, 7, treatmentFragment));
                    // shutdown lets the one queued task finish and then lets the worker thread
                    // end, rather than keeping an idle thread alive.
                    executor.shutdown();
                    // Only entry 0 is rendered; with a null base URL the page loads against
                    // about:blank, and the description is read as UTF-8 HTML.
                    treatmentFragment.webView.loadDataWithBaseURL(null, treatmentFragment.webViewList.get(0).getDescription(), "text/html", "UTF-8", null);
                    // Returning here keeps a status "1" response with entries from falling
                    // through to the hide branch.
                    return;
                }
            }
            // Any other status, or an empty list, hides both the web view and its card.
            treatmentFragment.webView.setVisibility(View.GONE);
            treatmentFragment.cardWeb.setVisibility(View.GONE);
            Log.e("Treatetment--", "null");
            Log.e("Treatetment--", "" + response.body().getMessage());
        } else {
            // A non-2xx reply hides only cardWeb; webView keeps its current visibility.
            treatmentFragment.cardWeb.setVisibility(View.GONE);
            Log.e("Treatetment--", "not suxccess");
        }
    }

    @Override
    public void onFailure(Call<GetWeViewResModel> call, Throwable t) {
        Log.e("TreatmentFragment", "GetWeView : " + t.getMessage());
        Utility.dismissProgress();
        fragment.cardWeb.setVisibility(View.GONE);
    }
}
