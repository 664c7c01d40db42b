package com.garbedor.commondiseases.retrofitResModel;

import com.google.gson.annotations.SerializedName;

/**
 * Response of AddStory and UpdateStory. Callers only compare "success" with "1".
 */
public class AddStoryResModel {
    @SerializedName("success")
    String status;

    public String getStatus() {
        return status;
    }
}
