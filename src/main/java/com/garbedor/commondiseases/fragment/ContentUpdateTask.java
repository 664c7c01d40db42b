/*
 * Persists one server response per run into cached rows through the owner fragment's DAO fields,
 * with action choosing the page number, data type string and fragment class. For the keyed content
 * actions the task looks up the row, overwrites it when found and then parses the same JSON with
 * Gson into the fragment's matching list field, or inserts a new row and leaves that field
 * untouched. Action 1 compares a server update time with the stored one, writes the refreshData
 * preference and posts HomeRefreshTask to the UI thread. State lives only in the three constructor
 * fields and in the fragment the task mutates.
 */
package com.garbedor.commondiseases.fragment;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.garbedor.commondiseases.model.ContentDataListModel;
import com.garbedor.commondiseases.model.DescriptionListModel;
import com.garbedor.commondiseases.model.DiesImageListModel;
import com.garbedor.commondiseases.model.ListContentDataListModel;
import com.garbedor.commondiseases.model.WebViewListModel;
import com.garbedor.commondiseases.room.Content;
import com.garbedor.commondiseases.room.ContentDao;
import com.garbedor.commondiseases.room.UpdatedContentTIme;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Stores server JSON in the content cache as one row per page number and data type. It inserts the
 * row when it is missing and updates it otherwise. The action chooses both the row key and the
 * fragment class the owner is cast to. If the two do not match, a ClassCastException is thrown.
 */
public final class ContentUpdateTask implements Runnable {
    /**
     * Case selector for run: 0 and 2 to 4 are HomeFragment rows on page "1", 1 is the update-time
     * row, 5 to 7 are TreatmentFragment rows on page "2", 9 to 11 are stored without parsing, and
     * 8 or any other value falls to default.
     */
    public final int action;
    /**
     * Must be the fragment class the action expects; run reads its contentDao or updateTimeDao and
     * assigns its list fields directly.
     */
    public final Fragment owner;
    /**
     * JSON array text for content actions, or the server update-time string for action 1. On the
     * update paths Gson returns null for null text, and that null then replaces the fragment's
     * list.
     */
    public final String data;

    /**
     * Only stores references; no DAO, Gson or preference work happens until run.
     */
    public ContentUpdateTask(String data, int action, Fragment owner) {
        this.action = action;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        // Every case except 1 follows read-then-write on a (page, type) key: getContentData
        // decides between updateContentData and insert, so the first run for a key creates its row
        // and later runs overwrite it.
        switch (action) {

            // Home description list under ("1", "DescData"), parsed as DescriptionListModel into
            // descriptions.
            case 0: {
                HomeFragment fragment = (HomeFragment) owner;
                Content descContentData =
                        fragment.contentDao.getContentData("1", "DescData");
                if (descContentData != null) {
                    Log.e("HomeFragment", "updatedContentTime dataExist or update : " + descContentData.getDataType());

                    fragment.contentDao.updateContentData(data, "1",
                            "DescData");
                    TypeToken<ArrayList<DescriptionListModel>> typeToken = new TypeToken<ArrayList<DescriptionListModel>>() {};
                    Type type = typeToken.getType();
                    Gson gson = new Gson();
                    // The list field is refreshed only on this update path; after a first insert
                    // the fragment keeps whatever descriptions already held. Malformed JSON makes
                    // Gson throw here, after the row has already been written.
                    fragment.descriptions = gson.fromJson(data, type);

                } else {
                    Log.e("HomeFragment", "updatedContentTime insertData : ");

                    // The new row carries the same page and type strings the lookup used, so the
                    // next run for action 0 takes the update branch.
                    Content content = new Content();
                    content.setData(data);
                    content.setDataType("DescData");
                    content.setPageNo("1");
                    fragment.contentDao.insert(content);

                }
                break;
            }
            // Server update time for the home page, kept in the updateTimeDao row with id 1 rather
            // than in the content table.
            case 1: {
                HomeFragment fragmentTime = (HomeFragment) owner;
                UpdatedContentTIme updatedContentTime = fragmentTime.updateTimeDao.getUpdateTimeData(1);
                if (updatedContentTime != null) {
                    Log.e("HomeFragment", "updatedContentTime notNull : " + data + "  :  " + updatedContentTime.getDate());

                    // Example: stored "A" and incoming "B" overwrites the row with "B" and sets
                    // refreshData true; incoming "A" or null leaves the row alone and sets it
                    // false.
                    if (data != null && !data.equals(updatedContentTime.getDate())) {

                        Log.e("HomeFragment", "updatedContentTime refreshData true : " + data);

                        fragmentTime.updateTimeDao.updateTimeData(data, 1);
                        SharedPrefManager.getInstance(fragmentTime.getActivity()).setBooleanPreference("refreshData", true);

                    } else
                        SharedPrefManager.getInstance(fragmentTime.getActivity()).setBooleanPreference("refreshData", false);

                    // The flag is written before loadData is posted, so loadData sees the new
                    // value. A fragment no longer attached gets no reload.
                    if (fragmentTime.getActivity() != null) {
                        fragmentTime.getActivity().runOnUiThread(new HomeRefreshTask(fragmentTime, 0));
                    }


                } else {
                    // First run with no stored time: the incoming value becomes row 1 and
                    // refreshData is set true.
                    UpdatedContentTIme updateTime = new UpdatedContentTIme();
                    updateTime.setId(1);
                    updateTime.setDate(data);
                    fragmentTime.updateTimeDao.insert(updateTime);
                    SharedPrefManager.getInstance(fragmentTime.getActivity()).setBooleanPreference("refreshData", true);

                    Log.e("HomeFragment", "updatedContentTime insert : " + data);

                    if (fragmentTime.getActivity() != null) {
                        // HomeRefreshTask runs loadData for any id, so 1 here and 0 above lead to
                        // the same call.
                        fragmentTime.getActivity().runOnUiThread(new HomeRefreshTask(fragmentTime, 1));
                    }

                }
                break;
            }
            // Home web view content under ("1", "WebView"), parsed into webViewModels;
            // HomeFragmentTask later renders only the first entry's description.
            case 2: {
                HomeFragment fragmentWeb = (HomeFragment) owner;
                Content webViewContentData = fragmentWeb.contentDao.getContentData("1", "WebView");
                if (webViewContentData != null) {
                    Log.e("HomeFragment", "updatedContentTime dataExist or update : " + webViewContentData.getDataType());

                    fragmentWeb.contentDao.updateContentData(data, "1",
                            "WebView");
                    TypeToken<ArrayList<WebViewListModel>> typeToken = new TypeToken<ArrayList<WebViewListModel>>() {};
                    Type type = typeToken.getType();
                    Gson gson = new Gson();
                    fragmentWeb.webViewModels = gson.fromJson(data, type);

                } else {
                    Log.e("HomeFragment", "updatedContentTime insertData : ");

                    Content content = new Content();
                    content.setData(data);
                    content.setDataType("WebView");
                    content.setPageNo("1");
                    fragmentWeb.contentDao.insert(content);

                }
                break;
            }
            // Home feature cards under ("1", "contentDataList"), parsed as ContentDataListModel
            // into contentItems.
            case 3: {
                HomeFragment fragmentFeatures = (HomeFragment) owner;
                Content featuresContentData = fragmentFeatures.contentDao.getContentData("1", "contentDataList");
                if (featuresContentData != null) {
                    Log.e("HomeFragment", "updatedContentTime dataExist or update : " + featuresContentData.getDataType());

                    fragmentFeatures.contentDao.updateContentData(data, "1",
                            "contentDataList");
                    TypeToken<ArrayList<ContentDataListModel>> typeToken = new TypeToken<ArrayList<ContentDataListModel>>() {};
                    Type type = typeToken.getType();
                    Gson gson = new Gson();
                    fragmentFeatures.contentItems = gson.fromJson(data, type);

                } else {
                    Log.e("HomeFragment", "updatedContentTime insertData : ");

                    Content content = new Content();
                    content.setData(data);
                    content.setDataType("contentDataList");
                    content.setPageNo("1");
                    fragmentFeatures.contentDao.insert(content);

                }
                break;
            }
            // Home listing under ("1", "listData"), parsed as ListContentDataListModel into
            // listContentItems.
            case 4: {
                HomeFragment fragmentListing = (HomeFragment) owner;
                Content listingContentData = fragmentListing.contentDao.getContentData("1", "listData");
                if (listingContentData != null) {
                    Log.e("HomeFragment", "updatedContentTime dataExist or update : " + listingContentData.getDataType());

                    fragmentListing.contentDao.updateContentData(data, "1",
                            "listData");  TypeToken<ArrayList<ListContentDataListModel>> typeToken = new TypeToken<ArrayList<ListContentDataListModel>>() {};
                    Type type = typeToken.getType();
                    Gson gson = new Gson();
                    fragmentListing.listContentItems = gson.fromJson(data, type);

                } else {
                    Log.e("HomeFragment", "updatedContentTime insertData : ");

                    Content content = new Content();
                    content.setData(data);
                    content.setDataType("listData");
                    content.setPageNo("1");
                    fragmentListing.contentDao.insert(content);
                }
                break;
            }
            // Treatment page list under ("2", "TreatmentData"); it reuses ListContentDataListModel
            // and fills listingContentList.
            case 5: {
                TreatmentFragment fragmentTreatmentContent = (TreatmentFragment) owner;
                Content dataContent = fragmentTreatmentContent.contentDao.getContentData("2", "TreatmentData");
                if (dataContent != null) {
                    Log.e("TreatmentFragment", "updatedContentTime dataExist or update : " + dataContent.getDataType());

                    fragmentTreatmentContent.contentDao.updateContentData(data, "2",
                            "TreatmentData");  TypeToken<ArrayList<ListContentDataListModel>> typeToken = new TypeToken<ArrayList<ListContentDataListModel>>() {};
                    Type type = typeToken.getType();
                    Gson gson = new Gson();
                    fragmentTreatmentContent.listingContentList = gson.fromJson(data, type);

                } else {
                    Log.e("TreatmentFragment", "updatedContentTime insertData : ");

                    Content content = new Content();
                    content.setData(data);
                    content.setDataType("TreatmentData");
                    content.setPageNo("2");
                    fragmentTreatmentContent.contentDao.insert(content);
                }
                break;
            }
            // Treatment images under ("2", "DescTreatment"), parsed as DiesImageListModel into
            // diseaseImageList.
            case 6: {
                TreatmentFragment fragmentTreatmentImage = (TreatmentFragment) owner;
                Content imageContent = fragmentTreatmentImage.contentDao.getContentData("2", "DescTreatment");
                if (imageContent != null) {
                    Log.e("TreatmentFragment", "updatedContentTime dataExist or update : " + imageContent.getDataType());

                    fragmentTreatmentImage.contentDao.updateContentData(data, "2",
                            "DescTreatment");  TypeToken<ArrayList<DiesImageListModel>> typeToken = new TypeToken<ArrayList<DiesImageListModel>>() {};
                    Type type = typeToken.getType();
                    Gson gson = new Gson();
                    fragmentTreatmentImage.diseaseImageList = gson.fromJson(data, type);

                } else {
                    Log.e("TreatmentFragment", "updatedContentTime insertData : ");

                    Content content = new Content();
                    content.setData(data);
                    content.setDataType("DescTreatment");
                    content.setPageNo("2");
                    fragmentTreatmentImage.contentDao.insert(content);
                }
                break;
            }
            // Treatment web view under ("2", "TreatmentWebView"), parsed as WebViewListModel into
            // webViewList.
            case 7: {
                TreatmentFragment fragmentTreatmentWeb = (TreatmentFragment) owner;
                Content webContent = fragmentTreatmentWeb.contentDao.getContentData("2", "TreatmentWebView");
                if (webContent != null) {
                    Log.e("TreatmentFragment", "updatedContentTime dataExist or update : " + webContent.getDataType());

                    fragmentTreatmentWeb.contentDao.updateContentData(data, "2",
                            "TreatmentWebView");  TypeToken<ArrayList<WebViewListModel>> typeToken = new TypeToken<ArrayList<WebViewListModel>>() {};
                    Type type = typeToken.getType();
                    Gson gson = new Gson();
                    fragmentTreatmentWeb.webViewList = gson.fromJson(data, type);

                } else {
                    Log.e("TreatmentFragment", "updatedContentTime insertData : ");

                    Content content = new Content();
                    content.setData(data);
                    content.setDataType("TreatmentWebView");
                    content.setPageNo("2");
                    fragmentTreatmentWeb.contentDao.insert(content);

                }
                break;
            }
            // The doctor and photo rows are stored as they come: 9 and 10 for HomeFragment, 11 for
            // TreatmentFragment's photos.
            case 9:
            case 10:
            case 11: {
                // One block serves three actions by deriving the DAO, page and type: 9 gives ("1",
                // "Doctors"), 10 gives ("1", "Photos"), and 11 gives ("2", "PhotosTreatment") from
                // the TreatmentFragment DAO. The cast depends on the action, so 11 with a
                // HomeFragment owner fails here.
                ContentDao contentDao = action == 11 ? ((TreatmentFragment) owner).contentDao : ((HomeFragment) owner).contentDao;
                String pageNo = action == 11 ? "2" : "1";
                String dataType = action == 9 ? "Doctors" : action == 10 ? "Photos" : "PhotosTreatment";
                // No list field is assigned in this block; HomeFragmentTask case 4 is where cached
                // Doctors and Photos rows are parsed into the fragment.
                if (contentDao.getContentData(pageNo, dataType) != null) {
                    contentDao.updateContentData(data, pageNo, dataType);
                } else {
                    Content content = new Content();
                    content.setData(data);
                    content.setDataType(dataType);
                    content.setPageNo(pageNo);
                    contentDao.insert(content);
                }
                break;
            }
            // Action 8 and every other action lands here and treats the owner as a TreatmentFragment.
            default: {

                TreatmentFragment fragmentTreat = (TreatmentFragment) owner;
                // Treatment about list under ("2", "contentTreatmentAboutList"), parsed as
                // ContentDataListModel into contentList on update.
                Content contentListing = fragmentTreat.contentDao.getContentData("2",
                        "contentTreatmentAboutList");
                if (contentListing != null) {
                    Log.e("TreatmentFragment", "updatedContentTime dataExist or update : " + contentListing.getDataType());

                    fragmentTreat.contentDao.updateContentData(data, "2",
                            "contentTreatmentAboutList");
                    TypeToken<ArrayList<ContentDataListModel>> typeToken = new TypeToken<ArrayList<ContentDataListModel>>() {};
                    Type type = typeToken.getType();
                    Gson gson = new Gson();
                    fragmentTreat.contentList = gson.fromJson(data, type);

                } else {

                    Log.e("TreatmentFragment", "updatedContentTime insertData : ");

                    Content content = new Content();
                    content.setData(data);
                    content.setDataType("contentTreatmentAboutList");
                    content.setPageNo("2");
                    fragmentTreat.contentDao.insert(content);

                }
            }

        }
    }
}
