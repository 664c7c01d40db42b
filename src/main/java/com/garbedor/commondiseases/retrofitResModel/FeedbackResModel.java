/*
 * Gson puts the reply's "msg" into message and "success" into status; a JSON number under success
 * arrives as its text.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.google.gson.annotations.SerializedName;

/**
 * Response of SendFeedback.
 */
public class FeedbackResModel {
    @SerializedName("msg")
    String message;

    @SerializedName("success")
    String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
