/*
 * Middle level of the asset query request, nesting QueryAssetRequestSM under the key
 * "SiebelMessage". The asset response puts that key at its top level with no body wrapper.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryAssetRequestBody {

    @SerializedName("SiebelMessage")
    @Expose
    private QueryAssetRequestSM siebelMessage;

    public QueryAssetRequestSM getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(QueryAssetRequestSM siebelMessage) {
        this.siebelMessage = siebelMessage;
    }

}
