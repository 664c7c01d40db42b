/*
 * Gson fills sixteen string fields, one per key of the profile object, and each getter returns its
 * field unchanged; with no setters, an instance only changes by parsing a new reply.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.google.gson.annotations.SerializedName;

/**
 * The user profile in "data" of Login, Register, ProfileUpdate, ChangePassword and GetProfile.
 * All values are kept as strings, since SharedPrefManager.saveModelPref stores them with
 * putString.
 */
public class ProfileListModel {
    @SerializedName("id")
    String id;

    @SerializedName("firstname")
    String firstname;

    @SerializedName("lastname")
    String lastname;

    @SerializedName("country")
    String country;

    @SerializedName("mobile")
    String mobile;

    @SerializedName("email")
    String email;

    @SerializedName("password")
    String password;

    /**
     * Kept as text like every other field, so a caller that needs a number must parse it and
     * handle a null or non-numeric value.
     */
    @SerializedName("latitude")
    String latitude;

    @SerializedName("longitude")
    String longitude;

    @SerializedName("push_token")
    String push_token;

    /**
     * These flags stay strings, so a check must compare text rather than test a boolean.
     */
    @SerializedName("is_active")
    String is_active;

    @SerializedName("is_deleted")
    String is_deleted;

    /**
     * Returned exactly as sent; this class adds no base URL to it.
     */
    @SerializedName("image")
    String image;

    @SerializedName("about")
    String about;

    /**
     * Timestamps are left unparsed; any date handling happens in the caller.
     */
    @SerializedName("created_at")
    String created_at;

    @SerializedName("updated_at")
    String updated_at;

    public String getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getCountry() {
        return country;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPush_token() {
        return push_token;
    }

    public String getIs_active() {
        return is_active;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public String getImage() {
        return image;
    }

    public String getAbout() {
        return about;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
