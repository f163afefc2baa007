/*
 * Gson model for one record of the purchase response list, holding seventeen text values whose
 * JSON keys contain spaces, so each field relies on @SerializedName to be matched. Getters and
 * setters only store and return values, with no defaulting or checks.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.PurchaseFrom;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseFromUPBGSALESSSDQUERYRestBCRes {

    /**
     * Every field is a String: Gson stores a JSON number or boolean under these keys as its text,
     * so 12345 becomes "12345", while an object or array here makes parsing fail.
     */
    @SerializedName("Type")
    @Expose
    private String type;
    /**
     * Keys match exactly, including case and spaces, so "AccountStatus" or "account status" in the
     * JSON leaves this field null without any error.
     */
    @SerializedName("Account Status")
    @Expose
    private String accountStatus;
    @SerializedName("Party Type Code")
    @Expose
    private String partyTypeCode;
    /**
     * Kept as text, so leading zeros in a string value survive; callers needing a number must
     * parse it and handle null.
     */
    @SerializedName("Pincode")
    @Expose
    private String pincode;
    /**
     * Flag values stay as the text the JSON sent; nothing converts them to boolean, so callers
     * compare strings.
     */
    @SerializedName("Organization Flag")
    @Expose
    private String organizationFlag;
    @SerializedName("Organization Number")
    @Expose
    private String organizationNumber;
    @SerializedName("Parent Division Name")
    @Expose
    private String parentDivisionName;
    @SerializedName("Site")
    @Expose
    private String site;
    /**
     * Phone and fax values are stored unparsed, keeping any spaces or separators present in the
     * JSON.
     */
    @SerializedName("Main Phone Number")
    @Expose
    private String mainPhoneNumber;
    @SerializedName("District")
    @Expose
    private String district;
    /**
     * A record without this key gets null here, so code that uses it to identify a record must
     * check for that.
     */
    @SerializedName("Row Id")
    @Expose
    private String rowId;
    @SerializedName("City")
    @Expose
    private String city;
    /**
     * Partner Flag and Internal Org Flag are separate keys; neither is derived from "Organization
     * Flag".
     */
    @SerializedName("Partner Flag")
    @Expose
    private String partnerFlag;
    @SerializedName("Division Name")
    @Expose
    private String divisionName;
    @SerializedName("Internal Org Flag")
    @Expose
    private String internalOrgFlag;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("Main Fax Number")
    @Expose
    private String mainFaxNumber;

    /**
     * Any field whose key was absent from the JSON returns null from its getter.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getPartyTypeCode() {
        return partyTypeCode;
    }

    public void setPartyTypeCode(String partyTypeCode) {
        this.partyTypeCode = partyTypeCode;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getOrganizationFlag() {
        return organizationFlag;
    }

    public void setOrganizationFlag(String organizationFlag) {
        this.organizationFlag = organizationFlag;
    }

    public String getOrganizationNumber() {
        return organizationNumber;
    }

    public void setOrganizationNumber(String organizationNumber) {
        this.organizationNumber = organizationNumber;
    }

    public String getParentDivisionName() {
        return parentDivisionName;
    }

    public void setParentDivisionName(String parentDivisionName) {
        this.parentDivisionName = parentDivisionName;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getMainPhoneNumber() {
        return mainPhoneNumber;
    }

    public void setMainPhoneNumber(String mainPhoneNumber) {
        this.mainPhoneNumber = mainPhoneNumber;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPartnerFlag() {
        return partnerFlag;
    }

    public void setPartnerFlag(String partnerFlag) {
        this.partnerFlag = partnerFlag;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getInternalOrgFlag() {
        return internalOrgFlag;
    }

    public void setInternalOrgFlag(String internalOrgFlag) {
        this.internalOrgFlag = internalOrgFlag;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMainFaxNumber() {
        return mainFaxNumber;
    }

    public void setMainFaxNumber(String mainFaxNumber) {
        this.mainFaxNumber = mainFaxNumber;
    }
}
