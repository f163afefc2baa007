/*
 * Wraps a request body object under the single JSON key "body", so Gson writes it as {"body":
 * {...}}. The body must be set through setBody before serializing.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.CheckPartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckPartnerRequest {

    @SerializedName("body")
    @Expose
    private CheckPartnerRequestBody body;

    public CheckPartnerRequestBody getBody() {
        return body;
    }

    public void setBody(CheckPartnerRequestBody body) {
        this.body = body;
    }

}
