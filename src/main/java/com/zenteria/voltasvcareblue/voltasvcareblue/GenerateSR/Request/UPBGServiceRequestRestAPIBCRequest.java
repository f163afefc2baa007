/*
 * Carries one service request for Gson to serialize, with each String field written under the
 * spaced JSON key in its @SerializedName. Callers build it through one of two constructors: the
 * twenty-argument form fills the request details, and the twenty-two-argument form also adds the
 * duplicate reason and its remarks. Fields left null, such as the duplicate pair after the shorter
 * constructor, are dropped from Gson output unless the Gson instance serializes nulls. Several
 * fields, such as status, capacity and customer comments, have no accessor and are set only
 * through the constructors.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UPBGServiceRequestRestAPIBCRequest {

    /**
     * Keys with spaces are written exactly as given, for example {"External SR":"X1"} when
     * externalSr is "X1".
     */
    @SerializedName("External SR")
    @Expose
    private String ExternalSr;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Job Type")
    @Expose
    private String jobType;
    @SerializedName("SR Sub Type")
    @Expose
    private String sRSubType;
    /**
     * The JSON key is "Lot Number" although the field and its accessors say serialNumber, so the
     * value passed as serialNumber travels as the lot number.
     */
    @SerializedName("Lot Number")
    @Expose
    private String serialNumber;
    @SerializedName("SR Type")
    @Expose
    private String sRType;
    @SerializedName("UPBG Product Group")
    @Expose
    private String uPBGProductGroup;
    @SerializedName("Purchase Date")
    @Expose
    private String purchaseDate;
    @SerializedName("Account Id")
    @Expose
    private String accountId;
    @SerializedName("Key Account Name")
    @Expose
    private String keyAccountName;
    @SerializedName("Personal Location Id")
    @Expose
    private String personalLocationId;
    @SerializedName("Selected SR Routing Dealer Id")
    @Expose
    private String selectedSRRoutingDealerId;
    @SerializedName("Selected SR Routing Dealer")
    @Expose
    private String selectedSRRoutingDealer;
    @SerializedName("UPBG Symptom")
    @Expose
    private String uPBGSymptom;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("UPBG Product Category")
    @Expose
    private String uPBGProductCategory;
    @SerializedName("UPBG Capacity")
    @Expose
    private String uPBGCapacity;
    @SerializedName("Customer Comments")
    @Expose
    private String customerComments;
    @SerializedName("SR Category")
    @Expose
    private String SRCategory;
    @SerializedName("INS Requested By")
    @Expose
    private String insRequestedBy;
    @SerializedName("UPBG Appointment Date Time")
    @Expose
    private String uPBGAppointmentDateTime;

    /**
     * Unlike most keys here, this key and DuplicateReasonRemarks have no space. Only the
     * twenty-two-argument constructor or the setters fill them.
     */
    @SerializedName("DuplicateReason")
    @Expose
    private String DuplicateReason;

    public String getDuplicateReason() {
        return DuplicateReason;
    }

    public void setDuplicateReason(String duplicateReason) {
        DuplicateReason = duplicateReason;
    }

    public String getDuplicateReasonRemarks() {
        return DuplicateReasonRemarks;
    }

    public void setDuplicateReasonRemarks(String duplicateReasonRemarks) {
        DuplicateReasonRemarks = duplicateReasonRemarks;
    }

    @SerializedName("DuplicateReasonRemarks")
    @Expose
    private String DuplicateReasonRemarks;

    /**
     * Parameter order differs from field order: uPBGAppointmentDateTime comes right after
     * uPBGSymptom and before status. All parameters are Strings, so a caller that swaps two
     * arguments still compiles and the values land under the wrong JSON keys. DuplicateReason and
     * DuplicateReasonRemarks stay null here.
     */
    public UPBGServiceRequestRestAPIBCRequest(String externalSr, String id, String sRSubType, String serialNumber, String sRType, String uPBGProductGroup, String purchaseDate, String accountId, String keyAccountName, String personalLocationId, String selectedSRRoutingDealerId, String selectedSRRoutingDealer, String uPBGSymptom, String uPBGAppointmentDateTime, String status, String uPBGProductCategory, String uPBGCapacity, String customerComments, String SRCategory, String insRequestedBy) {
        // No this. prefix is needed because the field ExternalSr and the parameter externalSr
        // differ in case.
        ExternalSr = externalSr;
        this.id = id;
        this.sRSubType = sRSubType;
        this.serialNumber = serialNumber;
        this.sRType = sRType;
        this.uPBGProductGroup = uPBGProductGroup;
        this.purchaseDate = purchaseDate;
        this.accountId = accountId;
        this.keyAccountName = keyAccountName;
        this.personalLocationId = personalLocationId;
        this.selectedSRRoutingDealerId = selectedSRRoutingDealerId;
        this.selectedSRRoutingDealer = selectedSRRoutingDealer;
        this.uPBGSymptom = uPBGSymptom;
        this.uPBGAppointmentDateTime = uPBGAppointmentDateTime;
        this.status = status;
        this.uPBGProductCategory = uPBGProductCategory;
        this.uPBGCapacity = uPBGCapacity;
        this.customerComments = customerComments;
        this.SRCategory = SRCategory;
        this.insRequestedBy = insRequestedBy;
    }
    /**
     * Takes the same arguments in the same order as the shorter constructor, with the duplicate
     * reason and its remarks appended as the last two.
     */
    public UPBGServiceRequestRestAPIBCRequest(String externalSr, String id, String sRSubType, String serialNumber, String sRType, String uPBGProductGroup, String purchaseDate, String accountId, String keyAccountName, String personalLocationId, String selectedSRRoutingDealerId, String selectedSRRoutingDealer, String uPBGSymptom, String uPBGAppointmentDateTime, String status, String uPBGProductCategory, String uPBGCapacity, String customerComments, String SRCategory, String insRequestedBy,String DuplicateReason,String DuplicateReasonRemarks) {
        ExternalSr = externalSr;
        this.id = id;
        this.sRSubType = sRSubType;
        this.serialNumber = serialNumber;
        this.sRType = sRType;
        this.uPBGProductGroup = uPBGProductGroup;
        this.purchaseDate = purchaseDate;
        this.accountId = accountId;
        this.keyAccountName = keyAccountName;
        this.personalLocationId = personalLocationId;
        this.selectedSRRoutingDealerId = selectedSRRoutingDealerId;
        this.selectedSRRoutingDealer = selectedSRRoutingDealer;
        this.uPBGSymptom = uPBGSymptom;
        this.uPBGAppointmentDateTime = uPBGAppointmentDateTime;
        this.status = status;
        this.uPBGProductCategory = uPBGProductCategory;
        this.uPBGCapacity = uPBGCapacity;
        this.customerComments = customerComments;
        this.SRCategory = SRCategory;
        this.insRequestedBy = insRequestedBy;

            // These parameters share the field names, so the this. prefix is what assigns the
            // fields. Without it each line would assign the parameter to itself and both fields
            // would stay null.
            this. DuplicateReason=DuplicateReason;
        this. DuplicateReasonRemarks= DuplicateReasonRemarks;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * The appointment is a plain String; nothing here checks its format, so whatever text is set
     * is sent unchanged.
     */
    public String getUPBGAppointmentDateTime() {
        return uPBGAppointmentDateTime;
    }

    public void setUPBGAppointmentDateTime(String uPBGAppointmentDateTime) {
        this.uPBGAppointmentDateTime = uPBGAppointmentDateTime;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * SR type and SR sub type are independent Strings, and nothing here ties one to the other.
     */
    public String getSRType() {
        return sRType;
    }

    public void setSRType(String sRType) {
        this.sRType = sRType;
    }

    public String getSRSubType() {
        return sRSubType;
    }

    public void setSRSubType(String sRSubType) {
        this.sRSubType = sRSubType;
    }

    public String getUPBGProductGroup() {
        return uPBGProductGroup;
    }

    public void setUPBGProductGroup(String uPBGProductGroup) {
        this.uPBGProductGroup = uPBGProductGroup;
    }

    public String getKeyAccountName() {
        return keyAccountName;
    }

    public void setKeyAccountName(String keyAccountName) {
        this.keyAccountName = keyAccountName;
    }

    /**
     * Reads the value that is serialized under "Lot Number".
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getUPBGSymptom() {
        return uPBGSymptom;
    }

    public void setUPBGSymptom(String uPBGSymptom) {
        this.uPBGSymptom = uPBGSymptom;
    }

    public String getSelectedSRRoutingDealer() {
        return selectedSRRoutingDealer;
    }

    public void setSelectedSRRoutingDealer(String selectedSRRoutingDealer) {
        this.selectedSRRoutingDealer = selectedSRRoutingDealer;
    }

    /**
     * Dealer id and dealer name are stored separately, and nothing here keeps them matched.
     */
    public String getSelectedSRRoutingDealerId() {
        return selectedSRRoutingDealerId;
    }

    public void setSelectedSRRoutingDealerId(String selectedSRRoutingDealerId) {
        this.selectedSRRoutingDealerId = selectedSRRoutingDealerId;
    }

    public String getPersonalLocationId() {
        return personalLocationId;
    }

    public void setPersonalLocationId(String personalLocationId) {
        this.personalLocationId = personalLocationId;
    }
}
