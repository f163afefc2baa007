/*
 * Message level of the insert-account request: two name and format Strings and a message type sit
 * beside the account container. The nesting runs InsertAccountReq, InsertAccountReqBody, this
 * class, ListOfUPBGAccountRestAPIIOReq, then UPBGAccountRestAPIBCReq.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertAccountReqSM {

    @SerializedName("IntObjectFormat")
    @Expose
    private String intObjectFormat;
    @SerializedName("IntObjectName")
    @Expose
    private String intObjectName;
    /**
     * Despite the ListOf name, this is a single JSON object, not an array, for example
     * "ListOfUPBGAccountRestAPIIO":{"UPBGAccountRestAPIBC":{...}}.
     */
    @SerializedName("ListOfUPBGAccountRestAPIIO")
    @Expose
    private ListOfUPBGAccountRestAPIIOReq listOfUPBGAccountRestAPIIO;
    @SerializedName("MessageType")
    @Expose
    private String messageType;

    public String getIntObjectFormat() {
        return intObjectFormat;
    }

    public void setIntObjectFormat(String intObjectFormat) {
        this.intObjectFormat = intObjectFormat;
    }

    public String getIntObjectName() {
        return intObjectName;
    }

    public void setIntObjectName(String intObjectName) {
        this.intObjectName = intObjectName;
    }

    public ListOfUPBGAccountRestAPIIOReq getListOfUPBGAccountRestAPIIO() {
        return listOfUPBGAccountRestAPIIO;
    }

    public void setListOfUPBGAccountRestAPIIO(ListOfUPBGAccountRestAPIIOReq listOfUPBGAccountRestAPIIO) {
        this.listOfUPBGAccountRestAPIIO = listOfUPBGAccountRestAPIIO;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
