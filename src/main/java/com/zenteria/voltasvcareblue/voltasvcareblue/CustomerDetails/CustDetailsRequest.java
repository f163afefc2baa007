/*
 * Wraps a customer-details body object under the single JSON key "body", so Gson writes it as
 * {"body": {...}}. Set the body before serializing.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.CustomerDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustDetailsRequest {

    @SerializedName("body")
    @Expose
    private CustDetailsRequestBody body;

    public CustDetailsRequestBody getBody() {
        return body;
    }

    public void setBody(CustDetailsRequestBody body) {
        this.body = body;
    }



}
