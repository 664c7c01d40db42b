/*
 * Gson maps the reaction reply's "msg" and "success" keys to these strings; either is null when
 * the server leaves it out.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.google.gson.annotations.SerializedName;

/**
 * Response of AddPostReaction and AddStoryReaction.
 */
public class AddLikeModel {
    @SerializedName("msg")
    String msg;

    @SerializedName("success")
    String success;

    public String getMsg() {
        return msg;
    }

    public String getSuccess() {
        return success;
    }
}
