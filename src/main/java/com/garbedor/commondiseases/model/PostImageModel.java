/*
 * Holds one image attached to a post, read through Gson as id, post id and name strings.
 */
package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can be written with Java serialization, for example as an
 * Intent or Bundle extra.
 */
public class PostImageModel implements Serializable {
    @SerializedName("id")
     String id;

    @SerializedName("post_id")
     String post_id;

    @SerializedName("name")
     String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }
}
