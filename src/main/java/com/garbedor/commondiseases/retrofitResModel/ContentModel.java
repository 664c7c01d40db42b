/*
 * Response model for getContentData. The JSON keys msg and success map onto fields with different
 * names, message and status. The field names can change freely, but the annotation strings must
 * keep matching the server's keys.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.garbedor.commondiseases.model.ContentDataListModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContentModel {
    @SerializedName("msg")
    String message;

    @SerializedName("success")
    String status;


    /**
     * data is read as a list. An absent key leaves this field null, not an empty list.
     */
    @SerializedName("data")
    ArrayList<ContentDataListModel> contentDataListModelArrayList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<ContentDataListModel> getContentDataListModelArrayList() {
        return contentDataListModelArrayList;
    }

    public void setContentDataListModelArrayList(ArrayList<ContentDataListModel> contentDataListModelArrayList) {
        this.contentDataListModelArrayList = contentDataListModelArrayList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
