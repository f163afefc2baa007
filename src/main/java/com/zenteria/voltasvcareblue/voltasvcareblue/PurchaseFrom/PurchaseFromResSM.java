/*
 * Gson model for the object under SiebelMessage in the purchase response: four text header values
 * and a list of result records, each bound to its JSON key by @SerializedName.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.PurchaseFrom;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseFromResSM {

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
     * Null until the JSON supplies an array under this key, so a missing key leaves it null, and a
     * lone object instead of an array makes parsing fail.
     */
    @SerializedName("UPBGSALESSSDQUERYRestBC")
    @Expose
    private List<PurchaseFromUPBGSALESSSDQUERYRestBCRes> uPBGSALESSSDQUERYRestBC = null;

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

    public List<PurchaseFromUPBGSALESSSDQUERYRestBCRes> getUPBGSALESSSDQUERYRestBC() {
        return uPBGSALESSSDQUERYRestBC;
    }

    public void setUPBGSALESSSDQUERYRestBC(List<PurchaseFromUPBGSALESSSDQUERYRestBCRes> uPBGSALESSSDQUERYRestBC) {
        this.uPBGSALESSSDQUERYRestBC = uPBGSALESSSDQUERYRestBC;
    }
}
