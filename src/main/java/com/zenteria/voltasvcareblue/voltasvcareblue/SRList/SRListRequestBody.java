/*
 * Middle layer of the SR list request that places an SRListRequestSiebelMessage under the key
 * SiebelMessage inside SRListRequest's body; the field is null until setSiebelMessage is called.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SRList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SRListRequestBody {
    @SerializedName("SiebelMessage")
    @Expose
    private SRListRequestSiebelMessage siebelMessage;


    public SRListRequestSiebelMessage getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(SRListRequestSiebelMessage siebelMessage) {
        this.siebelMessage = siebelMessage;
    }


}
