/*
 * Holds one article entry read from JSON through Gson; each annotated field takes the value of the
 * key named in its SerializedName, and plain getters and setters expose the values.
 */
package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

public class ArticleListModel {
    @SerializedName("id")
    String id;

    @SerializedName("link")
    String link;

    @SerializedName("thumbnail")
    String thumbnail;

    @SerializedName("thumbnail_small")
    String thumbnailSmall;

    @SerializedName("title")
    String title;

    /**
     * Carries no SerializedName annotation and starts false; it is both a public field and
     * reachable through isLoadMore and setLoadMore, so either route changes the same value.
     */
    public boolean loadMore = false;

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getThumbnailSmall() {
        return thumbnailSmall;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThumbnailSmall(String thumbnailSmall) {
        this.thumbnailSmall = thumbnailSmall;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }


}
