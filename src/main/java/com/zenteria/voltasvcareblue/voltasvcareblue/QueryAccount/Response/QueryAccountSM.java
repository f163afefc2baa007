/*
 * Gson model for the SiebelMessage object of the account-query response: four text header values
 * and a list of account records of type QueryAccountUPBGAccountRestAPIBCRes.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryAccountSM {

    /**
     * Header values are kept as text exactly as received.
     */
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
     * Null when the key is missing, so callers must check before iterating; the JSON must send an
     * array here, as a lone object makes parsing fail.
     */
    @SerializedName("UPBGAccountRestAPIBC")
    @Expose
    private List<QueryAccountUPBGAccountRestAPIBCRes> uPBGAccountRestAPIBC;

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
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     */
    public List<QueryAccountUPBGAccountRestAPIBCRes> getUPBGAccountRestAPIBC() {
        return uPBGAccountRestAPIBC;
    }

    public void setUPBGAccountRestAPIBC(List<QueryAccountUPBGAccountRestAPIBCRes> uPBGAccountRestAPIBC) {
        this.uPBGAccountRestAPIBC = uPBGAccountRestAPIBC;
    }

}
