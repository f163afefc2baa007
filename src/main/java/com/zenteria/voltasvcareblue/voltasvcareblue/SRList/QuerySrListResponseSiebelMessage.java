/*
 * Deserialization target for the SiebelMessage of the SR list response, made of four header
 * strings plus the list of service request rows. Gson fills the private fields by key, and callers
 * read them through the getters.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SRList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuerySrListResponseSiebelMessage {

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
     * Starts null rather than empty and stays null when the response has no UPBGMobileSRListBC
     * key, so callers must check for null before iterating.
     */
    @SerializedName("UPBGMobileSRListBC")
    @Expose
    private List<UPBGMobileSRListBCResponse> uPBGMobileSRListBC = null;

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

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this message.
     */
    public List<UPBGMobileSRListBCResponse> getUPBGMobileSRListBC() {
        return uPBGMobileSRListBC;
    }

    public void setUPBGMobileSRListBC(List<UPBGMobileSRListBCResponse> uPBGMobileSRListBC) {
        this.uPBGMobileSRListBC = uPBGMobileSRListBC;
    }

}
