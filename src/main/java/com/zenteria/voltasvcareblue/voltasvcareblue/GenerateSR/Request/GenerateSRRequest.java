/*
 * Outermost wrapper of a service-request creation payload. The constructor takes the body, which
 * Gson writes under "body", and setBody can replace it afterwards.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenerateSRRequest {

    @SerializedName("body")
    @Expose
    private GenerateSRRequestBody body;

    public GenerateSRRequest(GenerateSRRequestBody body) {
        this.body = body;
    }

    public GenerateSRRequestBody getBody() {
        return body;
    }

    public void setBody(GenerateSRRequestBody body) {
        this.body = body;
    }

}
