package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The stock filter: the dealer's site (account) id.
 */
public class AssetMgmtAssetNew {

    @SerializedName("Site Id")
    @Expose
    private String siteId;

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
