/*
 * Wraps the detail query's SiebelMessage so that Gson writes it under the "SiebelMessage" key, one
 * level inside the request body.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {
    @SerializedName("SiebelMessage")
    @Expose
    public SiebelMessage siebelMessage;

    public Body(SiebelMessage siebelMessage) {
        this.siebelMessage = siebelMessage;
    }
}
