/*
 * Models the paged post-list response. Gson maps success into status and msg into message, and
 * turns the data array into PostListModel entries, alongside two base URLs and the page count.
 */
package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostResModel {

    @SerializedName("success") String status;
    /**
     * Declared as an int, so a missing total_page key yields 0 rather than null.
     */
    @SerializedName("total_page") int totalPage;
    @SerializedName("msg") String message;
    @SerializedName("base_url") String base_url;
    @SerializedName("base_url_user") String base_url_user;
    /**
     * With no initializer, getPostListModels returns null when the response carries no data key.
     * The status field is likewise text rather than a boolean.
     */
    @SerializedName("data") ArrayList<PostListModel> postListModels;

    public String getBaseUserUrl() {
        return base_url_user;
    }

    public String getBase_url() {
        return base_url;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<PostListModel> getPostListModels() {
        return postListModels;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalPage() {
        return totalPage;
    }


    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public void setBase_url_user(String base_url_user) {
        this.base_url_user = base_url_user;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPostListModels(ArrayList<PostListModel> postListModels) {
        this.postListModels = postListModels;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
