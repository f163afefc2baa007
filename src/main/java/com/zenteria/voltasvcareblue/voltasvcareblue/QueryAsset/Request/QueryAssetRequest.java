/*
 * Outermost object of the asset query request, placing QueryAssetRequestBody under the JSON key
 * "body"; the message sits at body.SiebelMessage.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryAssetRequest {

    @SerializedName("body")
    @Expose
    private QueryAssetRequestBody body;

    public QueryAssetRequestBody getBody() {
        return body;
    }

    public void setBody(QueryAssetRequestBody body) {
        this.body = body;
    }

}
