package com.garbedor.commondiseases.fragment;

import android.util.Log;

import com.garbedor.commondiseases.model.ContentDataListModel;
import com.garbedor.commondiseases.model.ContentTreatmentAboutModel;
import com.garbedor.commondiseases.model.DescriptionModel;
import com.garbedor.commondiseases.model.ListContentModels;
import com.garbedor.commondiseases.model.ListingModel;
import com.garbedor.commondiseases.model.WebViewModel;
import com.garbedor.commondiseases.room.Content;
import com.garbedor.commondiseases.room.UpdatedContentTIme;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Callback;

/**
 * Stores server JSON in the content cache as one row per page number and data type. It inserts the
 * row when it is missing and updates it otherwise. The action chooses both the row key and the
 * callback class the callback is cast to. If the two do not match, a ClassCastException is thrown.
 */
public final class ContentUpdateTask implements Runnable {
    public final int action;
    public final Callback callback;
    public final String data;

    public ContentUpdateTask(String data, int action, Callback callback) {
        this.action = action;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void run() {
        // Page "1" rows belong to HomeFragment and page "2" rows belong to TreatmentFragment. The
        // data type strings must stay identical to the ones the readers query.
        switch (action) {

            case 0: {
                HomeFragment.UpdateContentDescription fragment = (HomeFragment.UpdateContentDescription) callback;
                Content descContentData =
                        fragment.fragment.contentDao.getContentData("1", "DescData");
                if (descContentData != null) {
                    Log.e("HomeFragment", "updatedContentTime dataExist or update : " + descContentData.getDataType());

                    // This overwrites the existing DescData row in place, so there is at most one
                    // row for this key.
                    fragment.fragment.contentDao.updateContentData(data, "1",
                            "DescData");
                    TypeToken<ArrayList<DescriptionModel>> typeToken = new TypeToken<ArrayList<DescriptionModel>>() {};
                    Type type = typeToken.getType();
                    Gson gson = new Gson();
                    fragment.fragment.descriptions = gson.fromJson(descContentData.getData(), type);

                } else {
                    // This is the first fetch for this key, so the row is created, and later calls
                    // take the update branch.
                    Log.e("HomeFragment", "updatedContentTime insertData : ");

                    Content content = new Content();
                    content.setData(data);
                    content.setDataType("DescData");
                    content.setPageNo("1");
                    fragment.fragment.contentDao.insert(content);

                }
                break;
            }
            // Compares the server's update date with the stored one. A different, non-null date
            // replaces the stored date and sets the "refreshData" flag to true. An equal date or a
            // null date sets the flag to false.
            case 1: {
                HomeFragment.UpdateTime fragmentTime = (HomeFragment.UpdateTime) callback;
                UpdatedContentTIme updatedContentTime = fragmentTime.fragment.updateTimeDao.getUpdateTimeData(1);
                if (updatedContentTime != null) {
                    Log.e("HomeFragment", "updatedContentTime notNull : " + data + "  :  " + updatedContentTime.getDate());

                    // The null check keeps a missing server date from counting as a change.
                    if (data != null && !data.equals(updatedContentTime.getDate())) {

                        Log.e("HomeFragment", "updatedContentTime refreshData true : " + data);

                        fragmentTime.fragment.updateTimeDao.updateTimeData(data, 1);
                        SharedPrefManager.getInstance(fragmentTime.fragment.getActivity()).setBooleanPreference("refreshData", true);

                    } else
                        SharedPrefManager.getInstance(fragmentTime.fragment.getActivity()).setBooleanPreference("refreshData", false);

                    // The flag is written before loadData is posted, so loadData sees the new
                    // value. requireActivity throws if the fragment is no longer attached.
                    fragmentTime.fragment.requireActivity().runOnUiThread(new HomeRefreshTask(fragmentTime, 0));


                } else {
                    UpdatedContentTIme updateTime = new UpdatedContentTIme();
                    updateTime.setDate(data);
                    fragmentTime.fragment.updateTimeDao.insert(updateTime);
                    // Here data may be null and is stored as it is.
                    SharedPrefManager.getInstance(fragmentTime.fragment.getActivity()).setBooleanPreference("refreshData", true);

                    Log.e("HomeFragment", "updatedContentTime insert : " + data);

                    fragmentTime.fragment.requireActivity().runOnUiThread(new HomeRefreshTask(fragmentTime, 1));

                }
                break;
            }
            case 2: {
                HomeFragment.UpdateContentWebView fragmentWeb = (HomeFragment.UpdateContentWebView) callback;
                Content webViewContentData = fragmentWeb.fragment.contentDao.getContentData("1", "WebView");
                if (webViewContentData != null) {
                    Log.e("HomeFragment", "updatedContentTime dataExist or update : " + webViewContentData.getDataType());

                    fragmentWeb.fragment.contentDao.updateContentData(data, "1",
                            "WebView");
                    TypeToken<ArrayList<WebViewModel>> typeToken = new TypeToken<ArrayList<WebViewModel>>() {};
                    Type type = typeToken.getType();
                    Gson gson = new Gson();
                    fragmentWeb.fragment.webViewModels = gson.fromJson(webViewContentData.getData(), type);

                } else {
                    Log.e("HomeFragment", "updatedContentTime insertData : ");

                    Content content = new Content();
                    content.setData(data);
                    content.setDataType("WebView");
                    content.setPageNo("1");
                    fragmentWeb.fragment.contentDao.insert(content);

                }
                break;
            }
            case 3: {
                HomeFragment.UpdateContent fragmentFeatures = (HomeFragment.UpdateContent) callback;
                Content featuresContentData = fragmentFeatures.fragment.contentDao.getContentData("1", "contentDataList");
                if (featuresContentData != null) {
                    Log.e("HomeFragment", "updatedContentTime dataExist or update : " + featuresContentData.getDataType());

                    fragmentFeatures.fragment.contentDao.updateContentData(data, "1",
                            "contentDataList");
                    TypeToken<ArrayList<ContentDataListModel>> typeToken = new TypeToken<ArrayList<ContentDataListModel>>() {};
                    Type type = typeToken.getType();
                    Gson gson = new Gson();
                    fragmentFeatures.fragment.contentItems = gson.fromJson(featuresContentData.getData(), type);

                } else {
                    Log.e("HomeFragment", "updatedContentTime insertData : ");

                    Content content = new Content();
                    content.setData(data);
                    content.setDataType("contentDataList");
                    content.setPageNo("1");
                    fragmentFeatures.fragment.contentDao.insert(content);

                }
                break;
            }
            case 4: {
                HomeFragment.UpdateListContent fragmentListing = (HomeFragment.UpdateListContent) callback;
                Content listingContentData = fragmentListing.fragment.contentDao.getContentData("1", "listData");
                if (listingContentData != null) {
                    Log.e("HomeFragment", "updatedContentTime dataExist or update : " + listingContentData.getDataType());

                    fragmentListing.fragment.contentDao.updateContentData(data, "1",
                            "listData");  TypeToken<ArrayList<ListContentModels>> typeToken = new TypeToken<ArrayList<ListContentModels>>() {};
                    Type type = typeToken.getType();
                    Gson gson = new Gson();
                    fragmentListing.fragment.listContentItems = gson.fromJson(listingContentData.getData(), type);

                } else {
                    Log.e("HomeFragment", "updatedContentTime insertData : ");

                    Content content = new Content();
                    content.setData(data);
                    content.setDataType("listData");
                    content.setPageNo("1");
                    fragmentListing.fragment.contentDao.insert(content);
                }
                break;
            }
            // The treatment sections use the same upsert pattern under page "2".
            case 5: {
                TreatmentFragment.UpdateContent fragmentTreatmentContent = (TreatmentFragment.UpdateContent) callback;
                Content dataContent = fragmentTreatmentContent.fragment.contentDao.getContentData("2", "TreatmentData");
                if (dataContent != null) {
                    Log.e("TreatmentFragment", "updatedContentTime dataExist or update : " + dataContent.getDataType());

                    fragmentTreatmentContent.fragment.contentDao.updateContentData(data, "2",
                            "TreatmentData");  TypeToken<ArrayList<ListingModel>> typeToken = new TypeToken<ArrayList<ListingModel>>() {};
                    Type type = typeToken.getType();
                    Gson gson = new Gson();
                    fragmentTreatmentContent.fragment.listingContentList = gson.fromJson(dataContent.getData(), type);

                } else {
                    Log.e("TreatmentFragment", "updatedContentTime insertData : ");

                    Content content = new Content();
                    content.setData(data);
                    content.setDataType("TreatmentData");
                    content.setPageNo("2");
                    fragmentTreatmentContent.fragment.contentDao.insert(content);
                }
                break;
            }
            case 6: {
                TreatmentFragment.UpdateContentImage fragmentTreatmentImage = (TreatmentFragment.UpdateContentImage) callback;
                Content imageContent = fragmentTreatmentImage.fragment.contentDao.getContentData("2", "DescTreatment");
                if (imageContent != null) {
                    Log.e("TreatmentFragment", "updatedContentTime dataExist or update : " + imageContent.getDataType());

                    fragmentTreatmentImage.fragment.contentDao.updateContentData(data, "2",
                            "DescTreatment");  TypeToken<ArrayList<TreatmentFragment.DiseaseImage>> typeToken = new TypeToken<ArrayList<TreatmentFragment.DiseaseImage>>() {};
                    Type type = typeToken.getType();
                    Gson gson = new Gson();
                    fragmentTreatmentImage.fragment.diseaseImageList = gson.fromJson(imageContent.getData(), type);

                } else {
                    Log.e("TreatmentFragment", "updatedContentTime insertData : ");

                    Content content = new Content();
                    content.setData(data);
                    content.setDataType("DescTreatment");
                    content.setPageNo("2");
                    fragmentTreatmentImage.fragment.contentDao.insert(content);
                }
                break;
            }
            case 7: {
                TreatmentFragment.UpdateContentWeb fragmentTreatmentWeb = (TreatmentFragment.UpdateContentWeb) callback;
                Content webContent = fragmentTreatmentWeb.fragment.contentDao.getContentData("2", "TreatmentWebView");
                if (webContent != null) {
                    Log.e("TreatmentFragment", "updatedContentTime dataExist or update : " + webContent.getDataType());

                    fragmentTreatmentWeb.fragment.contentDao.updateContentData(data, "2",
                            "TreatmentWebView");  TypeToken<ArrayList<TreatmentFragment.WebViewModel>> typeToken = new TypeToken<ArrayList<TreatmentFragment.WebViewModel>>() {};
                    Type type = typeToken.getType();
                    Gson gson = new Gson();
                    fragmentTreatmentWeb.fragment.webViewList = gson.fromJson(webContent.getData(), type);

                } else {
                    Log.e("TreatmentFragment", "updatedContentTime insertData : ");

                    Content content = new Content();
                    content.setData(data);
                    content.setDataType("TreatmentWebView");
                    content.setPageNo("2");
                    fragmentTreatmentWeb.fragment.contentDao.insert(content);

                }
                break;
            }
            // Every action other than 0 to 7 lands here and treats the callback as
            // TreatmentFragment.UpdateContentTreatment.
            default: {

                TreatmentFragment.UpdateContentTreatment fragmentTreat = (TreatmentFragment.UpdateContentTreatment) callback;
                Content contentListing = fragmentTreat.fragment.contentDao.getContentData("2",
                        "contentTreatmentAboutList");
                if (contentListing != null) {
                    Log.e("TreatmentFragment", "updatedContentTime dataExist or update : " + contentListing.getDataType());

                    fragmentTreat.fragment.contentDao.updateContentData(data, "2",
                            "contentTreatmentAboutList");
                    TypeToken<ArrayList<ContentTreatmentAboutModel>> typeToken = new TypeToken<ArrayList<ContentTreatmentAboutModel>>() {};
                    Type type = typeToken.getType();
                    Gson gson = new Gson();
                    fragmentTreat.fragment.contentList = gson.fromJson(contentListing.getData(), type);

                } else {

                    Log.e("TreatmentFragment", "updatedContentTime insertData : ");

                    Content content = new Content();
                    content.setData(data);
                    content.setDataType("contentTreatmentAboutList");
                    content.setPageNo("2");
                    fragmentTreat.fragment.contentDao.insert(content);

                }
            }

        }
    }
}
