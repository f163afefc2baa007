/*
 * Carries the fields of one service request as a plain Gson data object. Each private String is
 * bound to a JSON key, many of them with spaces, through @SerializedName, and is read or written
 * through a matching getter and setter. No method checks or converts a value, so whatever string a
 * caller sets is what Gson writes, and a field that was never set stays null.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UPBGServiceRequestRestAPIBCReq {

    /**
     * DuplicateReason and DuplicateReasonRemarks start with a capital letter, unlike the other
     * fields, so their setters assign to them without this. while keeping lower-case parameter
     * names.
     */
    @SerializedName("DuplicateReason")
    @Expose
    private String DuplicateReason;

    @SerializedName("DuplicateReasonRemarks")
    @Expose
    private String DuplicateReasonRemarks;

    @SerializedName("Id")
    @Expose
    private String id;
    /**
     * Keys such as "SR Type" contain spaces, so they cannot be derived from the Java names and
     * must be kept exactly as written here.
     */
    @SerializedName("SR Type")
    @Expose
    private String sRType;
    @SerializedName("SR Sub Type")
    @Expose
    private String sRSubType;
    @SerializedName("UPBG Product Category")
    @Expose
    private String uPBGProductCategory;
    @SerializedName("UPBG Product Group")
    @Expose
    private String uPBGProductGroup;
    @SerializedName("UPBG Capacity")
    @Expose
    private String uPBGCapacity;
    /**
     * This value is held as a String, so its date and time format is whatever the caller supplies;
     * nothing here parses or checks it, and the same holds for purchaseDate.
     */
    @SerializedName("UPBG Appointment Date Time")
    @Expose
    private String uPBGAppointmentDateTime;
    @SerializedName("Lot Number")
    @Expose
    private String lotNumber;
    @SerializedName("UPBG Symptom")
    @Expose
    private String uPBGSymptom;
    @SerializedName("Purchase Date")
    @Expose
    private String purchaseDate;
    @SerializedName("Job Type")
    @Expose
    private String jobType;
    @SerializedName("Product Location")
    @Expose
    private String productLocation;
    /**
     * The dealer id and the dealer name are separate fields with no link between them; setting one
     * leaves the other as it was.
     */
    @SerializedName("Selected SR Routing Dealer Id")
    @Expose
    private String selectedSRRoutingDealerId;
    @SerializedName("Selected SR Routing Dealer")
    @Expose
    private String selectedSRRoutingDealer;

    @SerializedName("Customer Comments")
    @Expose
    private String customerComments;
    @SerializedName("Key Account Name")
    @Expose
    private String keyAccountName;
    /**
     * This field is sent under the key "INS Requested By", while the getter and setter use the
     * Java name insRequestedBy.
     */
    @SerializedName("INS Requested By")
    @Expose
    private String insRequestedBy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getUPBGProductCategory() {
        return uPBGProductCategory;
    }

    public void setUPBGProductCategory(String uPBGProductCategory) {
        this.uPBGProductCategory = uPBGProductCategory;
    }

    public String getUPBGProductGroup() {
        return uPBGProductGroup;
    }

    public void setUPBGProductGroup(String uPBGProductGroup) {
        this.uPBGProductGroup = uPBGProductGroup;
    }

    public String getUPBGCapacity() {
        return uPBGCapacity;
    }

    public void setUPBGCapacity(String uPBGCapacity) {
        this.uPBGCapacity = uPBGCapacity;
    }

    public String getUPBGAppointmentDateTime() {
        return uPBGAppointmentDateTime;
    }

    public void setUPBGAppointmentDateTime(String uPBGAppointmentDateTime) {
        this.uPBGAppointmentDateTime = uPBGAppointmentDateTime;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public String getUPBGSymptom() {
        return uPBGSymptom;
    }

    public void setUPBGSymptom(String uPBGSymptom) {
        this.uPBGSymptom = uPBGSymptom;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getProductLocation() {
        return productLocation;
    }

    public void setProductLocation(String productLocation) {
        this.productLocation = productLocation;
    }

    public String getSelectedSRRoutingDealerId() {
        return selectedSRRoutingDealerId;
    }

    public void setSelectedSRRoutingDealerId(String selectedSRRoutingDealerId) {
        this.selectedSRRoutingDealerId = selectedSRRoutingDealerId;
    }

    public String getSelectedSRRoutingDealer() {
        return selectedSRRoutingDealer;
    }

    public void setSelectedSRRoutingDealer(String selectedSRRoutingDealer) {
        this.selectedSRRoutingDealer = selectedSRRoutingDealer;
    }

    public String getCustomerComments() {
        return customerComments;
    }

    public void setCustomerComments(String customerComments) {
        this.customerComments = customerComments;
    }

    public String getKeyAccountName() {
        return keyAccountName;
    }

    public void setKeyAccountName(String keyAccountName) {
        this.keyAccountName = keyAccountName;
    }

    public String getInsRequestedBy() {
        return insRequestedBy;
    }

    public void setInsRequestedBy(String insRequestedBy) {
        this.insRequestedBy = insRequestedBy;
    }

    /**
     * The accessors for the capitalised fields follow the same plain get and set pattern. Gson
     * reads and writes the fields themselves, not these methods.
     */
    public String getDuplicateReasonRemarks() {
        return DuplicateReasonRemarks;
    }

    public void setDuplicateReasonRemarks(String duplicateReasonRemarks) {
        DuplicateReasonRemarks = duplicateReasonRemarks;
    }

    public String getDuplicateReason() {
        return DuplicateReason;
    }

    public void setDuplicateReason(String duplicateReason) {
        DuplicateReason = duplicateReason;
    }
}
