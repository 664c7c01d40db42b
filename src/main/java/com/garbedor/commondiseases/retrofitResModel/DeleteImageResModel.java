/*
 * Gson reads the image-deletion reply's "msg" and "success" keys into two strings, left null where
 * the reply omits a key.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.google.gson.annotations.SerializedName;

/**
 * Response of DeletePostImage and DeleteStoryImage.
 */
public class DeleteImageResModel {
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
