/*
 * Holds one content section read through Gson: its id, disease id, title and type, a view-all
 * setting and a nested list of ListResModel items.
 */
package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListContentDataListModel {
    @SerializedName("id")
     String id;

    @SerializedName("disease_id")
     String disease_id;

    @SerializedName("title")
     String title;


    /**
     * Kept as the raw string from "enable_view_all", so any yes or no meaning must be tested by
     * comparing strings, not as a boolean.
     */
    @SerializedName("enable_view_all")
     String enableViewAll;




    /**
     * Filled from the nested "list_data" array, and stays null when that key is absent;
     * getListResModels returns this same list object, so changes made through it affect this
     * model.
     */
    @SerializedName("list_data")
     ArrayList<ListResModel> listResModels;

    @SerializedName("type")
     String type;


    public String getDisease_id() {
        return disease_id;
    }

    public String getEnableViewAll() {
        return enableViewAll;
    }

    public String getId() {
        return id;
    }

    public ArrayList<ListResModel> getListResModels() {
        return listResModels;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setDisease_id(String disease_id) {
        this.disease_id = disease_id;
    }

    public void setEnableViewAll(String enableViewAll) {
        this.enableViewAll = enableViewAll;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListResModels(ArrayList<ListResModel> listResModels) {
        this.listResModels = listResModels;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
