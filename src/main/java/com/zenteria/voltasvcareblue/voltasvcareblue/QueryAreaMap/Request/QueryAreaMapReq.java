/*
 * Outermost object of the area-map query request: Gson maps its one field to the key "body", which
 * leads to the message fields.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryAreaMapReq {

    @SerializedName("body")
    @Expose
    private QueryAreaMapReqBody body;

    public QueryAreaMapReqBody getBody() {
        return body;
    }

    public void setBody(QueryAreaMapReqBody body) {
        this.body = body;
    }

}
