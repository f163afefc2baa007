/*
 * Gson model for one account record in the account-query response: thirty String fields read from
 * JSON keys that often contain spaces, plus three nested lists typed
 * QueryAccountUPBGAddressRestAPIBC, QueryAccountUPBGInstalledAssetRestAPIBC and
 * QueryAccountUPBGServiceRequestRestAPIBC. Getters and setters only store and return values, so
 * any defaulting, validation or conversion is left to callers, and every field whose key is
 * missing stays null.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Final, so it cannot be subclassed; with no constructor declared, Gson instantiates it through
 * the implicit no-argument one.
 */
public final class QueryAccountUPBGAccountRestAPIBCRes {
    /**
     * Each key must match the JSON exactly, spaces and case included; a differently spelled key
     * leaves its field null instead of failing.
     */
    @SerializedName("Master Account Id")
    @Expose
    private String masterAccountId;
    /**
     * Every String field accepts a JSON string, number or boolean, which Gson keeps as text, so 42
     * arrives as "42"; an object or array under one of these keys makes parsing throw.
     */
    @SerializedName("Drug Spent Currency Code")
    @Expose
    private String drugSpentCurrencyCode;
    @SerializedName("Street Address")
    @Expose
    private String streetAddress;
    @SerializedName("Group Type Code")
    @Expose
    private String groupTypeCode;
    @SerializedName("Party Type Code")
    @Expose
    private String partyTypeCode;
    @SerializedName("Account Type")
    @Expose
    private String accountType;
    /**
     * "Integration Id", "Master Account Id", "Id" and "Party UId" are separate keys, each bound to
     * its own field; none is filled from another.
     */
    @SerializedName("Integration Id")
    @Expose
    private String integrationId;
    @SerializedName("Landmark")
    @Expose
    private String landmark;
    @SerializedName("Parent")
    @Expose
    private String parent;
    /**
     * Mapped from the same "Registered Phone" key that QueryAccountUPBGAccountRestAPIBCReq writes
     * in the request.
     */
    @SerializedName("Registered Phone")
    @Expose
    private String registeredPhone;
    @SerializedName("Privacy Code")
    @Expose
    private String privacyCode;
    @SerializedName("Account Name")
    @Expose
    private String accountName;
    /**
     * Kept as sent, with no trimming or format check; null if the JSON omits it.
     */
    @SerializedName("Alternate Phone")
    @Expose
    private String alternatePhone;
    @SerializedName("Sub Type")
    @Expose
    private String subType;
    @SerializedName("Key Account Name")
    @Expose
    private String keyAccountName;
    /**
     * PrimaryAddressId is text only; nothing here checks that it matches an entry of the address
     * list.
     */
    @SerializedName("PrimaryAddressId")
    @Expose
    private String primaryAddressId;
    @SerializedName("DUNS Number")
    @Expose
    private String dUNSNumber;
    @SerializedName("CSN")
    @Expose
    private String cSN;
    @SerializedName("Id")
    @Expose
    private String id;
    /**
     * Arrives as text, so callers must parse it and should expect null, not zero, when the key is
     * absent.
     */
    @SerializedName("Count Address")
    @Expose
    private String countAddress;
    /**
     * Stored as received with no format check.
     */
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Primary Key Account Id")
    @Expose
    private String primaryKeyAccountId;
    @SerializedName("Currency Code")
    @Expose
    private String currencyCode;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("Parent Key Account Name")
    @Expose
    private String parentKeyAccountName;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("Customer Account Group")
    private String customerAccountGroup;
    @Expose
    @SerializedName("Party UId")
    private String partyUId;
    /**
     * Flag text is not converted to boolean, so callers compare the raw strings.
     */
    @SerializedName("Internal Org Flag")
    @Expose
    private String internalOrgFlag;
    /**
     * Left without an initializer, unlike the two lists below, yet all three start null either
     * way; each is replaced only when the JSON holds an array under its key.
     */
    @SerializedName("UPBGAddressRestAPIBC")
    @Expose
    private List<QueryAccountUPBGAddressRestAPIBC> uPBGAddressRestAPIBC;
    /**
     * QueryAccountPMScheduleTypeAdapter handles only QueryAccountPMScheduleLineItemsTypeNw, not
     * these List fields, so with default list handling a lone object here instead of an array
     * makes parsing fail.
     */
    @SerializedName("UPBGInstalledAssetRestAPIBC")
    @Expose
    private List<QueryAccountUPBGInstalledAssetRestAPIBC> uPBGInstalledAssetRestAPIBC = null;
    @SerializedName("UPBGServiceRequestRestAPIBC")
    @Expose
    private List<QueryAccountUPBGServiceRequestRestAPIBC> uPBGServiceRequestRestAPIBC = null;

    /**
     * Read from the key "UPBG Validate Email Flag"; its value stays the raw text, so callers
     * decide which values count as set.
     */
    @Expose
    @SerializedName("UPBG Validate Email Flag")
    private String validate_flag;

    public String getMasterAccountId() {
        return masterAccountId;
    }

    public void setMasterAccountId(String masterAccountId) {
        this.masterAccountId = masterAccountId;
    }

    public String getDrugSpentCurrencyCode() {
        return drugSpentCurrencyCode;
    }


    /**
     * These accessors sit between the getter and setter of drugSpentCurrencyCode; member order has
     * no effect on behaviour or on Gson mapping.
     */
    public String getValidate_flag() {
        return validate_flag;
    }

    public void setValidate_flag(String validate_flag) {
        this.validate_flag = validate_flag;
    }

    public void setDrugSpentCurrencyCode(String drugSpentCurrencyCode) {
        this.drugSpentCurrencyCode = drugSpentCurrencyCode;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getGroupTypeCode() {
        return groupTypeCode;
    }

    public void setGroupTypeCode(String groupTypeCode) {
        this.groupTypeCode = groupTypeCode;
    }

    public String getPartyTypeCode() {
        return partyTypeCode;
    }

    public void setPartyTypeCode(String partyTypeCode) {
        this.partyTypeCode = partyTypeCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    /**
     * Returns the phone text as received; nothing here normalizes it to match the request value.
     */
    public String getRegisteredPhone() {
        return registeredPhone;
    }

    public void setRegisteredPhone(String registeredPhone) {
        this.registeredPhone = registeredPhone;
    }

    public String getPrivacyCode() {
        return privacyCode;
    }

    public void setPrivacyCode(String privacyCode) {
        this.privacyCode = privacyCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAlternatePhone() {
        return alternatePhone;
    }

    public void setAlternatePhone(String alternatePhone) {
        this.alternatePhone = alternatePhone;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getKeyAccountName() {
        return keyAccountName;
    }

    public void setKeyAccountName(String keyAccountName) {
        this.keyAccountName = keyAccountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getIntegrationId() {
        return integrationId;
    }

    public void setIntegrationId(String integrationId) {
        this.integrationId = integrationId;
    }
    public String getPrimaryAddressId() {
        return primaryAddressId;
    }

    public void setPrimaryAddressId(String primaryAddressId) {
        this.primaryAddressId = primaryAddressId;
    }

    public String getDUNSNumber() {
        return dUNSNumber;
    }

    public void setDUNSNumber(String dUNSNumber) {
        this.dUNSNumber = dUNSNumber;
    }

    public String getInternalOrgFlag() {
        return internalOrgFlag;
    }

    public void setInternalOrgFlag(String internalOrgFlag) {
        this.internalOrgFlag = internalOrgFlag;
    }

    public String getCSN() {
        return cSN;
    }

    public void setCSN(String cSN) {
        this.cSN = cSN;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw text of "Count Address"; it is not recomputed from the size of the address
     * list.
     */
    public String getCountAddress() {
        return countAddress;
    }

    public void setCountAddress(String countAddress) {
        this.countAddress = countAddress;
    }

    public String getCustomerAccountGroup() {
        return customerAccountGroup;
    }

    public void setCustomerAccountGroup(String customerAccountGroup) {
        this.customerAccountGroup = customerAccountGroup;
    }
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    /**
     * Separate from "Master Account Id" and "Parent Key Account Name"; each getter returns only
     * its own key's value.
     */
    public String getPrimaryKeyAccountId() {
        return primaryKeyAccountId;
    }

    public void setPrimaryKeyAccountId(String primaryKeyAccountId) {
        this.primaryKeyAccountId = primaryKeyAccountId;
    }

    public String getPartyUId() {
        return partyUId;
    }

    public void setPartyUId(String partyUId) {
        this.partyUId = partyUId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getParentKeyAccountName() {
        return parentKeyAccountName;
    }

    public void setParentKeyAccountName(String parentKeyAccountName) {
        this.parentKeyAccountName = parentKeyAccountName;
    }

    /**
     * Getters for the three lists hand back the stored reference, not a copy, so edits by callers
     * change this record, and a null result must be checked before use.
     */
    public List<QueryAccountUPBGAddressRestAPIBC> getUPBGAddressRestAPIBC() {
        return uPBGAddressRestAPIBC;
    }

    public void setUPBGAddressRestAPIBC(List<QueryAccountUPBGAddressRestAPIBC> uPBGAddressRestAPIBC) {
        this.uPBGAddressRestAPIBC = uPBGAddressRestAPIBC;
    }

    public List<QueryAccountUPBGInstalledAssetRestAPIBC> getUPBGInstalledAssetRestAPIBC() {
        return uPBGInstalledAssetRestAPIBC;
    }

    public void setUPBGInstalledAssetRestAPIBC(List<QueryAccountUPBGInstalledAssetRestAPIBC> uPBGInstalledAssetRestAPIBC) {
        this.uPBGInstalledAssetRestAPIBC = uPBGInstalledAssetRestAPIBC;
    }

    public List<QueryAccountUPBGServiceRequestRestAPIBC> getUPBGServiceRequestRestAPIBC() {
        return uPBGServiceRequestRestAPIBC;
    }

    public void setUPBGServiceRequestRestAPIBC(List<QueryAccountUPBGServiceRequestRestAPIBC> uPBGServiceRequestRestAPIBC) {
        this.uPBGServiceRequestRestAPIBC = uPBGServiceRequestRestAPIBC;
    }
}
