/*
 * Carries the three message header strings and the list wrapper for a detail query. The class has
 * no setters, so the constructor fills all four fields at once, though the public fields can still
 * be assigned directly.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SiebelMessage {
    @SerializedName("MessageType")
    @Expose
    public String messageType;
    @SerializedName("IntObjectName")
    @Expose
    public String intObjectName;
    @SerializedName("IntObjectFormat")
    @Expose
    public String intObjectFormat;
    /**
     * Serialized under a key equal to the class name, so the JSON nests ListOfUPBGSRDetailAPIIO
     * and then UPBGAPIDetailSRBC.
     */
    @SerializedName("ListOfUPBGSRDetailAPIIO")
    @Expose
    public ListOfUPBGSRDetailAPIIO listOfUPBGSRDetailAPIIO;

    public SiebelMessage(String messageType, String intObjectName, String intObjectFormat, ListOfUPBGSRDetailAPIIO listOfUPBGSRDetailAPIIO) {
        this.messageType = messageType;
        this.intObjectName = intObjectName;
        this.intObjectFormat = intObjectFormat;
        this.listOfUPBGSRDetailAPIIO = listOfUPBGSRDetailAPIIO;
    }
}
