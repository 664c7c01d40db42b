package com.garbedor.commondiseases.retrofitResModel;

import com.google.gson.annotations.SerializedName;

/**
 * Response of AddDeviceInfo. A msg containing "already" also counts as registered.
 */
public class DeviceInfoModel {
    @SerializedName("msg")
    String msg;

    @SerializedName("success")
    String success;

    public String getMsg() {
        return msg;
    }

    public String getSuccess() {
        return success;
    }
}
