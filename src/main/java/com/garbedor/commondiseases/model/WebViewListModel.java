package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

/**
 * One GetWebView entry. description is the HTML loaded into the WebView.
 */
public class WebViewListModel {
    @SerializedName("description")
    String description;

    public String getDescription() {
        return description;
    }
}
