/*
 * Builds the top of the stock query: a caller fills the three header strings and the nested asset
 * list, and Gson writes each under its @SerializedName key.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "SiebelMessage" envelope of the stock query.
 */
public class QueryAssetRequestSM {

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
     * The key contains spaces and a dash, so it can be matched only through this explicit name;
     * the Java field name plays no part in the JSON.
     */
    @SerializedName("ListOfAsset Mgmt - Asset QueryAssetAPI IO")
    @Expose
    private ListOfAssetMgmtAssetQueryAssetAPIIO listOfAssetMgmtAssetQueryAssetAPIIO;

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setIntObjectName(String intObjectName) {
        this.intObjectName = intObjectName;
    }

    public void setIntObjectFormat(String intObjectFormat) {
        this.intObjectFormat = intObjectFormat;
    }

    public void setListOfAssetMgmtAssetQueryAssetAPIIO(ListOfAssetMgmtAssetQueryAssetAPIIO listOfAssetMgmtAssetQueryAssetAPIIO) {
        this.listOfAssetMgmtAssetQueryAssetAPIIO = listOfAssetMgmtAssetQueryAssetAPIIO;
    }
}
