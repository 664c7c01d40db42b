/*
 * Reply for Comment, listing a story's comments. Alongside message and status, it keeps two base
 * URL strings, base_url and base_url_user, each mapped to the field of the same name.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.garbedor.commondiseases.model.MessagesStoryResModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoryCommentResModel {
    @SerializedName("msg")
    String message;

    @SerializedName("success")
    String status;

    @SerializedName("base_url")
    String base_url;

    @SerializedName("base_url_user")
    String base_url_user;


    @SerializedName("data")
    ArrayList<MessagesStoryResModel> MessagesStoryResModels;

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getBase_url_user() {
        return base_url_user;
    }

    public void setBase_url_user(String base_url_user) {
        this.base_url_user = base_url_user;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<MessagesStoryResModel> getMessagesStoryResModels() {
        return MessagesStoryResModels;
    }

    public void setMessagesStoryResModels(ArrayList<MessagesStoryResModel> messagesStoryResModels) {
        this.MessagesStoryResModels = messagesStoryResModels;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String success) {
        this.status = success;
    }

}
