/*
 * Shared by getDescriptionContentData and its view-all variant, so both endpoints must send the
 * same layout: msg, success, and a data array of DescriptionListModel. A missing data key leaves
 * the list null.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.garbedor.commondiseases.model.DescriptionListModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetDescriptionResModel {
    @SerializedName("msg")
    String message;

    @SerializedName("success")
    String status;


    @SerializedName("data")
    ArrayList<DescriptionListModel> descriptionListModels;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<DescriptionListModel> getDescriptionListModels() {
        return descriptionListModels;
    }

    public void setDescriptionListModels(ArrayList<DescriptionListModel> descriptionListModels) {
        this.descriptionListModels = descriptionListModels;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
