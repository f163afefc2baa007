/*
 * Wraps one AssetMgmtAssetNew query object under the key "Asset Mgmt - Asset_New" in the asset
 * query request. The key contains spaces and a hyphen, so it maps only through the @SerializedName
 * value.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOfAssetMgmtAssetQueryAssetAPIIO {

    @SerializedName("Asset Mgmt - Asset_New")
    @Expose
    private AssetMgmtAssetNew assetMgmtAssetNew;

    public AssetMgmtAssetNew getAssetMgmtAssetNew() {
        return assetMgmtAssetNew;
    }

    public void setAssetMgmtAssetNew(AssetMgmtAssetNew assetMgmtAssetNew) {
        this.assetMgmtAssetNew = assetMgmtAssetNew;
    }

}
