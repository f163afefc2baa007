/*
 * Maps the "SiebelMessage" object of a list-of-values reply. It holds the header strings, a
 * message id that the request side lacks, and the returned record under
 * "UPBGListOfValuesRestAPIBC". QueryLOVResponse holds one of these, and callers reach the record
 * through getUPBGListOfValuesRestAPIBC.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryLOV.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryLOVSiebelMessageResponse {
    @SerializedName("IntObjectFormat")
    @Expose
    private String intObjectFormat;
    /**
     * Exists only on the response side, because the request classes have no field for it.
     */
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
     * Unlike in the request, the record sits directly under the message here, with no ListOf
     * wrapper object.
     */
    @SerializedName("UPBGListOfValuesRestAPIBC")
    @Expose
    private UPBGListOfValuesRestAPIBCResponse uPBGListOfValuesRestAPIBC;

    /**
     * Argument order differs from the request constructor: format comes first and type last, so
     * positional calls must follow this order. Gson does not run this constructor when parsing and
     * fills the fields by reflection.
     */
    public QueryLOVSiebelMessageResponse(String intObjectFormat, String messageId, String intObjectName, String messageType, UPBGListOfValuesRestAPIBCResponse uPBGListOfValuesRestAPIBC) {
        this.intObjectFormat = intObjectFormat;
        this.messageId = messageId;
        this.intObjectName = intObjectName;
        this.messageType = messageType;
        this.uPBGListOfValuesRestAPIBC = uPBGListOfValuesRestAPIBC;
    }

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

    public UPBGListOfValuesRestAPIBCResponse getUPBGListOfValuesRestAPIBC() {
        return uPBGListOfValuesRestAPIBC;
    }

    public void setUPBGListOfValuesRestAPIBC(UPBGListOfValuesRestAPIBCResponse uPBGListOfValuesRestAPIBC) {
        this.uPBGListOfValuesRestAPIBC = uPBGListOfValuesRestAPIBC;
    }

}
