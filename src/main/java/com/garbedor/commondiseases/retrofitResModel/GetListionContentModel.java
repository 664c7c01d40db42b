/*
 * Shared by getListingContentData and getListingContentViewAll, so a change here affects both. msg
 * and success map to message and status. data becomes a list of ListContentDataListModel, which
 * stays null when the key is absent.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.garbedor.commondiseases.model.ListContentDataListModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetListionContentModel {
    @SerializedName("msg")
    String message;

    @SerializedName("success")
    String status;


    @SerializedName("data")
    ArrayList<ListContentDataListModel> listContentDataListModels;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<ListContentDataListModel> getListContentDataListModels() {
        return listContentDataListModels;
    }

    public void setListContentDataListModels(ArrayList<ListContentDataListModel> listContentDataListModels) {
        this.listContentDataListModels = listContentDataListModels;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
