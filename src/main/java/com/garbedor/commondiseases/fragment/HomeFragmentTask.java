/*
 * Routes home-page work to HomeFragment by task id. Case 4 reads each cached home section from
 * contentDao, parses it with Gson into the matching fragment field and posts a follow-up
 * HomeFragmentTask to the activity's UI thread, which either binds that list to its view or calls
 * the section's load method again. Case 5 reloads every section and schedules case 6 to clear
 * swipeRefresh's refreshing state, while ids 0 to 3 start single loads. Only the fragment and id
 * are held, so each UI step depends on fields set before it was posted.
 */
package com.garbedor.commondiseases.fragment;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.model.ContentDataListModel;
import com.garbedor.commondiseases.model.DescriptionListModel;
import com.garbedor.commondiseases.model.DiesImageListModel;
import com.garbedor.commondiseases.model.DoctorListModel;
import com.garbedor.commondiseases.model.ListContentDataListModel;
import com.garbedor.commondiseases.model.WebViewListModel;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.room.Content;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class HomeFragmentTask implements Runnable {
    /**
     * Selects the step in run; ids 6 to 21 are posted by case 4 or 5, and any id outside 0 to 21
     * calls loadDescriptionContent, as 8 and 21 do.
     */
    public final int taskId;
    /**
     * Every case reads or calls members of this fragment directly, including its contentDao, list
     * fields and views.
     */
    public final HomeFragment fragment;

    public HomeFragmentTask(HomeFragment fragment, int taskId) {
        this.taskId = taskId;
        this.fragment = fragment;

    }

    // A fragment that has left its activity gets no UI step.
    private static void runOnUi(HomeFragment fragment, int taskId) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new HomeFragmentTask(fragment, taskId));
        }
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                fragment.loadContent();
                break;
            case 1:
                fragment.loadListingContent();
                break;
            case 2:
                fragment.loadDescriptionContent();
                break;
            case 3:
                // The web view, doctors and photos are requested only when a connection is present;
                // offline, nothing is requested and the sections keep what they show.
                if (ConnectionManager.checkInternetConnection(fragment.getActivity())) {
                    ApiClient.GetWeView("10", "1", new HomeWebCardCallback(fragment));
                    fragment.loadDoctorsAndPhotos();
                }
                break;
            case 4: {
                // Restores every cached section of the home page and shows it, or reloads what is missing
                Content aboutContentData = fragment.contentDao.getContentData("1", "contentDataList");
                if (aboutContentData != null) {
                    // Each section assigns the parsed list to the fragment field before posting,
                    // so the posted UI step reads the list just set.
                    ArrayList<ContentDataListModel> aboutList = new Gson().fromJson(aboutContentData.getData(),
                            new TypeToken<ArrayList<ContentDataListModel>>() {}.getType());
                    fragment.contentItems = aboutList;
                    // A null or empty parsed list is treated like a missing row: step 13 calls
                    // loadContent, just as 14 does when there is no row.
                    if (aboutList == null || aboutList.size() <= 0) {
                        runOnUi(fragment, 13);
                        Log.e("HomeFragment", "AboutContentData is null, calling API again");
                    } else {
                        Log.e("HomeFragment", "contentDataListModels--" + fragment.contentItems.size());
                        runOnUi(fragment, 7);
                    }
                } else {
                    Log.e("HomeFragment", "AboutContentData is null, calling API again");
                    runOnUi(fragment, 14);
                }

                // Listing: a row with items is shown via 15; an empty list (16) and a missing row
                // (17) both call loadListingContent.
                Content listContentData = fragment.contentDao.getContentData("1", "listData");
                if (listContentData != null) {
                    ArrayList<ListContentDataListModel> listItems = new Gson().fromJson(listContentData.getData(),
                            new TypeToken<ArrayList<ListContentDataListModel>>() {}.getType());
                    fragment.listContentItems = listItems;
                    if (listItems != null && listItems.size() > 0) {
                        Log.e("HomeFragment", "contentDataListModelArrayList--" + fragment.listContentItems.size());
                        runOnUi(fragment, 15);
                    } else {
                        runOnUi(fragment, 16);
                    }
                } else {
                    runOnUi(fragment, 17);
                }

                Content doctorContentData = fragment.contentDao.getContentData("1", "Doctors");
                if (doctorContentData != null) {
                    ArrayList<DoctorListModel> doctorList = new Gson().fromJson(doctorContentData.getData(),
                            new TypeToken<ArrayList<DoctorListModel>>() {}.getType());
                    fragment.doctors = doctorList;
                    // An empty doctor list posts no step and leaves the doctor section as it is;
                    // only a missing row clears it via 19.
                    if (doctorList != null && doctorList.size() > 0) {
                        Log.e("HomeFragment", "doctorResModelArrayList--" + fragment.doctors.size());
                        runOnUi(fragment, 18);
                    }
                } else {
                    runOnUi(fragment, 19);
                }

                Content descContentData = fragment.contentDao.getContentData("1", "DescData");
                if (descContentData != null) {
                    ArrayList<DescriptionListModel> descList = new Gson().fromJson(descContentData.getData(),
                            new TypeToken<ArrayList<DescriptionListModel>>() {}.getType());
                    fragment.descriptions = descList;
                    if (descList != null && descList.size() > 0) {
                        Log.e("HomeFragment", "descriptionListModels--" + fragment.descriptions.size());
                        runOnUi(fragment, 20);
                    } else {
                        runOnUi(fragment, 21);
                    }
                } else {
                    runOnUi(fragment, 8);
                }

                Content webViewContentData = fragment.contentDao.getContentData("1", "WebView");
                if (webViewContentData != null) {
                    ArrayList<WebViewListModel> webViewList = new Gson().fromJson(webViewContentData.getData(),
                            new TypeToken<ArrayList<WebViewListModel>>() {}.getType());
                    fragment.webViewModels = webViewList;
                    // Same for the web view: an empty list posts nothing, while a missing row
                    // hides webCard through 10.
                    if (webViewList != null && webViewList.size() > 0) {
                        Log.e("HomeFragment", "webViewListModels--" + fragment.webViewModels.size());
                        runOnUi(fragment, 9);
                    }
                } else {
                    runOnUi(fragment, 10);
                }

                Content photosContentData = fragment.contentDao.getContentData("1", "Photos");
                if (photosContentData != null) {
                    ArrayList<DiesImageListModel> photoList = new Gson().fromJson(photosContentData.getData(),
                            new TypeToken<ArrayList<DiesImageListModel>>() {}.getType());
                    fragment.diesImages = photoList;
                    // An empty photo list returns from run; photos are the last section, so this
                    // skips only step 11.
                    if (photoList == null || photoList.size() <= 0) {
                        return;
                    }
                    Log.e("HomeFragment", "diesImageListModels--" + fragment.diesImages.size());
                    runOnUi(fragment, 11);
                } else {
                    runOnUi(fragment, 12);
                }
                break;
            }
            case 5:
                // Refresh runs every home load; the web card and doctors are requested only when
                // online, as in case 3.
                fragment.loadContent();
                fragment.loadListingContent();
                if (ConnectionManager.checkInternetConnection(fragment.getActivity())) {
                    ApiClient.GetWeView("10", "1", new HomeWebCardCallback(fragment));
                    fragment.loadDoctorsAndPhotos();
                }
                fragment.loadDescriptionContent();
                // new Handler() binds to the calling thread's Looper, so case 5 must run on a
                // thread that has one; the refresh indicator stops after 5000 ms via case 6
                // regardless of the loads.
                new Handler().postDelayed(new HomeFragmentTask(fragment, 6), 5000);
                break;
            case 6:
                fragment.swipeRefresh.setRefreshing(false);
                break;
            case 7:
                // Uses contentItems as set by case 4 just before posting.
                fragment.setAboutData(fragment.contentItems);
                break;
            case 8:
                fragment.loadDescriptionContent();
                break;
            case 9:
                // Case 4 posts this only when webViewModels is non-empty; the first entry's
                // description is loaded as HTML text with no base or history URL.
                fragment.contentWebView.loadDataWithBaseURL(null, fragment.webViewModels.get(0).getDescription(), "text/html", "UTF-8", null);
                break;
            case 10:
                fragment.webCard.setVisibility(View.GONE);
                break;
            case 11:
                fragment.setPhotosData(fragment.diesImages);
                break;
            case 12:
                fragment.setPhotosData(new ArrayList<>());
                break;
            case 13:
                fragment.loadContent();
                break;
            case 14:
                fragment.loadContent();
                break;
            case 15:
                fragment.setComplicationsData(fragment.listContentItems);
                break;
            case 16:
                fragment.loadListingContent();
                break;
            case 17:
                fragment.loadListingContent();
                break;
            case 18:
                fragment.setDoctorData(fragment.doctors);
                break;
            case 19:
                // Missing Doctors row: setDoctorData gets an empty list, unlike an empty cached
                // list, which posts nothing.
                fragment.setDoctorData(new ArrayList<>());
                break;
            case 20:
                fragment.setDescriptionData(fragment.descriptions);
                break;
            case 21:
                fragment.loadDescriptionContent();
                break;
            default:
                fragment.loadDescriptionContent();
                break;
        }
    }
}
