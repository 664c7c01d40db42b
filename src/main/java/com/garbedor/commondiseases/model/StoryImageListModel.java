/*
 * Gson fills the five string fields from a story image object, and the setters let code build or
 * change an entry without JSON.
 */
package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image of a story. Serializable because StoryMainActivity hands the list to
 * AddStoryActivity as the "image" extra.
 */
public class StoryImageListModel implements Serializable {
    /**
     * Every field is a String, so default Java serialization covers the whole object; a field of a
     * non-Serializable type would make writing the extra fail.
     */
    @SerializedName("id")
    String id;

    @SerializedName("story_id")
    String story_id;

    @SerializedName("name")
    String name;

    @SerializedName("created_at")
    String created_at;

    @SerializedName("updated_at")
    String updated_at;

    public String getId() {
        return id;
    }

    public String getStory_id() {
        return story_id;
    }

    public String getName() {
        return name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * No setter checks its value, so a null or empty string is stored as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setStory_id(String story_id) {
        this.story_id = story_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
