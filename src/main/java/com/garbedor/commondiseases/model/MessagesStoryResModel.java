/*
 * Gson fills the six string fields from one story comment object by key name, and each getter
 * returns its field unchanged; a key absent from the object leaves that field null.
 */
package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

/**
 * One story comment, with the same keys as a post comment. user_image is appended to
 * base_url_user.
 */
public class MessagesStoryResModel {
    @SerializedName("id")
    String id;

    @SerializedName("firstname")
    String firstname;

    @SerializedName("lastname")
    String lastname;

    /**
     * Named after its server key here, while MessagesResModel maps the same "user_image" key to a
     * field called image.
     */
    @SerializedName("user_image")
    String user_image;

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

    public String getUser_image() {
        return user_image;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated_at() {
        return created_at;
    }
}
