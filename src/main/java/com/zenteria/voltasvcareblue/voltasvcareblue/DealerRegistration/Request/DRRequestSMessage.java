/*
 * Holds the message type, the integration object name and format, and the channel partner list
 * that together make up the registration message; Gson writes each under the JSON key in its
 * SerializedName.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "SiebelMessage" envelope of the partner registration.
 */
public class DRRequestSMessage {

    @SerializedName("MessageType")
    @Expose
    private String messageType;
    @SerializedName("IntObjectName")
    @Expose
    private String intObjectName;
    @SerializedName("IntObjectFormat")
    @Expose
    private String intObjectFormat;
    /**
     * The partner data nests inside this envelope under "ListOfUPBGEAIChannelPartnerCopy", so the
     * list object must be built and set before serialization, or that key carries nothing.
     */
    @SerializedName("ListOfUPBGEAIChannelPartnerCopy")
    @Expose
    private ListOfUPBGEAIChannelPartnerCopyRequest listOfUPBGEAIChannelPartnerCopy;

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setIntObjectName(String intObjectName) {
        this.intObjectName = intObjectName;
    }

    public void setIntObjectFormat(String intObjectFormat) {
        this.intObjectFormat = intObjectFormat;
    }

    public void setListOfUPBGEAIChannelPartnerCopy(ListOfUPBGEAIChannelPartnerCopyRequest listOfUPBGEAIChannelPartnerCopy) {
        this.listOfUPBGEAIChannelPartnerCopy = listOfUPBGEAIChannelPartnerCopy;
    }
}
