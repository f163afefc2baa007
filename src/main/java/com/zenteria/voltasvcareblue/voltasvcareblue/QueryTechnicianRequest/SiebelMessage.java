/*
 * Carries three header strings and the authorization list that Body places under its SiebelMessage
 * key, and Gson maps each public field to the capitalized key in its annotation. The request tree
 * is built bottom-up: first UPBGTechnicianAuthorizationBC, then the list wrapper, then this
 * message, then Body and finally QueryTechnicianRequest.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest;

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
    @SerializedName("ListOfUPBGBranchAuthorizationRequestIO")
    @Expose
    public ListOfUPBGBranchAuthorizationRequestIO listOfUPBGBranchAuthorizationRequestIO;

    public SiebelMessage(String messageType, String intObjectName, String intObjectFormat, ListOfUPBGBranchAuthorizationRequestIO listOfUPBGBranchAuthorizationRequestIO)
    {
        this.messageType=messageType;
        this.intObjectName=intObjectName;
        this.intObjectFormat=intObjectFormat;
        this.listOfUPBGBranchAuthorizationRequestIO=listOfUPBGBranchAuthorizationRequestIO;
    }
}
