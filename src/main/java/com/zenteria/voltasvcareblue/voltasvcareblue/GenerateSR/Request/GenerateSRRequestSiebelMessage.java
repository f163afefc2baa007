/*
 * Message layer of the service-request payload. It has three header strings under "MessageType",
 * "IntObjectName" and "IntObjectFormat", and the record wrapper under "ListOfUPBGSRValRestAPIIO".
 * A full payload is built inside out: new GenerateSRRequest(new GenerateSRRequestBody(status, new
 * GenerateSRRequestSiebelMessage(type, name, format, new
 * ListOfUPBGServiceRequestRestInsertAPIBO(bc)))). Gson then writes each layer nested under its
 * key.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenerateSRRequestSiebelMessage {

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
     * The JSON key differs from both the field name and the type name. Renaming either in Java
     * leaves the wire format unchanged; only editing the annotation changes it.
     */
    @SerializedName("ListOfUPBGSRValRestAPIIO")
    @Expose
    private ListOfUPBGServiceRequestRestInsertAPIBO listOfUPBGServiceRequestRestInsertAPIBO;

    /**
     * The three leading parameters are all Strings. Their order (type, object name, format) is
     * therefore not checked by the compiler, and swapping them silently sends values under the
     * wrong keys.
     */
    public GenerateSRRequestSiebelMessage(String messageType, String intObjectName, String intObjectFormat, ListOfUPBGServiceRequestRestInsertAPIBO listOfUPBGServiceRequestRestInsertAPIBO) {
        this.messageType = messageType;
        this.intObjectName = intObjectName;
        this.intObjectFormat = intObjectFormat;
        this.listOfUPBGServiceRequestRestInsertAPIBO = listOfUPBGServiceRequestRestInsertAPIBO;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getIntObjectName() {
        return intObjectName;
    }

    public void setIntObjectName(String intObjectName) {
        this.intObjectName = intObjectName;
    }

    public String getIntObjectFormat() {
        return intObjectFormat;
    }

    public void setIntObjectFormat(String intObjectFormat) {
        this.intObjectFormat = intObjectFormat;
    }

    public ListOfUPBGServiceRequestRestInsertAPIBO getListOfUPBGServiceRequestRestInsertAPIBO() {
        return listOfUPBGServiceRequestRestInsertAPIBO;
    }

    public void setListOfUPBGServiceRequestRestInsertAPIBO(ListOfUPBGServiceRequestRestInsertAPIBO listOfUPBGServiceRequestRestInsertAPIBO) {
        this.listOfUPBGServiceRequestRestInsertAPIBO = listOfUPBGServiceRequestRestInsertAPIBO;
    }
}
