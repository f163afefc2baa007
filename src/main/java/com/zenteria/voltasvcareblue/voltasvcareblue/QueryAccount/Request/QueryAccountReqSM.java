/*
 * Builds the top of the account query: a caller sets the three message header strings and the
 * nested list holding the filter, then Gson writes each under its @SerializedName key. There are
 * only setters, so the object serves for sending, not reading. Any field left unset is null and,
 * under Gson's default settings, left out of the JSON.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "SiebelMessage" envelope of the account query.
 */
public class QueryAccountReqSM {

    @SerializedName("MessageType")
    @Expose
    private String messageType;
    @SerializedName("IntObjectName")
    @Expose
    private String intObjectName;
    @SerializedName("IntObjectFormat")
    @Expose
    private String intObjectFormat;
    @SerializedName("ListOfUPBGAccountRestAPIIO")
    @Expose
    private QueryAccountListOfUPBGAccountRestAPIIOReq listOfUPBGAccountRestAPIIO;

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setIntObjectName(String intObjectName) {
        this.intObjectName = intObjectName;
    }

    public void setIntObjectFormat(String intObjectFormat) {
        this.intObjectFormat = intObjectFormat;
    }

    public void setListOfUPBGAccountRestAPIIO(QueryAccountListOfUPBGAccountRestAPIIOReq listOfUPBGAccountRestAPIIO) {
        this.listOfUPBGAccountRestAPIIO = listOfUPBGAccountRestAPIIO;
    }
}
