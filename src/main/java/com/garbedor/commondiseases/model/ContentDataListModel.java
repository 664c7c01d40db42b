package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

/**
 * One about-content entry of GetContent. description is HTML. Also stored as Gson JSON in the
 * content cache and read back with the same keys.
 */
public class ContentDataListModel {
    @SerializedName("title")
    String title;

    @SerializedName("description")
    String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
