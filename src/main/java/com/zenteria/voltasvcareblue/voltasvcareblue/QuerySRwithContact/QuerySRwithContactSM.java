/*
 * Maps the "SiebelMessage" object of a by-contact reply: the same four header strings as the
 * list-of-values reply, followed by a list of accounts. Data nests from QuerySRwithContactRes to
 * this class, then to each QuerySRUPBGAccountRestAPIBC, then to each
 * QuerySRUPBGServiceRequestRestAPIBC. A caller therefore walks two nested lists to reach each SR
 * number.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QuerySRwithContact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuerySRwithContactSM {

    @SerializedName("IntObjectFormat")
    @Expose
    private String intObjectFormat;
    @SerializedName("IntObjectName")
    @Expose
    private String intObjectName;
    @SerializedName("MessageId")
    @Expose
    private String messageId;
    @SerializedName("MessageType")
    @Expose
    private String messageType;
    /**
     * A JSON array of accounts, each with its own service-request list; for example, one account
     * with two requests gives a one-element list whose entry holds two SR numbers. The field stays
     * null when the key is missing.
     */
    @SerializedName("UPBGAccountRestAPIBC")
    @Expose
    private List<QuerySRUPBGAccountRestAPIBC> uPBGAccountRestAPIBC;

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

    public List<QuerySRUPBGAccountRestAPIBC> getUPBGAccountRestAPIBC() {
        return uPBGAccountRestAPIBC;
    }

    public void setUPBGAccountRestAPIBC(List<QuerySRUPBGAccountRestAPIBC> uPBGAccountRestAPIBC) {
        this.uPBGAccountRestAPIBC = uPBGAccountRestAPIBC;
    }
}
