/*
 * Message level of the asset query response. It has String header fields, including MessageId, and
 * the asset records as a list of AssetMgmtAssetNewResponse under "Asset Mgmt - Asset_New". The
 * request uses that same key for a single object inside a ListOf wrapper, while here it names a
 * JSON array directly under the message.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryAssetResponseSM {

    @SerializedName("IntObjectFormat")
    @Expose
    private String intObjectFormat;
    @SerializedName("MessageId")
    @Expose
    private String messageId;
    @SerializedName("IntObjectName")
    @Expose
    private String intObjectName;
    @SerializedName("MessageType")
    @Expose
    private String messageType;
    /**
     * Null until Gson finds the key and still null if the response omits it, so check it before
     * iterating. An empty array gives an empty list.
     */
    @SerializedName("Asset Mgmt - Asset_New")
    @Expose
    private List<AssetMgmtAssetNewResponse> assetMgmtAssetNew = null;

    public String getIntObjectFormat() {
        return intObjectFormat;
    }

    public void setIntObjectFormat(String intObjectFormat) {
        this.intObjectFormat = intObjectFormat;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getIntObjectName() {
        return intObjectName;
    }

    public void setIntObjectName(String intObjectName) {
        this.intObjectName = intObjectName;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public List<AssetMgmtAssetNewResponse> getAssetMgmtAssetNew() {
        return assetMgmtAssetNew;
    }

    /**
     * Keeps the caller's list reference, so changes made to that list afterwards appear through
     * the getter.
     */
    public void setAssetMgmtAssetNew(List<AssetMgmtAssetNewResponse> assetMgmtAssetNew) {
        this.assetMgmtAssetNew = assetMgmtAssetNew;
    }

}
