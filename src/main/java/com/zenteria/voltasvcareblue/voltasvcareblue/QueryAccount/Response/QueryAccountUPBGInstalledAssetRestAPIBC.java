/*
 * Holds one installed product record of an account, filled by Gson from the reply keys named in
 * each @SerializedName, with an absent key leaving its field null. Every value, the purchase date
 * and capacity included, stays the raw String from the reply, with no parsing into dates or
 * numbers here.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One installed product of an account in the QueryAccount reply.
 */
public class QueryAccountUPBGInstalledAssetRestAPIBC {

    @SerializedName("SerialNumber")
    @Expose
    private String serialNumber;
    /**
     * This field can be set but has no getter, so the product name cannot be read from outside the
     * class.
     */
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("ProductCategory")
    @Expose
    private String productCategory;
    @SerializedName("ProductGroup")
    @Expose
    private String productGroup;
    @SerializedName("ProductCapacity")
    @Expose
    private String productCapacity;
    @SerializedName("PurchasedFrom")
    @Expose
    private String purchasedFrom;
    /**
     * Kept as the reply's text, so its date format is whatever the reply carries.
     */
    @SerializedName("PurchaseDate")
    @Expose
    private String purchaseDate;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public String getProductCapacity() {
        return productCapacity;
    }

    public void setProductCapacity(String productCapacity) {
        this.productCapacity = productCapacity;
    }

    public String getPurchasedFrom() {
        return purchasedFrom;
    }

    public void setPurchasedFrom(String purchasedFrom) {
        this.purchasedFrom = purchasedFrom;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    /**
     * Stores the given text unchanged, with no format check.
     */
    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }
}
