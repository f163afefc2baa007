/*
 * Outer wrapper of the product list-of-values request, nesting a LOVProductRequestBody under the
 * JSON key "body" for Gson.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LOVProductRequest {

    @SerializedName("body")
    @Expose
    private LOVProductRequestBody body;

    public LOVProductRequestBody getBody() {
        return body;
    }

    public void setBody(LOVProductRequestBody body) {
        this.body = body;
    }

}
