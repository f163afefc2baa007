/*
 * Holds the message type, the integration object name and format, and the asset list; Gson writes
 * each under the JSON key in its SerializedName.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.PostProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "SiebelMessage" envelope of the CheckAsset and InsertAsset requests.
 */
public class PostProductRequestSM {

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
     * The key "ListOfAsset Management - Insert Asset" contains spaces and a hyphen, so it can only
     * be given through SerializedName and cannot be derived from the field name. Until the setter
     * is called, the field is null and the message carries no asset.
     */
    @SerializedName("ListOfAsset Management - Insert Asset")
    @Expose
    private ListOfAssetManagementInsertAsset listOfAssetManagementInsertAsset;

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setIntObjectName(String intObjectName) {
        this.intObjectName = intObjectName;
    }

    public void setIntObjectFormat(String intObjectFormat) {
        this.intObjectFormat = intObjectFormat;
    }

    public void setListOfAssetManagementInsertAsset(ListOfAssetManagementInsertAsset listOfAssetManagementInsertAsset) {
        this.listOfAssetManagementInsertAsset = listOfAssetManagementInsertAsset;
    }
}
