package com.zenteria.voltasvcareblue.voltasvcareblue.CheckPartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The phone number and dealer code ("0" when none is given) sent under "body".
 */
public class CheckPartnerRequestBody {

    @SerializedName("Phone Number")
    @Expose
    private String phoneNumber;
    @SerializedName("Dealer Code")
    @Expose
    private String dealerCode;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }
}
