/*
 * Holds one description record read through Gson, with an id, a title and a content id.
 */
package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

public class DescriResModel {
    @SerializedName("id")
     String id;

    @SerializedName("title")
     String title;

    /**
     * Maps the "desc_content_id" key, but the Java field and its accessors use a different name,
     * so a search for the key will not find getContentlisting_id.
     */
    @SerializedName("desc_content_id")
     String contentlisting_id;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentlisting_id() {
        return contentlisting_id;
    }

    public void setContentlisting_id(String contentlisting_id) {
        this.contentlisting_id = contentlisting_id;
    }
}
