package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One description section of GetDescriptionContent. title is HTML, and enable_view_all must be
 * present, since callers compare it with "1" without a null check.
 */
public class DescriptionListModel {
    /**
     * Sent as "id" to GetDescriptionContentViewAll when the section's view-all link is tapped.
     */
    @SerializedName("id")
    String id;

    @SerializedName("title")
    String title;

    @SerializedName("enable_view_all")
    String enableViewAll;

    /**
     * The server key of this list is not known; the field name is used until it is.
     */
    @SerializedName("descriResModels")
    ArrayList<DescriResModel> descriResModels;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEnableViewAll() {
        return enableViewAll;
    }

    public ArrayList<DescriResModel> getDescriResModels() {
        return descriResModels;
    }
}
