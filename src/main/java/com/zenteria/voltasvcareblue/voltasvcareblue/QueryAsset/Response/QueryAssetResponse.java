/*
 * Top level of the asset query response, mapping "SiebelMessage" to QueryAssetResponseSM. It also
 * holds one lazily created shared instance, which Gson by default leaves out of the JSON because
 * the field is static.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryAssetResponse {

    private static QueryAssetResponse queryAssetResponse;

    /**
     * Returns the same object on every call after the first, so its message is shared by all
     * callers until setSiebelMessage replaces it.
     */
    public static QueryAssetResponse getQueryAssetResponse() {
        if (queryAssetResponse == null)
            queryAssetResponse = new QueryAssetResponse();
        return queryAssetResponse;
    }

    @SerializedName("SiebelMessage")
    @Expose
    private QueryAssetResponseSM siebelMessage;

    public QueryAssetResponseSM getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(QueryAssetResponseSM siebelMessage) {
        this.siebelMessage = siebelMessage;
    }

}
