/*
 * Holds the reply that addComment is parsed into. @SerializedName ties the keys msg, success and
 * data to fields. success is kept as a String, so a JSON true arrives as "true". data is a single
 * CommentDataModel and stays null when the key is absent.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.garbedor.commondiseases.model.CommentDataModel;
import com.google.gson.annotations.SerializedName;

public class AddCommentResModel {
    @SerializedName("msg")
    String msg;

    @SerializedName("success")
    String success;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    @SerializedName("data")
    CommentDataModel commentDataModels;

    public CommentDataModel getCommentDataModels() {
        return commentDataModels;
    }

    public void setCommentDataModels(CommentDataModel commentDataModels) {
        this.commentDataModels = commentDataModels;
    }
}
