/*
 * Gson reads the reply's "SR Number" key into sRNumber, which getSRNumber returns; the value stays
 * null if the key is absent.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The validated SR of the ValidateSR reply.
 */
public class UPBGServiceRequestRestAPIBCResponse {

    @SerializedName("SR Number")
    @Expose
    private String sRNumber;

    public String getSRNumber() {
        return sRNumber;
    }
}
