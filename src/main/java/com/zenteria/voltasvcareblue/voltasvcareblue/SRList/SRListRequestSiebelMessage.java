/*
 * Builds the top of the SR list query: the caller sets the three header strings and the nested
 * list object, and Gson writes each under its @SerializedName key. With setters only, the object
 * is for building a request, and unset fields remain null.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SRList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "SiebelMessage" envelope of the SR list query.
 */
public class SRListRequestSiebelMessage {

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
     * The key and the field name differ only in the case of the first letter, so the explicit name
     * is what keeps the uppercase "L" in the JSON.
     */
    @SerializedName("ListOfUPBGMobileSRListIO")
    @Expose
    private ListOfUPBGMobileSRListIO listOfUPBGMobileSRListIO;

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setIntObjectName(String intObjectName) {
        this.intObjectName = intObjectName;
    }

    public void setIntObjectFormat(String intObjectFormat) {
        this.intObjectFormat = intObjectFormat;
    }

    public void setListOfUPBGMobileSRListIO(ListOfUPBGMobileSRListIO listOfUPBGMobileSRListIO) {
        this.listOfUPBGMobileSRListIO = listOfUPBGMobileSRListIO;
    }
}
