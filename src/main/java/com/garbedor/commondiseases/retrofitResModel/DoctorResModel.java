/*
 * Reply for the doctor endpoint: message, status, a top-level base_url string and a list of
 * DoctorListModel under data. Fields are filled by reflection through their @SerializedName keys.
 * The list getter returns the stored list itself, so changes made to it change this object.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.garbedor.commondiseases.model.DoctorListModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DoctorResModel {
    @SerializedName("msg")
    String message;

    @SerializedName("success")
    String status;

    @SerializedName("base_url")
    String base_url;

    @SerializedName("data")
    ArrayList<DoctorListModel> doctorListModelArrayList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<DoctorListModel> getDoctorListModelArrayList() {
        return doctorListModelArrayList;
    }

    public void setDoctorListModelArrayList(ArrayList<DoctorListModel> doctorListModelArrayList) {
        this.doctorListModelArrayList = doctorListModelArrayList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }
}
