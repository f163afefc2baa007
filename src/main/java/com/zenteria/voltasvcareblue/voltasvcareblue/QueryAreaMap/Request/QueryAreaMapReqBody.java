/*
 * Middle level of the area-map request, nesting QueryAreaMapReqSM under the key "SiebelMessage",
 * so the JSON path to the message fields is body.SiebelMessage.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryAreaMapReqBody {

    @SerializedName("SiebelMessage")
    @Expose
    private QueryAreaMapReqSM siebelMessage;

    public QueryAreaMapReqSM getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(QueryAreaMapReqSM siebelMessage) {
        this.siebelMessage = siebelMessage;
    }

}
