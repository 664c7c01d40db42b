/*
 * Holds a list entry's subtitle and description as Gson reads them; a key missing from the entry
 * leaves its getter returning null.
 */
package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a listing section's list_data.
 */
public class ListResModel {
    @SerializedName("subtitle")
    String subtitle;

    @SerializedName("description")
    String description;

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }
}
