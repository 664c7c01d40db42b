/*
 * Paged reply for getstory: message, status, total_page as an int, two base URL strings, and a
 * list of StoryListModel under data. An absent total_page reads as 0.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.garbedor.commondiseases.model.StoryListModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoryResModel {
    @SerializedName("msg")
    String message;

    @SerializedName("success")
    String status;

    /**
     * The JSON key base_url lands in base_url_story, not in the field named base_url.
     */
    @SerializedName("base_url")
    String base_url_story;

    /**
     * The field base_url holds the value of base_url_user. For
     * {"base_url":"A","base_url_user":"B"}, getBase_url returns "B" and getBase_url_story returns
     * "A".
     */
    @SerializedName("base_url_user")
    String base_url;

    @SerializedName("total_page")
    int totalPage;

    @SerializedName("data")
    ArrayList<StoryListModel> storyListModelArrayList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBase_url_story() {
        return base_url_story;
    }

    public void setBase_url_story(String base_url_story) {
        this.base_url_story = base_url_story;
    }

    public ArrayList<StoryListModel> getStoryListModelArrayList() {
        return storyListModelArrayList;
    }

    public void setStoryListModelArrayList(ArrayList<StoryListModel> storyListModelArrayList) {
        this.storyListModelArrayList = storyListModelArrayList;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }
}
