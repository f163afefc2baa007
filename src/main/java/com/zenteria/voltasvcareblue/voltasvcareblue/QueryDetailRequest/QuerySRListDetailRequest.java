/*
 * Top-level detail request: Gson turns it into JSON whose only key, "body", holds the Body
 * wrapper.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuerySRListDetailRequest {

    @SerializedName("body")
    @Expose
    public Body body;

    public QuerySRListDetailRequest(Body body) {
        this.body = body;
    }
}
