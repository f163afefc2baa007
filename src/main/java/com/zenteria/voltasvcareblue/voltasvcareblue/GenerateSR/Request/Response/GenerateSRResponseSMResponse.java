/*
 * Maps the payload object of a service-request reply: message metadata as Strings plus one nested
 * record. Gson fills each field from the JSON key named in its @SerializedName, so a key spelled
 * differently in the reply leaves that field null.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenerateSRResponseSMResponse {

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
     * The JSON key is UPBGSRValidateRestAPIBC while the field and its accessors use
     * UPBGServiceRequestRestAPIBC. Renaming the field leaves the mapping intact, but changing the
     * key string breaks it.
     */
    @SerializedName("UPBGSRValidateRestAPIBC")
    @Expose
    private UPBGServiceRequestRestAPIBCResponse uPBGServiceRequestRestAPIBC;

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

    public UPBGServiceRequestRestAPIBCResponse getUPBGServiceRequestRestAPIBC() {
        return uPBGServiceRequestRestAPIBC;
    }

    public void setUPBGServiceRequestRestAPIBC(UPBGServiceRequestRestAPIBCResponse uPBGServiceRequestRestAPIBC) {
        this.uPBGServiceRequestRestAPIBC = uPBGServiceRequestRestAPIBC;
    }
}
