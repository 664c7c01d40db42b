/*
 * Models a response that returns a list of per-app settings records. The outer class holds msg,
 * success and the data array, and the inner VersionResModel holds one record's version, update and
 * ad settings. Gson builds the outer object through its implicit constructor, so data starts as an
 * empty list, and then fills each record from the keys named in @SerializedName. Every setting,
 * including counts and the force-update flag, is kept as text that callers must interpret.
 */
package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VersionCheckResModelList {

    @SerializedName("msg") String msg;
    @SerializedName("success") String success;
    /**
     * The initializer makes getData return an empty list rather than null when the data key is
     * missing. An explicit JSON null would still replace it with null.
     */
    @SerializedName("data") ArrayList<VersionResModel> data = new ArrayList<>();

    public ArrayList<VersionResModel> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getSuccess() {
        return success;
    }

    /**
     * Replaces the list outright, so passing null undoes the empty-list default.
     */
    public void setData(ArrayList<VersionResModel> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * This is declared as a non-static inner class, so code other than Gson must create it through
     * an instance of the outer class, as outer.new VersionResModel().
     */
    public class VersionResModel {

        @SerializedName("id") String id;
        @SerializedName("disease_id") String disease_id;
        @SerializedName("app_id") String app_id;
        @SerializedName("current_version") String current_version;
        @SerializedName("source") String source;
        /**
         * The key last_updated maps to a camel-case field, unlike its neighbours, which keep the
         * JSON spelling.
         */
        @SerializedName("last_updated") String lastUpdated;
        /**
         * Held as a String rather than a boolean, so whatever the server sends reaches callers as
         * text and must be compared as text.
         */
        @SerializedName("is_force_update") String is_force_update;
        @SerializedName("search_keyword") String search_keyword;
        @SerializedName("update_text") String update_text;

        @SerializedName("banner_ad") String banner_ad;
        @SerializedName("native_ad") String native_ad;
        @SerializedName("full_screen_ad") String full_screen_ad;
        /**
         * The three count settings are strings too and need parsing before numeric use. A missing
         * key leaves them null, and Integer.parseInt would then throw.
         */
        @SerializedName("appopen_ad_count") String appopen_ad_count;
        @SerializedName("fullscreen_ad_count") String fullscreen_ad_count;
        @SerializedName("native_ad_count") String native_ad_count;

        public String getApp_id() {
            return app_id;
        }

        public String getAppopen_ad_count() {
            return appopen_ad_count;
        }

        public String getBanner_ad() {
            return banner_ad;
        }

        public String getCurrent_version() {
            return current_version;
        }

        public String getFull_screen_ad() {
            return full_screen_ad;
        }

        public String getFullscreen_ad_count() {
            return fullscreen_ad_count;
        }

        public String getId() {
            return id;
        }

        public String getIs_force_update() {
            return is_force_update;
        }

        public String getLastUpdated() {
            return lastUpdated;
        }

        public String getNative_ad() {
            return native_ad;
        }

        public String getNative_ad_count() {
            return native_ad_count;
        }

        public String getSearch_keyword() {
            return search_keyword;
        }

        public String getSource() {
            return source;
        }

        public String getUpdate_text() {
            return update_text;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setAppopen_ad_count(String appopen_ad_count) {
            this.appopen_ad_count = appopen_ad_count;
        }

        public void setBanner_ad(String banner_ad) {
            this.banner_ad = banner_ad;
        }

        public void setCurrent_version(String current_version) {
            this.current_version = current_version;
        }

        public void setFull_screen_ad(String full_screen_ad) {
            this.full_screen_ad = full_screen_ad;
        }

        public void setFullscreen_ad_count(String fullscreen_ad_count) {
            this.fullscreen_ad_count = fullscreen_ad_count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_force_update(String is_force_update) {
            this.is_force_update = is_force_update;
        }

        public void setLastUpdated(String lastUpdated) {
            this.lastUpdated = lastUpdated;
        }

        public void setNative_ad(String native_ad) {
            this.native_ad = native_ad;
        }

        public void setNative_ad_count(String native_ad_count) {
            this.native_ad_count = native_ad_count;
        }

        public void setSearch_keyword(String search_keyword) {
            this.search_keyword = search_keyword;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setUpdate_text(String update_text) {
            this.update_text = update_text;
        }
    }
}
