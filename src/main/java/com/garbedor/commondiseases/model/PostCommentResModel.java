/*
 * Holds the response to posting a comment, read through Gson: a list of MessagesResModel entries,
 * two base URLs, a message and a status.
 */
package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostCommentResModel {

    /**
     * The field name starts with a capital letter, and setMessagesResModels assigns it without
     * this because the parameter name differs only in case.
     */
    @SerializedName("data")
     ArrayList<MessagesResModel> MessagesResModels;
    @SerializedName("base_url")
     String base_url;

    @SerializedName("base_url_user")
     String base_url_user;

    @SerializedName("msg")
     String message;

    /**
     * The "success" key is kept as a string named status, so any check against it is a string
     * comparison.
     */
    @SerializedName("success")
    String status;

    public String getBase_url() {
        return base_url;
    }

    public String getBase_url_user() {
        return base_url_user;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<MessagesResModel> getMessagesResModels() {
        return MessagesResModels;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessagesResModels(ArrayList<MessagesResModel> messagesResModels) {
        MessagesResModels = messagesResModels;
    }
}
