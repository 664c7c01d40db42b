/*
 * Holds one story entry from a JSON response, filled by Gson through the @SerializedName keys and
 * otherwise a plain set of getters and setters. It carries nearly the same keys as PostListModel,
 * but it has no title or messages and adds updated_at. Its images array maps to
 * StoryImageListModel instead of PostImageModel.
 */
package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoryListModel {

    @SerializedName("id") String id;
    @SerializedName("disease_id") String disease_id;
    @SerializedName("description") String description;
    @SerializedName("liked") String liked;
    /**
     * total_likes is the only int and defaults to 0 when absent. total_comment and every other
     * value, including dates and the liked and isanonymous flags, arrive as String and stay null
     * when their keys are missing.
     */
    @SerializedName("total_likes") int total_likes;
    @SerializedName("total_comment") String total_comment;
    @SerializedName("user_id") String user_id;

    @SerializedName("isanonymous") String isanonymous;
    /**
     * The JSON key user_image lands in a field and accessors named image.
     */
    @SerializedName("user_image") String image;
    @SerializedName("firstname") String firstname;
    @SerializedName("lastname") String lastname;
    @SerializedName("mobile") String mobile;
    @SerializedName("reaction_type") String reaction_type;
    @SerializedName("created_at") String created_at;
    /**
     * This key is present here but not on PostListModel, so code shared between posts and stories
     * cannot rely on it.
     */
    @SerializedName("updated_at") String updated_at;

    /**
     * The list is null when the response has no images key, since the field has no initializer.
     * The getter hands back this same list object.
     */
    @SerializedName("images") ArrayList<StoryImageListModel> storyImageListModels;
    /**
     * This field is unannotated, so Gson matches it only by the name profileUrl. It starts as the
     * empty string and keeps that value unless set.
     */
    public String profileUrl = "";

    public String getId() {
        return id;
    }

    public String getDisease_id() {
        return disease_id;
    }

    public String getDescription() {
        return description;
    }

    public String getLiked() {
        return liked;
    }

    public int getTotal_likes() {
        return total_likes;
    }

    public String getTotal_comment() {
        return total_comment;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getIsanonymous() {
        return isanonymous;
    }

    public String getImage() {
        return image;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReaction_type() {
        return reaction_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public ArrayList<StoryImageListModel> getStoryImageListModels() {
        return storyImageListModels;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDisease_id(String disease_id) {
        this.disease_id = disease_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public void setTotal_likes(int total_likes) {
        this.total_likes = total_likes;
    }

    public void setTotal_comment(String total_comment) {
        this.total_comment = total_comment;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setIsanonymous(String isanonymous) {
        this.isanonymous = isanonymous;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setReaction_type(String reaction_type) {
        this.reaction_type = reaction_type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setStoryImageListModels(ArrayList<StoryImageListModel> storyImageListModels) {
        this.storyImageListModels = storyImageListModels;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }
}
