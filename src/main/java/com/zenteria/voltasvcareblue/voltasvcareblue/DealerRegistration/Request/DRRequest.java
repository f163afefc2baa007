/*
 * Outer wrapper of a dealer-registration request; Gson writes its single body under the key
 * "body". Call setBody before serializing.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DRRequest {

    @SerializedName("body")
    @Expose
    private DRRequestBody body;

    public DRRequestBody getBody() {
        return body;
    }

    public void setBody(DRRequestBody body) {
        this.body = body;
    }

}
