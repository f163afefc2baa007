/*
 * Holds one asset record from the asset query response, one entry of the list that
 * QueryAssetResponseSM keeps under "Asset Mgmt - Asset_New". Each of its 31 fields is a String
 * mapped by @SerializedName to a JSON key that often contains spaces, so the keys, not the Java
 * names, decide parsing. No value is parsed or checked: dates, years and capacity stay as the text
 * received, and a key missing from the JSON leaves its field null.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetMgmtAssetNewResponse {

    /**
     * Account data arrives as name and Id pairs for Key Account, Owner Account, Service Account
     * and Key Account Parent. Each pair member is filled on its own, so one can be null while the
     * other is set.
     */
    @SerializedName("Key Account Id")
    @Expose
    private String keyAccountId;
    /**
     * The accessors say SAPDivisionCode while the field begins with a lowercase s. Gson maps by
     * field and key, so renaming an accessor has no effect on the JSON.
     */
    @SerializedName("SAP Division Code")
    @Expose
    private String sAPDivisionCode;
    @SerializedName("Selling Dealer")
    @Expose
    private String sellingDealer;
    @SerializedName("Product Id")
    @Expose
    private String productId;
    @SerializedName("Service Account Id")
    @Expose
    private String serviceAccountId;
    /**
     * Held as raw text, like Install Date, Purchase Date and Registered Date. No format is set
     * here, so any date arithmetic needs the caller to parse it first.
     */
    @SerializedName("Mfg Date")
    @Expose
    private String mfgDate;
    @SerializedName("Owner Account")
    @Expose
    private String ownerAccount;
    /**
     * This key is distinct from "UPBG Commission Invoice #" below. The two keys fill two separate
     * fields, uPBGCommissionInvoiceId and uPBGCommissionInvoice, so editing one must leave the
     * other alone.
     */
    @SerializedName("UPBG Commission Invoice Id")
    @Expose
    private String uPBGCommissionInvoiceId;
    @SerializedName("Branch Id")
    @Expose
    private String branchId;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("Owner Account Id")
    @Expose
    private String ownerAccountId;
    @SerializedName("Key Account Name")
    @Expose
    private String keyAccountName;
    /**
     * A String, not a number, so the year arrives unconverted and compares only as text.
     */
    @SerializedName("Model Year")
    @Expose
    private String modelYear;
    @SerializedName("Site Id")
    @Expose
    private String siteId;
    @SerializedName("Branch Name")
    @Expose
    private String branchName;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Asset Description")
    @Expose
    private String assetDescription;
    @SerializedName("UPBG Commission Invoice #")
    @Expose
    private String uPBGCommissionInvoice;
    @SerializedName("UPBG Commission Order Num")
    @Expose
    private String uPBGCommissionOrderNum;
    @SerializedName("Install Date")
    @Expose
    private String installDate;
    @SerializedName("Key Account Parent")
    @Expose
    private String keyAccountParent;
    @SerializedName("Key Account Parent Id")
    @Expose
    private String keyAccountParentId;
    @SerializedName("Purchase Date")
    @Expose
    private String purchaseDate;
    @SerializedName("Registered Date")
    @Expose
    private String registeredDate;
    @SerializedName("Asset Number")
    @Expose
    private String assetNumber;
    @SerializedName("Serial Number")
    @Expose
    private String serialNumber;
    @SerializedName("Service Account")
    @Expose
    private String serviceAccount;
    @SerializedName("Meter Location")
    @Expose
    private String meterLocation;
    @SerializedName("Product Name")
    @Expose
    private String productName;
    @SerializedName("Group")
    @Expose
    private String group;
    /**
     * Capacity is text, so any numeric conversion is left to the caller.
     */
    @SerializedName("Capacity")
    @Expose
    private String capacity;

    /**
     * The accessors store and return fields directly, with no defaults, trimming or validation. A
     * getter returns null for any key absent from the parsed JSON.
     */
    public String getKeyAccountId() {
        return keyAccountId;
    }

    public void setKeyAccountId(String keyAccountId) {
        this.keyAccountId = keyAccountId;
    }

    public String getSAPDivisionCode() {
        return sAPDivisionCode;
    }

    public void setSAPDivisionCode(String sAPDivisionCode) {
        this.sAPDivisionCode = sAPDivisionCode;
    }

    public String getSellingDealer() {
        return sellingDealer;
    }

    public void setSellingDealer(String sellingDealer) {
        this.sellingDealer = sellingDealer;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getServiceAccountId() {
        return serviceAccountId;
    }

    public void setServiceAccountId(String serviceAccountId) {
        this.serviceAccountId = serviceAccountId;
    }

    public String getMfgDate() {
        return mfgDate;
    }

    public void setMfgDate(String mfgDate) {
        this.mfgDate = mfgDate;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public String getUPBGCommissionInvoiceId() {
        return uPBGCommissionInvoiceId;
    }

    public void setUPBGCommissionInvoiceId(String uPBGCommissionInvoiceId) {
        this.uPBGCommissionInvoiceId = uPBGCommissionInvoiceId;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOwnerAccountId() {
        return ownerAccountId;
    }

    public void setOwnerAccountId(String ownerAccountId) {
        this.ownerAccountId = ownerAccountId;
    }

    public String getKeyAccountName() {
        return keyAccountName;
    }

    public void setKeyAccountName(String keyAccountName) {
        this.keyAccountName = keyAccountName;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAssetDescription() {
        return assetDescription;
    }

    public void setAssetDescription(String assetDescription) {
        this.assetDescription = assetDescription;
    }

    public String getUPBGCommissionInvoice() {
        return uPBGCommissionInvoice;
    }

    public void setUPBGCommissionInvoice(String uPBGCommissionInvoice) {
        this.uPBGCommissionInvoice = uPBGCommissionInvoice;
    }

    public String getUPBGCommissionOrderNum() {
        return uPBGCommissionOrderNum;
    }

    public void setUPBGCommissionOrderNum(String uPBGCommissionOrderNum) {
        this.uPBGCommissionOrderNum = uPBGCommissionOrderNum;
    }

    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public String getKeyAccountParent() {
        return keyAccountParent;
    }

    public void setKeyAccountParent(String keyAccountParent) {
        this.keyAccountParent = keyAccountParent;
    }

    public String getKeyAccountParentId() {
        return keyAccountParentId;
    }

    public void setKeyAccountParentId(String keyAccountParentId) {
        this.keyAccountParentId = keyAccountParentId;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getRegisteredDate() {
        return registeredDate;
    }

    public void setRegisteredDate(String registeredDate) {
        this.registeredDate = registeredDate;
    }

    public String getAssetNumber() {
        return assetNumber;
    }

    public void setAssetNumber(String assetNumber) {
        this.assetNumber = assetNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getServiceAccount() {
        return serviceAccount;
    }

    public void setServiceAccount(String serviceAccount) {
        this.serviceAccount = serviceAccount;
    }

    public String getMeterLocation() {
        return meterLocation;
    }

    public void setMeterLocation(String meterLocation) {
        this.meterLocation = meterLocation;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

}
