/*
 * Root of the technician query payload, serialized as {"body": {"SiebelMessage": {...}}} by
 * nesting Body, which in turn nests SiebelMessage.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryTechnicianRequest {
    @SerializedName("body")
    @Expose
    public Body body;

    public QueryTechnicianRequest(Body body)
    {
        this.body=body;
    }
}
