/*
 * Gson mapping that wraps one AssetMgmtAsset under the JSON key "Asset Mgmt - Asset". The spaces
 * and hyphen in that key are why the explicit SerializedName is needed.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.PostProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOfAssetManagementInsertAsset {

    @SerializedName("Asset Mgmt - Asset")
    @Expose
    private AssetMgmtAsset assetMgmtAsset;

    public AssetMgmtAsset getAssetMgmtAsset() {
        return assetMgmtAsset;
    }

    public void setAssetMgmtAsset(AssetMgmtAsset assetMgmtAsset) {
        this.assetMgmtAsset = assetMgmtAsset;
    }

}
