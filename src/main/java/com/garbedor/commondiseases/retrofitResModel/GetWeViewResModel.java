/*
 * Reply for Getweview: message and status from msg and success, plus a data array of
 * WebViewListModel. The list getter hands back the stored list, not a copy.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.garbedor.commondiseases.model.WebViewListModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetWeViewResModel {
    @SerializedName("msg")
    String message;

    @SerializedName("success")
    String status;


    @SerializedName("data")
    ArrayList<WebViewListModel> webViewListModels;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<WebViewListModel> getWebViewListModels() {
        return webViewListModels;
    }

    public void setWebViewListModels(ArrayList<WebViewListModel> webViewListModels) {
        this.webViewListModels = webViewListModels;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
