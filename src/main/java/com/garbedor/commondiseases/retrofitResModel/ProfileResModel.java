/*
 * Reply for profile. It maps only success, base_url and data, so any msg the server sends is
 * ignored. The profile itself is a ProfileListModel.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.google.gson.annotations.SerializedName;

public class ProfileResModel {
    @SerializedName("success")
    String status;

    @SerializedName("base_url")
    String base_url;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("data")
    ProfileListModel profileListModel;

    public ProfileListModel getProfileListModel() {
        return profileListModel;
    }

    public void setProfileListModel(ProfileListModel profileListModel) {
        this.profileListModel = profileListModel;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }
}
