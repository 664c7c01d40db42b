/*
 * Reply for both Login and ChangePassword. It carries message, status, and a ProfileListModel
 * under data, which is null when the server omits that key.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.google.gson.annotations.SerializedName;

public class LoginResModel {
    @SerializedName("msg")
    String message;

    @SerializedName("success")
    String status;


    @SerializedName("data")
    ProfileListModel profileListModel;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ProfileListModel getProfileListModel() {
        return profileListModel;
    }

    public void setProfileListModel(ProfileListModel profileListModel) {
        this.profileListModel = profileListModel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
