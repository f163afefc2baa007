/*
 * Holds the message type, the integration object name and format, and the list-of-values filter;
 * Gson writes each under the JSON key in its SerializedName.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "SiebelMessage" envelope of the list-of-values request.
 */
public class LOVProductRequestSM {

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
     * The filter values nest inside this envelope under "ListOfUPBGListValuesRestIO"; until
     * setListOfUPBGListValuesRestIO is called, this field is null and the message carries no
     * filter.
     */
    @SerializedName("ListOfUPBGListValuesRestIO")
    @Expose
    private ListOfUPBGListValuesRestIO listOfUPBGListValuesRestIO;

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setIntObjectName(String intObjectName) {
        this.intObjectName = intObjectName;
    }

    public void setIntObjectFormat(String intObjectFormat) {
        this.intObjectFormat = intObjectFormat;
    }

    public void setListOfUPBGListValuesRestIO(ListOfUPBGListValuesRestIO listOfUPBGListValuesRestIO) {
        this.listOfUPBGListValuesRestIO = listOfUPBGListValuesRestIO;
    }
}
