/*
 * Holds the header strings and the record list for a list-of-values query. It uses the same layout
 * as the detail request's SiebelMessage but a different list key. The constructor sets the values,
 * and the getters and setters let callers read or change them before the request is serialized.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryLOV.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryLOVSiebelMessage {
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
     * This key sets the list-of-values payload apart from the detail payload, which otherwise
     * shares the same three header keys.
     */
    @SerializedName("ListOfUPBGListOfValuesRestIO")
    @Expose
    private ListOfUPBGListOfValuesRestIO listOfUPBGListOfValuesRestIO;

    /**
     * Takes the three headers in the same order as the detail request's SiebelMessage constructor,
     * then the list wrapper.
     */
    public QueryLOVSiebelMessage(String messageType, String intObjectName, String intObjectFormat, ListOfUPBGListOfValuesRestIO listOfUPBGListOfValuesRestIO) {
        this.messageType = messageType;
        this.intObjectName = intObjectName;
        this.intObjectFormat = intObjectFormat;
        this.listOfUPBGListOfValuesRestIO = listOfUPBGListOfValuesRestIO;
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

    public ListOfUPBGListOfValuesRestIO getListOfUPBGListOfValuesRestIO() {
        return listOfUPBGListOfValuesRestIO;
    }

    public void setListOfUPBGListOfValuesRestIO(ListOfUPBGListOfValuesRestIO listOfUPBGListOfValuesRestIO) {
        this.listOfUPBGListOfValuesRestIO = listOfUPBGListOfValuesRestIO;
    }

}
