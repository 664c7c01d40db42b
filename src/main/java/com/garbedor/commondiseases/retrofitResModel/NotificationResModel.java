/*
 * Gson maps the push reply's "msg" key to message and "success" to success; the getters return the
 * raw strings without parsing.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.google.gson.annotations.SerializedName;

/**
 * Response of SendPushNotification.
 */
public class NotificationResModel {
    @SerializedName("msg")
    String message;

    @SerializedName("success")
    String success;

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
