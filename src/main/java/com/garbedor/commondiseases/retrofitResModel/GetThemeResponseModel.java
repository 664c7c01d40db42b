/*
 * Reply for getTheme. It wraps the usual msg and success strings around one ThemeRespModel of
 * colour and record fields under data.
 */
package com.garbedor.commondiseases.retrofitResModel;

import com.google.gson.annotations.SerializedName;

public class GetThemeResponseModel {

    @SerializedName("msg")
    String msg;

    @SerializedName("success")
    String success;

    /**
     * Starts as an empty ThemeRespModel so getData is non-null before any parsing. An absent data
     * key keeps this empty object with all its strings null.
     */
    @SerializedName("data")
    public ThemeRespModel data = new ThemeRespModel();

    public ThemeRespModel getData() {
        return data;
    }

    public void setData(ThemeRespModel data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }


    /**
     * Being static, it can be created without an enclosing GetThemeResponseModel instance. The
     * public no-argument constructor lets reflection build it.
     */
    public static class ThemeRespModel {

        public String ascent_color;
        public String created_at;
        public String disease_id;
        public String id;
        public String primary_color;
        public String secondary_color;
        public String updated_at;

        public ThemeRespModel() {

        }

        public String getAscent_color() {
            return ascent_color;
        }

        public void setAscent_color(String ascent_color) {
            this.ascent_color = ascent_color;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getDisease_id() {
            return disease_id;
        }

        public void setDisease_id(String disease_id) {
            this.disease_id = disease_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrimary_color() {
            return primary_color;
        }

        public void setPrimary_color(String primary_color) {
            this.primary_color = primary_color;
        }

        public String getSecondary_color() {
            return secondary_color;
        }

        public void setSecondary_color(String secondary_color) {
            this.secondary_color = secondary_color;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }

}
