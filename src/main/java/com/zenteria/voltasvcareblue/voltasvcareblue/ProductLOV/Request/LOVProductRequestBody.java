/*
 * Middle layer of the product list-of-values request, holding the LOVProductRequestSM that Gson
 * writes under the key "SiebelMessage".
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LOVProductRequestBody {

    @SerializedName("SiebelMessage")
    @Expose
    private LOVProductRequestSM siebelMessage;

    public LOVProductRequestSM getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(LOVProductRequestSM siebelMessage) {
        this.siebelMessage = siebelMessage;
    }

}
