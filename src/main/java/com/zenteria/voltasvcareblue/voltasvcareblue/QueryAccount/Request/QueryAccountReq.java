/*
 * Outermost account-query request: Gson writes it as an object with the single key body, which
 * holds a QueryAccountReqBody.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryAccountReq {

    @SerializedName("body")
    @Expose
    private QueryAccountReqBody body;

    public QueryAccountReqBody getBody() {
        return body;
    }

    public void setBody(QueryAccountReqBody body) {
        this.body = body;
    }
}
