/*
 * Wraps one ChannelPartnerMobileRequest under the key "Channel Partner Mobile", adding a nesting
 * level above the partner's fields. It holds a single object, so the JSON value is an object and
 * not an array.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOfUPBGEAIChannelPartnerCopyRequest {

    @SerializedName("Channel Partner Mobile")
    @Expose
    private ChannelPartnerMobileRequest channelPartnerMobile;

    public ChannelPartnerMobileRequest getChannelPartnerMobile() {
        return channelPartnerMobile;
    }

    public void setChannelPartnerMobile(ChannelPartnerMobileRequest channelPartnerMobile) {
        this.channelPartnerMobile = channelPartnerMobile;
    }

}
