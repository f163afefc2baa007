/*
 * Message part of a partner-insert reply. It has four header strings keyed "IntObjectFormat",
 * "MessageId", "IntObjectName" and "MessageType", and a "Channel Partner Mobile" object carrying
 * the record that came back. Gson builds it through the implicit no-arg constructor and fills the
 * fields by reflection, so the accessors serve only code that reads or builds it directly.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertPartnerResponseSM {

    @SerializedName("IntObjectFormat")
    @Expose
    private String intObjectFormat;
    @SerializedName("MessageId")
    @Expose
    private String messageId;
    @SerializedName("IntObjectName")
    @Expose
    private String intObjectName;
    @SerializedName("MessageType")
    @Expose
    private String messageType;
    /**
     * Uses ChannelPartnerMobile, not the request-side ChannelPartnerMobileRequest, although both
     * sit under the same JSON key. Changing one class does not affect how the other is read or
     * written.
     */
    @SerializedName("Channel Partner Mobile")
    @Expose
    private ChannelPartnerMobile channelPartnerMobile;

    public String getIntObjectFormat() {
        return intObjectFormat;
    }

    public void setIntObjectFormat(String intObjectFormat) {
        this.intObjectFormat = intObjectFormat;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getIntObjectName() {
        return intObjectName;
    }

    public void setIntObjectName(String intObjectName) {
        this.intObjectName = intObjectName;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public ChannelPartnerMobile getChannelPartnerMobile() {
        return channelPartnerMobile;
    }

    public void setChannelPartnerMobile(ChannelPartnerMobile channelPartnerMobile) {
        this.channelPartnerMobile = channelPartnerMobile;
    }

}
