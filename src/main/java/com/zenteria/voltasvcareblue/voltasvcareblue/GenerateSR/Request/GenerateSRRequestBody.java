/*
 * Body layer of the service-request payload. It pairs a "StatusObject" string with the message
 * object, both set by the constructor and replaceable through the setters.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenerateSRRequestBody {

    @SerializedName("StatusObject")
    @Expose
    private String statusObject;
    @SerializedName("SiebelMessage")
    @Expose
    private GenerateSRRequestSiebelMessage siebelMessage;

    /**
     * Either argument may be null, and Gson then omits that key by default. For example, new
     * GenerateSRRequestBody(null, msg) serializes with only the message key.
     */
    public GenerateSRRequestBody(String statusObject, GenerateSRRequestSiebelMessage siebelMessage) {
        this.statusObject = statusObject;
        this.siebelMessage = siebelMessage;
    }

    public String getStatusObject() {
        return statusObject;
    }

    public void setStatusObject(String statusObject) {
        this.statusObject = statusObject;
    }

    public GenerateSRRequestSiebelMessage getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(GenerateSRRequestSiebelMessage siebelMessage) {
        this.siebelMessage = siebelMessage;
    }

}
