package com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The registered dealer; CSN is the new dealer code.
 */
public class ChannelPartnerMobile {

    @SerializedName("CSN")
    @Expose
    private String cSN;

    public String getCSN() {
        return cSN;
    }
}
