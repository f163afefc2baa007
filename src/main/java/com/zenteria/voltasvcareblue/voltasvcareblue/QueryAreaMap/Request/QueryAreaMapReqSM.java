/*
 * Message level of the area-map query request, reached as body.SiebelMessage. It holds three
 * String header fields beside the ListOfUPBGAreaMasterIO wrapper that carries the query object.
 * Gson matches each field by its @SerializedName key, not its Java name, and with Gson's default
 * settings a field still null is left out of the output.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryAreaMapReqSM {

    @SerializedName("IntObjectFormat")
    @Expose
    private String intObjectFormat;
    @SerializedName("IntObjectName")
    @Expose
    private String intObjectName;
    /**
     * The request puts its single query object one level down inside this wrapper, while the
     * response message lists its results directly.
     */
    @SerializedName("ListOfUPBGAreaMasterIO")
    @Expose
    private ListOfUPBGAreaMasterIOReq listOfUPBGAreaMasterIO;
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

    public ListOfUPBGAreaMasterIOReq getListOfUPBGAreaMasterIO() {
        return listOfUPBGAreaMasterIO;
    }

    public void setListOfUPBGAreaMasterIO(ListOfUPBGAreaMasterIOReq listOfUPBGAreaMasterIO) {
        this.listOfUPBGAreaMasterIO = listOfUPBGAreaMasterIO;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

}
