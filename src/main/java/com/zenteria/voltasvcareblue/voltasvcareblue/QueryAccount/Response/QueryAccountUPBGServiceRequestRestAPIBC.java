/*
 * Flat record for one service-request element. Gson fills it reflectively, from a single object or
 * from each member of an array, and writes it back under the same JSON keys. Every field is a
 * String, so dates, numbers and flags keep the text the server sends. Each getter and setter only
 * reads or replaces one field, with no checks or conversion.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The implicit no-argument constructor lets Gson create an instance before setting each matched
 * field. Keys missing from the JSON leave their fields null, and keys not declared here are
 * skipped.
 */
public class QueryAccountUPBGServiceRequestRestAPIBC {

    @SerializedName("Account Id")
    @Expose
    private String accountId;
    @SerializedName("Account")
    @Expose
    private String account;
    /**
     * Every serialized name in the class must be distinct, or Gson rejects the class when it
     * builds its adapter. "Selected SR Routing Dealer Id" and "Selected SR Routing Dealer" are
     * separate keys.
     */
    @SerializedName("Selected SR Routing Dealer Id")
    @Expose
    private String selectedSRRoutingDealerId;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Impound Agency Id")
    @Expose
    private String impoundAgencyId;
    @SerializedName("Id")
    @Expose
    private String id;
    /**
     * Kept as raw text: no date parsing happens, so whatever format arrives passes through
     * unchecked.
     */
    @SerializedName("UPBG Appointment Date Time")
    @Expose
    private String uPBGAppointmentDateTime;
    @SerializedName("UPBG Symptom")
    @Expose
    private String uPBGSymptom;
    /**
     * As Strings, contact numbers keep leading zeros and plus signs that a numeric type would
     * drop.
     */
    @SerializedName("UPBG Alternate Contact Number")
    @Expose
    private String uPBGAlternateContactNumber;
    @SerializedName("UPBG Alternate Contact")
    @Expose
    private String uPBGAlternateContact;
    @SerializedName("Opened Date")
    @Expose
    private String openedDate;
    @SerializedName("Ticket Type")
    @Expose
    private String ticketType;
    /**
     * This key and the later "Purchase Date" are independent; both are kept as sent and never
     * reconciled.
     */
    @SerializedName("UPBG Purchase Date")
    @Expose
    private String uPBGPurchaseDate;
    @SerializedName("Personal Location Id")
    @Expose
    private String personalLocationId;
    @SerializedName("Key Account Name")
    @Expose
    private String keyAccountName;
    /**
     * "SR Number", "SR Id" and "Id" bind separately, so filling one never fills another.
     */
    @SerializedName("SR Number")
    @Expose
    private String sRNumber;
    @SerializedName("SR Id")
    @Expose
    private String sRId;
    @SerializedName("SR Sub Type")
    @Expose
    private String sRSubType;
    @SerializedName("Impound Agency Name")
    @Expose
    private String impoundAgencyName;
    @SerializedName("UPBG Calling from Number")
    @Expose
    private String uPBGCallingFromNumber;
    @SerializedName("Product Location")
    @Expose
    private String productLocation;
    @SerializedName("Selected SR Routing Dealer")
    @Expose
    private String selectedSRRoutingDealer;
    /**
     * The hyphen is part of the key and must appear in the JSON exactly as written here.
     */
    @SerializedName("Last Follow-Up Date")
    @Expose
    private String lastFollowUpDate;
    @SerializedName("SR Category")
    @Expose
    private String sRCategory;
    @SerializedName("UPBG Product Category")
    @Expose
    private String uPBGProductCategory;
    @SerializedName("SR Type")
    @Expose
    private String sRType;
    @SerializedName("Service Card")
    @Expose
    private String serviceCard;
    @SerializedName("Key Account Id")
    @Expose
    private String keyAccountId;
    /**
     * If the JSON holds a number instead of a string, Gson's String adapter still stores its text
     * form, so 9876 becomes "9876".
     */
    @SerializedName("Main Phone Number")
    @Expose
    private String mainPhoneNumber;
    @SerializedName("Lot Number")
    @Expose
    private String lotNumber;
    /**
     * A JSON null here leaves the field null, so callers must check it before using the text.
     */
    @SerializedName("Customer Comments")
    @Expose
    private String customerComments;
    @SerializedName("Job Type")
    @Expose
    private String jobType;
    @SerializedName("Branch Name")
    @Expose
    private String branchName;
    @SerializedName("UPBG Product Group")
    @Expose
    private String uPBGProductGroup;
    @SerializedName("Purchase Date")
    @Expose
    private String purchaseDate;
    @SerializedName("Row Status")
    @Expose
    private String rowStatus;
    @SerializedName("Closed Date")
    @Expose
    private String closedDate;
    @SerializedName("Lead SR Type")
    @Expose
    private String leadSRType;
    @SerializedName("Agreement Id")
    @Expose
    private String agreementId;
    /**
     * Binding depends only on this annotation value, which must keep its exact spelling. The Java
     * field name can change without affecting JSON.
     */
    @SerializedName("Purcahsed From Free")
    @Expose
    private String purcahsedFromFree;
    /**
     * Hyphenated key, matched the same way as "Last Follow-Up Date".
     */
    @SerializedName("Sub-Status")
    @Expose
    private String subStatus;
    @SerializedName("UPBG Capacity")
    @Expose
    private String uPBGCapacity;

    /**
     * Getters return the stored reference, which is null when the key was missing or null. Setters
     * accept any value including null, and Gson with default settings then leaves that key out
     * when writing.
     */
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSelectedSRRoutingDealerId() {
        return selectedSRRoutingDealerId;
    }

    public void setSelectedSRRoutingDealerId(String selectedSRRoutingDealerId) {
        this.selectedSRRoutingDealerId = selectedSRRoutingDealerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImpoundAgencyId() {
        return impoundAgencyId;
    }

    public void setImpoundAgencyId(String impoundAgencyId) {
        this.impoundAgencyId = impoundAgencyId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accessor names capitalise the field's first letter, so uPBG fields become getUPBG and
     * setUPBG. Gson ignores these methods and binds only through the fields.
     */
    public String getUPBGAppointmentDateTime() {
        return uPBGAppointmentDateTime;
    }

    public void setUPBGAppointmentDateTime(String uPBGAppointmentDateTime) {
        this.uPBGAppointmentDateTime = uPBGAppointmentDateTime;
    }

    public String getUPBGSymptom() {
        return uPBGSymptom;
    }

    public void setUPBGSymptom(String uPBGSymptom) {
        this.uPBGSymptom = uPBGSymptom;
    }

    public String getUPBGAlternateContactNumber() {
        return uPBGAlternateContactNumber;
    }

    public void setUPBGAlternateContactNumber(String uPBGAlternateContactNumber) {
        this.uPBGAlternateContactNumber = uPBGAlternateContactNumber;
    }

    public String getUPBGAlternateContact() {
        return uPBGAlternateContact;
    }

    public void setUPBGAlternateContact(String uPBGAlternateContact) {
        this.uPBGAlternateContact = uPBGAlternateContact;
    }

    public String getOpenedDate() {
        return openedDate;
    }

    public void setOpenedDate(String openedDate) {
        this.openedDate = openedDate;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getUPBGPurchaseDate() {
        return uPBGPurchaseDate;
    }

    public void setUPBGPurchaseDate(String uPBGPurchaseDate) {
        this.uPBGPurchaseDate = uPBGPurchaseDate;
    }

    public String getPersonalLocationId() {
        return personalLocationId;
    }

    public void setPersonalLocationId(String personalLocationId) {
        this.personalLocationId = personalLocationId;
    }

    public String getKeyAccountName() {
        return keyAccountName;
    }

    public void setKeyAccountName(String keyAccountName) {
        this.keyAccountName = keyAccountName;
    }

    /**
     * The same capitalisation applies to sR fields, which give getSR and setSR names.
     */
    public String getSRNumber() {
        return sRNumber;
    }

    public void setSRNumber(String sRNumber) {
        this.sRNumber = sRNumber;
    }

    public String getSRId() {
        return sRId;
    }

    public void setSRId(String sRId) {
        this.sRId = sRId;
    }

    public String getSRSubType() {
        return sRSubType;
    }

    public void setSRSubType(String sRSubType) {
        this.sRSubType = sRSubType;
    }

    public String getImpoundAgencyName() {
        return impoundAgencyName;
    }

    public void setImpoundAgencyName(String impoundAgencyName) {
        this.impoundAgencyName = impoundAgencyName;
    }

    public String getUPBGCallingFromNumber() {
        return uPBGCallingFromNumber;
    }

    public void setUPBGCallingFromNumber(String uPBGCallingFromNumber) {
        this.uPBGCallingFromNumber = uPBGCallingFromNumber;
    }

    public String getProductLocation() {
        return productLocation;
    }

    public void setProductLocation(String productLocation) {
        this.productLocation = productLocation;
    }

    public String getSelectedSRRoutingDealer() {
        return selectedSRRoutingDealer;
    }

    public void setSelectedSRRoutingDealer(String selectedSRRoutingDealer) {
        this.selectedSRRoutingDealer = selectedSRRoutingDealer;
    }

    public String getLastFollowUpDate() {
        return lastFollowUpDate;
    }

    public void setLastFollowUpDate(String lastFollowUpDate) {
        this.lastFollowUpDate = lastFollowUpDate;
    }

    public String getSRCategory() {
        return sRCategory;
    }

    public void setSRCategory(String sRCategory) {
        this.sRCategory = sRCategory;
    }

    public String getUPBGProductCategory() {
        return uPBGProductCategory;
    }

    public void setUPBGProductCategory(String uPBGProductCategory) {
        this.uPBGProductCategory = uPBGProductCategory;
    }

    public String getSRType() {
        return sRType;
    }

    public void setSRType(String sRType) {
        this.sRType = sRType;
    }

    public String getServiceCard() {
        return serviceCard;
    }

    public void setServiceCard(String serviceCard) {
        this.serviceCard = serviceCard;
    }

    public String getKeyAccountId() {
        return keyAccountId;
    }

    public void setKeyAccountId(String keyAccountId) {
        this.keyAccountId = keyAccountId;
    }

    public String getMainPhoneNumber() {
        return mainPhoneNumber;
    }

    public void setMainPhoneNumber(String mainPhoneNumber) {
        this.mainPhoneNumber = mainPhoneNumber;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public String getCustomerComments() {
        return customerComments;
    }

    public void setCustomerComments(String customerComments) {
        this.customerComments = customerComments;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getUPBGProductGroup() {
        return uPBGProductGroup;
    }

    public void setUPBGProductGroup(String uPBGProductGroup) {
        this.uPBGProductGroup = uPBGProductGroup;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getRowStatus() {
        return rowStatus;
    }

    public void setRowStatus(String rowStatus) {
        this.rowStatus = rowStatus;
    }

    public String getClosedDate() {
        return closedDate;
    }

    public void setClosedDate(String closedDate) {
        this.closedDate = closedDate;
    }

    public String getLeadSRType() {
        return leadSRType;
    }

    public void setLeadSRType(String leadSRType) {
        this.leadSRType = leadSRType;
    }

    public String getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
    }

    /**
     * The accessor keeps the key's spelling, so callers must use this exact name.
     */
    public String getPurcahsedFromFree() {
        return purcahsedFromFree;
    }

    public void setPurcahsedFromFree(String purcahsedFromFree) {
        this.purcahsedFromFree = purcahsedFromFree;
    }

    public String getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(String subStatus) {
        this.subStatus = subStatus;
    }

    public String getUPBGCapacity() {
        return uPBGCapacity;
    }

    public void setUPBGCapacity(String uPBGCapacity) {
        this.uPBGCapacity = uPBGCapacity;
    }

}
