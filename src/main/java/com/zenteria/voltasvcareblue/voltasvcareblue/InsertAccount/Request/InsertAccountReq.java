/*
 * Outermost wrapper of the insert-account request, which Gson writes as {"body": {...}} with an
 * InsertAccountReqBody nested under "body".
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertAccountReq {
    @SerializedName("body")
    @Expose
    private InsertAccountReqBody body;

    public InsertAccountReqBody getBody() {
        return body;
    }

    public void setBody(InsertAccountReqBody body) {
        this.body = body;
    }
}
