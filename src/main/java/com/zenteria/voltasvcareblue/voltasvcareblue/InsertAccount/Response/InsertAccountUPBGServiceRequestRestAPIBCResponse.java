/*
 * Gson maps the reply's "Id" and "SR Number" keys onto id and sRNumber; only the SR number has a
 * getter, so this class holds the id but does not return it.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The SR created with the account.
 */
public class InsertAccountUPBGServiceRequestRestAPIBCResponse {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("SR Number")
    @Expose
    private String sRNumber;

    public void setId(String id) {
        this.id = id;
    }

    public String getSRNumber() {
        return sRNumber;
    }

    public void setSRNumber(String sRNumber) {
        this.sRNumber = sRNumber;
    }
}
