/*
 * Wraps the partner's business addresses so they serialize as {"Channel Partner_Business Address":
 * [...]}. This gives an address list within ChannelPartnerMobileRequest.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListOfChannelPartnerBusinessAddress {

    @SerializedName("Channel Partner_Business Address")
    @Expose
    private List<ChannelPartnerBusinessAddress> channelPartnerBusinessAddress = null;

    public List<ChannelPartnerBusinessAddress> getChannelPartnerBusinessAddress() {
        return channelPartnerBusinessAddress;
    }

    public void setChannelPartnerBusinessAddress(List<ChannelPartnerBusinessAddress> channelPartnerBusinessAddress) {
        this.channelPartnerBusinessAddress = channelPartnerBusinessAddress;
    }



}
