/*
 * Holds one news item read through Gson, together with its images, which are stored as a list of
 * the inner NewsImagesModel type. Every field except the image list is a string, and the class
 * only stores and returns values.
 */
package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsListModel {

    /**
     * This is a non-static inner class, so creating one in Java code needs an enclosing instance,
     * as in news.new NewsImagesModel(); each image record has its own id, title and timestamps.
     */
    public class NewsImagesModel {
        @SerializedName("id")
        String id;

        /**
         * Read from "latest_news_id"; the Java name is camel case while the key uses underscores,
         * as with createdAt and updatedAt.
         */
        @SerializedName("latest_news_id")
        String latestNewsId;

        @SerializedName("image")
        String image;

        @SerializedName("title")
        String title;

        @SerializedName("created_at")
        String createdAt;

        @SerializedName("updated_at")
        String updatedAt;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getLatestNewsId() {
            return latestNewsId;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLatestNewsId(String latestNewsId) {
            this.latestNewsId = latestNewsId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }

    @SerializedName("id")
    String id;

    @SerializedName("app_id")
    String appId;

    @SerializedName("title")
    String title;

    /**
     * The JSON key is "content", but the field and its accessors are named contentData, so the key
     * and the code names do not match.
     */
    @SerializedName("content")
    String contentData;

    /**
     * contentType is a raw string, and nothing here checks its value against contentData.
     */
    @SerializedName("content_type")
    String contentType;


    @SerializedName("created_at")
    String createdAt;

    @SerializedName("updated_at")
    String updatedAt;

    /**
     * Starts as an empty list, so a new instance, or a Gson read with no "images" key, gives an
     * empty list rather than null; setImageDataList can still replace it with null.
     */
    @SerializedName("images")
    ArrayList<NewsImagesModel> imageDataList = new ArrayList<>();

    public String getAppId() {
        return appId;
    }

    public String getContentData() {
        return contentData;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this model.
     */
    public ArrayList<NewsImagesModel> getImageDataList() {
        return imageDataList;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setContentData(String contentData) {
        this.contentData = contentData;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageDataList(ArrayList<NewsImagesModel> imageDataList) {
        this.imageDataList = imageDataList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
