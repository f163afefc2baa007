/*
 * Middle layer of the registration request. DRRequest's "body" holds this object, which in turn
 * holds the message object as its only key. Set it via setSiebelMessage before serializing.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DRRequestBody {

    @SerializedName("SiebelMessage")
    @Expose
    private DRRequestSMessage siebelMessage;

    public DRRequestSMessage getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(DRRequestSMessage siebelMessage) {
        this.siebelMessage = siebelMessage;
    }

}
