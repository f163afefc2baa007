/*
 * Carries the one filter of the area query, written by Gson under the key "Pincode". Because it is
 * a String, any leading zeros are kept as given.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The area query filter: the pincode.
 */
public class UPBGAreaQueryRestAPIBCReq {

    @SerializedName("Pincode")
    @Expose
    private String pincode;

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
