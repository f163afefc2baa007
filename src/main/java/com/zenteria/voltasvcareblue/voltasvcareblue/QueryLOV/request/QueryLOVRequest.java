/*
 * Top of the list-of-values request tree; Gson serializes it as {"body": {"SiebelMessage":
 * {...}}}, with the inner part supplied by QueryLOVBody.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryLOV.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryLOVRequest {
@SerializedName("body")
@Expose
private QueryLOVBody body;

public QueryLOVRequest(QueryLOVBody body) {
        this.body = body;
        }

public QueryLOVBody getBody() {
        return body;
        }

public void setBody(QueryLOVBody body) {
        this.body = body;
        }

}
