/*
 * Holds one image record for a disease, read through Gson as id, disease id, image name and
 * timestamp strings.
 */
package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

public class DiesImageListModel {
    @SerializedName("id")
     String id;

    @SerializedName("disease_id")
     String disease_id;

    @SerializedName("image")
     String image;

    /**
     * The timestamps stay raw strings; nothing here parses them.
     */
    @SerializedName("created_at")
     String created_at;

    @SerializedName("updated_at")
     String updated_at;

    /**
     * Has no SerializedName annotation and is read and written through getImageURl and
     * setImageURl, whose casing differs from the field name; this field and image are independent,
     * so setting one never updates the other.
     */
    public String imageUrl;


    public String getCreated_at() {
        return created_at;
    }

    public String getDisease_id() {
        return disease_id;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageURl() {
        return imageUrl;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDisease_id(String disease_id) {
        this.disease_id = disease_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageURl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }


}
