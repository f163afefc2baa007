/*
 * Message level of the area-map query response. It has four String header fields, including a
 * MessageId that the request message lacks, and the list of UPBGAreaQueryRestAPIBCRes results held
 * directly under the key "UPBGAreaQueryRestAPIBC".
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryAreaMapResSM {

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
     * Starts as null and stays null when the JSON lacks this key, so callers must check for null
     * before iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName("UPBGAreaQueryRestAPIBC")
    @Expose
    private List<UPBGAreaQueryRestAPIBCRes> uPBGAreaQueryRestAPIBC = null;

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

    public List<UPBGAreaQueryRestAPIBCRes> getUPBGAreaQueryRestAPIBC() {
        return uPBGAreaQueryRestAPIBC;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through the
     * getter.
     */
    public void setUPBGAreaQueryRestAPIBC(List<UPBGAreaQueryRestAPIBCRes> uPBGAreaQueryRestAPIBC) {
        this.uPBGAreaQueryRestAPIBC = uPBGAreaQueryRestAPIBC;
    }

}
