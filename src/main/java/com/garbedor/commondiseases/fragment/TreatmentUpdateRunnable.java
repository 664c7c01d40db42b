/*
 * Runnable that performs one TreatmentFragment update step, chosen by action, so the same class
 * serves both as a bulk loader and as each step posted back to the UI thread. Action 6 reads five
 * cached sections through contentDao, parses each with Gson into a list on the fragment, and for
 * each posts a follow-up action through runOnUi. That follow-up is a render action when data is
 * present, or a reload or hide action when it is not. Action 5 reloads every section and posts
 * action 7 five seconds later to stop the swipe-refresh spinner. The render actions read the lists
 * action 6 stored, so they depend on it running first.
 */
package com.garbedor.commondiseases.fragment;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.room.Content;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class TreatmentUpdateRunnable implements Runnable {
    /**
     * Selects the step in run(). Values 0 to 19 have their own cases, and any other value renders
     * the first web view entry.
     */
    public final int action;
    public final TreatmentFragment fragment;

    public TreatmentUpdateRunnable(TreatmentFragment treatmentFragment, int i) {
        this.action = i;
        this.fragment = treatmentFragment;
    }

    /**
     * Posts a new instance with the given action to the UI thread. If the fragment is detached and
     * getActivity() returns null, the step is dropped without notice.
     */
    private static void runOnUi(TreatmentFragment treatmentFragment, int i) {
        Activity activity = treatmentFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new TreatmentUpdateRunnable(treatmentFragment, i));
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        TreatmentFragment treatmentFragment = this.fragment;
        switch (i) {
            case 0:
                treatmentFragment.refreshTreatmentData();
                return;
            case 1:
                treatmentFragment.loadContentData();
                return;
            case 2:
                treatmentFragment.loadListingData();
                return;
            case 3:
                treatmentFragment.loadDescriptionData();
                return;
            case 4:
                // The same "2" passed here is also the first key in every contentDao lookup in
                // action 6. Photos load next to the web request.
                ApiClient.GetWeView("10", "2", new TreatmentWebCardCallback(treatmentFragment));
                treatmentFragment.loadPhotos();
                return;
            case 5:
                treatmentFragment.loadContentData();
                treatmentFragment.loadListingData();
                ApiClient.GetWeView("10", "2", new TreatmentWebCardCallback(treatmentFragment));
                treatmentFragment.loadPhotos();
                treatmentFragment.loadDescriptionData();
                // new Handler() binds to the current thread's Looper, so action 5 must run on a
                // thread that has one, such as the UI thread. The spinner stops after 5000 ms
                // whether or not the loads have finished.
                new Handler().postDelayed(new TreatmentUpdateRunnable(treatmentFragment, 7), 5000L);
                return;
            case 6:
                // Each cached section here follows one rule. A non-empty list posts its render
                // action. An empty list, a null parse result or a missing row posts a reload: 12
                // or 13, 15 or 16, and 18 or 19.
                Content contentData = treatmentFragment.contentDao.getContentData("2", "contentTreatmentAboutList");
                if (contentData != null) {
                    String data = contentData.getData();
                    treatmentFragment.contentList = (ArrayList) new Gson().fromJson(data, new TreatmentCachedContentListType().getType());
                    ArrayList arrayList = treatmentFragment.contentList;
                    if (arrayList != null && arrayList.size() > 0) {
                        Log.e("TreatmentFragment", "contentDataListModels--" + treatmentFragment.contentList.size());
                        // The list is stored on the fragment before posting, so action 8 renders
                        // exactly this parsed list.
                        runOnUi(treatmentFragment, 8);
                    } else {
                        runOnUi(treatmentFragment, 12);
                    }
                } else {
                    runOnUi(treatmentFragment, 13);
                }
                Content contentData2 = treatmentFragment.contentDao.getContentData("2", "TreatmentData");
                if (contentData2 != null) {
                    String data2 = contentData2.getData();
                    treatmentFragment.listingContentList = (ArrayList) new Gson().fromJson(data2, new TreatmentCachedListingListType().getType());
                    ArrayList arrayList2 = treatmentFragment.listingContentList;
                    if (arrayList2 != null && arrayList2.size() > 0) {
                        Log.e("TreatmentFragment", "contentDataListModelArrayList--" + treatmentFragment.listingContentList.size());
                        runOnUi(treatmentFragment, 14);
                    } else {
                        runOnUi(treatmentFragment, 15);
                    }
                } else {
                    runOnUi(treatmentFragment, 16);
                }
                Content contentData3 = treatmentFragment.contentDao.getContentData("2", "DescTreatment");
                if (contentData3 != null) {
                    String data3 = contentData3.getData();
                    treatmentFragment.descriptionList = (ArrayList) new Gson().fromJson(data3, new TreatmentCachedDescriptionListType().getType());
                    ArrayList arrayList3 = treatmentFragment.descriptionList;
                    if (arrayList3 != null && arrayList3.size() > 0) {
                        Log.e("TreatmentFragment", "descriptionListModels--" + treatmentFragment.descriptionList.size());
                        runOnUi(treatmentFragment, 17);
                    } else {
                        runOnUi(treatmentFragment, 18);
                    }
                } else {
                    runOnUi(treatmentFragment, 19);
                }
                // The web view section breaks that rule. An empty cached list posts nothing, and
                // only a missing row hides the card.
                Content contentData4 = treatmentFragment.contentDao.getContentData("2", "TreatmentWebView");
                if (contentData4 != null) {
                    String data4 = contentData4.getData();
                    treatmentFragment.webViewList = (ArrayList) new Gson().fromJson(data4, new TreatmentCachedWebViewListType().getType());
                    ArrayList arrayList4 = treatmentFragment.webViewList;
                    if (arrayList4 != null && arrayList4.size() > 0) {
                        Log.e("TreatmentFragment", "webViewListModels--" + treatmentFragment.webViewList.size());
                        // Action 20 has no case of its own and falls to default, which loads the
                        // first entry's description as HTML.
                        runOnUi(treatmentFragment, 20);
                    }
                } else {
                    runOnUi(treatmentFragment, 9);
                }
                // Photos also depart from the rule. An empty list posts nothing, and a missing row
                // calls showPhotos with an empty list through action 11 instead of reloading.
                Content contentData5 = treatmentFragment.contentDao.getContentData("2", "PhotosTreatment");
                if (contentData5 != null) {
                    String data5 = contentData5.getData();
                    treatmentFragment.diseaseImageList = (ArrayList) new Gson().fromJson(data5, new TreatmentCachedPhotoListType().getType());
                    ArrayList arrayList5 = treatmentFragment.diseaseImageList;
                    if (arrayList5 != null && arrayList5.size() > 0) {
                        Log.e("TreatmentFragment", "diesImageListModels--" + treatmentFragment.diseaseImageList.size());
                        runOnUi(treatmentFragment, 10);
                        return;
                    }
                    return;
                }
                runOnUi(treatmentFragment, 11);
                return;
            case 7:
                // Runs five seconds after action 5 to end the pull-to-refresh indicator.
                treatmentFragment.swipeRefreshLayout.setRefreshing(false);
                return;
            case 8:
                treatmentFragment.setAboutData(treatmentFragment.contentList);
                return;
            case 9:
                treatmentFragment.cardWeb.setVisibility(View.GONE);
                return;
            case 10:
                treatmentFragment.showPhotos(treatmentFragment.diseaseImageList);
                return;
            case 11:
                treatmentFragment.showPhotos(new ArrayList<>());
                return;
            case 12:
                treatmentFragment.loadContentData();
                return;
            case 13:
                treatmentFragment.loadContentData();
                return;
            case 14:
                treatmentFragment.setComplicationsData(treatmentFragment.listingContentList);
                return;
            case 15:
                treatmentFragment.loadListingData();
                return;
            case 16:
                treatmentFragment.loadListingData();
                return;
            case 17:
                treatmentFragment.setDescriptionData(treatmentFragment.descriptionList);
                return;
            case 18:
                treatmentFragment.loadDescriptionData();
                return;
            case 19:
                treatmentFragment.loadDescriptionData();
                return;
            default:
                // Action 6 posts 20 only after finding webViewList non-empty, so get(0) has an
                // entry. Its description is loaded as HTML with no base URL.
                treatmentFragment.webView.loadDataWithBaseURL(null, treatmentFragment.webViewList.get(0).getDescription(), "text/html", "UTF-8", null);
                return;
        }
    }
}
