package com.garbedor.commondiseases.retrofitResModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The about section of GetAboutUs: a title and a description (both HTML) and the list of other
 * apps. The server keys of the app list and of its entries are not known; the field names are
 * used until they are.
 */
public class MoreAppsModel {
    @SerializedName("title")
    String title;

    @SerializedName("description")
    String description;

    @SerializedName("moreAppsDetailsModelArrayList")
    ArrayList<MoreAppsDetailsModel> moreAppsDetailsModelArrayList;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<MoreAppsDetailsModel> getMoreAppsDetailsModelArrayList() {
        return moreAppsDetailsModelArrayList;
    }

    /**
     * Static, because MoreAppsActivity builds the extra "view all" row with
     * new MoreAppsModel.MoreAppsDetailsModel(). appId must be non-null; "-100" marks that row.
     */
    public static class MoreAppsDetailsModel {
        @SerializedName("appId")
        String appId;

        @SerializedName("appName")
        String appName;

        @SerializedName("appDesc")
        String appDesc;

        /**
         * Path appended to MoreAppsResModel's url.
         */
        @SerializedName("icon")
        String icon;

        @SerializedName("packageName")
        String packageName;

        @SerializedName("playStoreLink")
        String playStoreLink;

        public String getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppDesc() {
            return appDesc;
        }

        public String getIcon() {
            return icon;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPlayStoreLink() {
            return playStoreLink;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setPlayStoreLink(String playStoreLink) {
            this.playStoreLink = playStoreLink;
        }
    }
}
