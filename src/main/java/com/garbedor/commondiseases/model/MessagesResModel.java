package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

/**
 * One post comment. message is "@name~text" for a reply, and created_at is read as
 * "yyyy-M-dd HH:mm:ss".
 */
public class MessagesResModel {
    @SerializedName("id")
    String id;

    @SerializedName("firstname")
    String firstname;

    @SerializedName("lastname")
    String lastname;

    /**
     * Filled from "user_image", as in PostListModel and the story comments; it is appended to
     * base_url_user.
     */
    @SerializedName("user_image")
    String image;

    @SerializedName("message")
    String message;

    @SerializedName("created_at")
    String created_at;

    public String getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated_at() {
        return created_at;
    }
}
