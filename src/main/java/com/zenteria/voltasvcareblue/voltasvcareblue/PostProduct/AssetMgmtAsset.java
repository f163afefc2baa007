/*
 * Gson writes the asset number, serial number, product name and site id under the JSON keys "Asset
 * Number", "Serial Number", "Product Name" and "Site Id".
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.PostProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The product to check or register.
 */
public class AssetMgmtAsset {

    @SerializedName("Asset Number")
    @Expose
    private String assetNumber;
    /**
     * All four values are Strings, so numbers such as the serial are sent as text exactly as set.
     */
    @SerializedName("Serial Number")
    @Expose
    private String serialNumber;
    @SerializedName("Product Name")
    @Expose
    private String productName;
    @SerializedName("Site Id")
    @Expose
    private String siteId;

    public void setAssetNumber(String assetNumber) {
        this.assetNumber = assetNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
