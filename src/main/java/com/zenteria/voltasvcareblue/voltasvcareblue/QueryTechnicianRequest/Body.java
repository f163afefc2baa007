/*
 * Gson wrapper that places a SiebelMessage under the JSON key SiebelMessage, which
 * QueryTechnicianRequest in turn nests under its body key.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {
    @SerializedName("SiebelMessage")
    @Expose
    public SiebelMessage siebelMessage;

    public Body(SiebelMessage siebelMessage)
    {
        this.siebelMessage=siebelMessage;
    }
}
