/*
 * Request record with one search value, a phone number written under the key "Registered Phone",
 * space included; default Gson output omits it when unset.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryAccountUPBGAccountRestAPIBCReq {

    @SerializedName("Registered Phone")
    @Expose
    private String registeredPhone;

    public String getRegisteredPhone() {
        return registeredPhone;
    }

    public void setRegisteredPhone(String registeredPhone) {
        this.registeredPhone = registeredPhone;
    }
}
