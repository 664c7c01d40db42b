package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response of AddPost and UpdatePost. Callers only compare "success" with "1".
 */
public class AddPostResModel {
    @SerializedName("success")
    String success;

    public String getSuccess() {
        return success;
    }
}
