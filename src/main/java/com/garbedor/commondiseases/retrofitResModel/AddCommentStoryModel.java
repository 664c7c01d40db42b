/*
 * Holds the reply that Addstorycomment is parsed into. It has the same layout as
 * AddCommentResModel, except that data holds a CommentDataStoryModel. The keys msg, success and
 * data map to fields through @SerializedName, and a missing data key leaves that field null.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.garbedor.commondiseases.model.CommentDataStoryModel;
import com.google.gson.annotations.SerializedName;

public class AddCommentStoryModel {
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
    CommentDataStoryModel commentDataModels;

    public CommentDataStoryModel getCommentDataModels() {
        return commentDataModels;
    }

    public void setCommentDataModels(CommentDataStoryModel commentDataModels) {
        this.commentDataModels = commentDataModels;
    }
}
