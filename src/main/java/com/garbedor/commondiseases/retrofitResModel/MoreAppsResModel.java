package com.garbedor.commondiseases.retrofitResModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of GetAboutUs on the common API. url is the base URL of the app icons, and only the
 * first "data" entry is shown.
 */
public class MoreAppsResModel {
    @SerializedName("msg")
    String message;

    @SerializedName("success")
    String status;

    @SerializedName("url")
    String url;

    @SerializedName("data")
    ArrayList<MoreAppsModel> moreAppsModelsList;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<MoreAppsModel> getMoreAppsModelsList() {
        return moreAppsModelsList;
    }
}
