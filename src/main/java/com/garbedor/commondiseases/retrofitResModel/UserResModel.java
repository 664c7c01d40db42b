/*
 * Gson reads the users reply into two status strings, the image base URL and the "data" array as
 * UserListModel entries; a missing "data" key leaves the list null rather than empty.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.garbedor.commondiseases.model.UserListModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of GetUsers. base_url is prefixed to each user's image.
 */
public class UserResModel {
    @SerializedName("msg")
    String message;

    @SerializedName("success")
    String status;

    @SerializedName("base_url")
    String base_url;

    @SerializedName("data")
    ArrayList<UserListModel> userListModelArrayList;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getBase_url() {
        return base_url;
    }

    public ArrayList<UserListModel> getUserListModelArrayList() {
        return userListModelArrayList;
    }
}
