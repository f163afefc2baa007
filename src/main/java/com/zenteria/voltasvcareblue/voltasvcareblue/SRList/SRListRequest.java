/*
 * Root of the SR list request, serialized as {"body": {"SiebelMessage": ...}}; the body stays null
 * until setBody is called.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SRList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SRListRequest {

    @SerializedName("body")
    @Expose
    private SRListRequestBody body;

    public SRListRequestBody getBody() {
        return body;
    }

    public void setBody(SRListRequestBody body) {
        this.body = body;
    }

}
