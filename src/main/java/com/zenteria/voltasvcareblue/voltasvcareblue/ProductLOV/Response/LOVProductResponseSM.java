/*
 * Gson model of the SiebelMessage in a product list-of-values reply. It holds four string header
 * fields plus the list of value records under "UPBGListOfValuesRestAPIBC". Each field has a plain
 * getter and setter with no checks.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LOVProductResponseSM {

    /**
     * These four string fields mirror the header keys named in their annotations and stay null
     * when the reply omits them.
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
     * Starts as null rather than an empty list, so code reading getUPBGListOfValuesRestAPIBC must
     * handle null when the reply lacks this key or nothing has set it.
     */
    @SerializedName("UPBGListOfValuesRestAPIBC")
    @Expose
    private List<LOVResponseUPBGListOfValuesRestAPIBC> uPBGListOfValuesRestAPIBC = null;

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

    public List<LOVResponseUPBGListOfValuesRestAPIBC> getUPBGListOfValuesRestAPIBC() {
        return uPBGListOfValuesRestAPIBC;
    }

    public void setUPBGListOfValuesRestAPIBC(List<LOVResponseUPBGListOfValuesRestAPIBC> uPBGListOfValuesRestAPIBC) {
        this.uPBGListOfValuesRestAPIBC = uPBGListOfValuesRestAPIBC;
    }


}
