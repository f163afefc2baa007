/*
 * Holds the four strings Gson reads from a partner-check reply, under the keys "MobileFlag",
 * "Site", "Dealer Name" and "Status". A static getter also hands out one lazily created instance
 * that all callers share. Gson skips static fields, so only the four strings map to JSON.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.CheckPartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckPartnerResponse {

    /**
     * Created on the first getCheckPartnerResponse call and reused afterwards, so values set on it
     * stay visible to every caller until they are overwritten.
     */
    private static CheckPartnerResponse checkPartnerResponse;

    @SerializedName("MobileFlag")
    @Expose
    private String mobileFlag;

    @SerializedName("Site")
    @Expose
    private String site;

    /**
     * The key contains a space and must match the reply's key exactly, space included, or this
     * field stays null.
     */
    @SerializedName("Dealer Name")
    @Expose
    private String dealerName;

    @SerializedName("Status")
    @Expose
    private String status;

    public CheckPartnerResponse(){
    }

    public static CheckPartnerResponse getCheckPartnerResponse() {
        if(checkPartnerResponse == null){
            checkPartnerResponse = new CheckPartnerResponse();
        }
        return checkPartnerResponse;
    }

    public String getMobileFlag() {
        return mobileFlag;
    }

    public void setMobileFlag(String mobileFlag) {
        this.mobileFlag = mobileFlag;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
