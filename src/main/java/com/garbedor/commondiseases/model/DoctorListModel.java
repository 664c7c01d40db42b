/*
 * Holds one doctor profile read through Gson, keyed by the JSON names in each SerializedName
 * annotation. Every value is a plain string, including experience and mobile, and the class only
 * stores and returns values, with no validation or formatting. The one unannotated field, baseUrl,
 * is exposed through getBaseURL and setBaseURL, whose casing differs from the field name.
 */
package com.garbedor.commondiseases.model;

import com.google.gson.annotations.SerializedName;

public class DoctorListModel {
    @SerializedName("id")
     String id;

    @SerializedName("disease_id")
     String disease_id;

    @SerializedName("name")
     String name;

    /**
     * Holds the image value exactly as the JSON gives it; baseUrl is kept separately, and nothing
     * here joins the two.
     */
    @SerializedName("image")
    String image;

    /**
     * The phone number is kept as text, so leading zeros or a plus sign survive unchanged.
     */
    @SerializedName("mobile")
    String mobile;

    @SerializedName("degree")
     String degree;

    @SerializedName("country")
     String country;

    /**
     * Experience is a string, not a number, so sorting or comparing doctors by it needs parsing by
     * the caller.
     */
    @SerializedName("experience")
     String experience;

    @SerializedName("award")
     String award;

    @SerializedName("membership")
     String membership;

    @SerializedName("about")
     String about;

    /**
     * Hospital name and address come from separate keys into separate fields, and each stays null
     * when its key is missing from the response.
     */
    @SerializedName("current_hospital")
     String current_hospital;

    @SerializedName("hospital_address")
     String hospital_address;


    @SerializedName("department")
    String department;



    /**
     * Both timestamps are raw strings, with no parsing.
     */
    @SerializedName("created_at")
     String created_at;

    @SerializedName("updated_at")
     String updated_at;

    /**
     * Not mapped by annotation; because it is public, setting it directly or through setBaseURL
     * has the same effect.
     */
    public String baseUrl;





    public String getAbout() {
        return about;
    }

    public String getAward() {
        return award;
    }

    public String getDegree() {
        return degree;
    }

    public String getCountry() {
        return country;
    }

    public String getCreated_at() {
        return created_at;
    }



    public String getDisease_id() {
        return disease_id;
    }

    public String getExperience() {
        return experience;
    }

    public String getCurrent_hospital() {
        return current_hospital;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getDepartment() {
        return department;
    }

    /**
     * The accessor is spelled BaseURL while the field is baseUrl, so a rename needs a search for
     * both spellings.
     */
    public String getBaseURL() {
        return baseUrl;
    }

    public String getMembership() {
        return membership;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getHospital_address() {
        return hospital_address;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }



    public void setDisease_id(String disease_id) {
        this.disease_id = disease_id;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setCurrent_hospital(String current_hospital) {
        this.current_hospital = current_hospital;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMembership(String membership) {
        this.membership = membership;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setHospital_address(String hospital_address) {
        this.hospital_address = hospital_address;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setBaseURL(String baseUrl) {
        this.baseUrl = baseUrl;
    }


}
