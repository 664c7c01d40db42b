package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

/**
 * One user of GetUsers. latitude and longitude are strings that callers parse as doubles, so they
 * must hold numbers.
 */
public class UserListModel {
    @SerializedName("id")
    String id;

    @SerializedName("firstname")
    String firstname;

    @SerializedName("lastname")
    String lastname;

    @SerializedName("mobile")
    String mobile;

    @SerializedName("image")
    String image;

    @SerializedName("latitude")
    String latitude;

    @SerializedName("longitude")
    String longitude;

    /**
     * Not annotated: set locally by UserDataListAdapter to base URL + image.
     */
    public String profileImage;

    public String getId() {
        return id;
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

    public String getImage() {
        return image;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
