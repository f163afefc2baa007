/*
 * Gson reads the reply's "Id" key into id; getId returns null when the key is absent.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The id of the address inserted or used.
 */
public class UPBGAddressRestAPIBCResponse {

    @SerializedName("Id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
