/*
 * Holds one post entry from a JSON response. Gson fills each annotated field from the key named in
 * its @SerializedName, so a Java field name can differ from its key, as image does for user_image.
 * The getters and setters only read and write those fields, so the class enforces no rules of its
 * own. Posts of this shape arrive as the data list of PostResModel.
 */
package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostListModel {

    /**
     * Every value except total_likes is kept as text, including identifiers, flags such as
     * isanonymous and liked, and the comment count, so callers must compare or parse strings
     * themselves. A key absent from the JSON leaves its field null.
     */
    @SerializedName("created_at") String created_at;
    @SerializedName("description") String description;
    @SerializedName("disease_id") String disease_id;
    @SerializedName("id") String id;
    @SerializedName("isanonymous") String isanonymous;
    @SerializedName("liked") String liked;
    @SerializedName("reaction_type") String reaction_type;
    @SerializedName("title") String title;
    @SerializedName("user_id") String user_id;
    @SerializedName("firstname") String firstname;
    @SerializedName("lastname") String lastname;
    @SerializedName("user_image") String image;
    @SerializedName("mobile") String mobile;
    /**
     * This is the only numeric field, so a missing key leaves it at 0. By contrast, total_comment
     * is also a count but is a String and stays null.
     */
    @SerializedName("total_likes") int total_likes;
    @SerializedName("total_comment") String total_comment;
    /**
     * The nested arrays become lists of MessagesResModel and PostImageModel. Neither list has an
     * initializer, so each is null when its key is absent and should be checked before iterating.
     * This field name starts with a capital letter, which is why its setter can assign it without
     * this.
     */
    @SerializedName("messages") ArrayList<MessagesResModel> MessagesResModels;
    @SerializedName("images") ArrayList<PostImageModel> postImageModels;


    public String profileUrl = "";

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public String getDisease_id() {
        return disease_id;
    }

    public String getId() {
        return id;
    }

    public String getIsanonymous() {
        return isanonymous;
    }

    public String getLiked() {
        return liked;
    }

    public String getReaction_type() {
        return reaction_type;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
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

    public String getMobile() {
        return mobile;
    }

    public int getTotal_likes() {
        return total_likes;
    }

    public String getTotal_comment() {
        return total_comment;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this post.
     */
    public ArrayList<MessagesResModel> getMessagesResModels() {
        return MessagesResModels;
    }

    public ArrayList<PostImageModel> getPostImageModels() {
        return postImageModels;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisease_id(String disease_id) {
        this.disease_id = disease_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsanonymous(String isanonymous) {
        this.isanonymous = isanonymous;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public void setReaction_type(String reaction_type) {
        this.reaction_type = reaction_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTotal_likes(int total_likes) {
        this.total_likes = total_likes;
    }

    public void setTotal_comment(String total_comment) {
        this.total_comment = total_comment;
    }

    public void setMessagesResModels(ArrayList<MessagesResModel> messagesResModels) {
        MessagesResModels = messagesResModels;
    }

    public void setPostImageModels(ArrayList<PostImageModel> postImageModels) {
        this.postImageModels = postImageModels;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }
}
