/*
 * One service request row from the SR list response, which Gson reads from each element of the
 * UPBGMobileSRListBC array into private string fields. Every value, including dates, times,
 * statuses and the VIP marker, stays a raw string, so callers must parse or compare the values
 * themselves. Getters and setters pass values through unchanged, and a key missing from the row
 * leaves its field null.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SRList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UPBGMobileSRListBCResponse {
    @SerializedName("CallType")
    @Expose
    private String callType;
    @SerializedName("CustomerArea")
    @Expose
    private String customerArea;
    /**
     * Kept as the raw text from the response, since no date parsing happens here; a format change
     * therefore shows up only where callers parse the value.
     */
    @SerializedName("OpenDate")
    @Expose
    private String openDate;
    /**
     * The Java field starts with a lowercase s, so its accessors are getSRNumber and setSRNumber.
     * Renaming the field does not change the JSON key, which comes from the annotation.
     */
    @SerializedName("SRNumber")
    @Expose
    private String sRNumber;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("CustomerNumber")
    @Expose
    private String customerNumber;
    @SerializedName("CustomerComment")
    @Expose
    private String customerComment;
    @SerializedName("TechId")
    @Expose
    private String techId;
    @SerializedName("VisitStatus")
    @Expose
    private String visitStatus;
    @SerializedName("ContactPhone")
    @Expose
    private String contactPhone;
    /**
     * Stored as a string, not a boolean, so whatever flag text the response carries is kept
     * unchanged.
     */
    @SerializedName("VIP")
    @Expose
    private String vIP;
    /**
     * The key ProductPojo maps to productCategory. The Java field can be renamed freely as long as
     * the annotation keeps matching the response key.
     */
    @SerializedName("ProductPojo")
    @Expose
    private String productCategory;
    @SerializedName("Severity")
    @Expose
    private String severity;
    @SerializedName("SRStatus")
    @Expose
    private String sRStatus;
    /**
     * The key contains spaces, which only the annotation can express.
     */
    @SerializedName("Tech Assign Time")
    @Expose
    private String techAssignTime;

    /**
     * Raw text, like OpenDate; a missing key leaves the field null.
     */
    @SerializedName("VisitAppointmentDate")
    @Expose
    private String visitAppointmentDate;

    /**
     * A separate key from SRStatus, and both values are stored unchanged.
     */
    @SerializedName("SRSubStatus")
    @Expose
    private String sRSubStatus;

    /**
     * Read as a key independent of SRNumber, and nothing in this class links the two values.
     */
    @SerializedName("ActivitySRId")
    @Expose
    private String activitySRId;

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCustomerArea() {
        return customerArea;
    }

    public void setCustomerArea(String customerArea) {
        this.customerArea = customerArea;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getSRNumber() {
        return sRNumber;
    }

    public void setSRNumber(String sRNumber) {
        this.sRNumber = sRNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getCustomerComment() {
        return customerComment;
    }

    public void setCustomerComment(String customerComment) {
        this.customerComment = customerComment;
    }

    public String getTechId() {
        return techId;
    }

    public void setTechId(String techId) {
        this.techId = techId;
    }

    public String getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(String visitStatus) {
        this.visitStatus = visitStatus;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getVIP() {
        return vIP;
    }

    public void setVIP(String vIP) {
        this.vIP = vIP;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getSRStatus() {
        return sRStatus;
    }

    public void setSRStatus(String sRStatus) {
        this.sRStatus = sRStatus;
    }

    public String getTechAssignTime() {
        return techAssignTime;
    }

    public void setTechAssignTime(String techAssignTime) {
        this.techAssignTime = techAssignTime;
    }

    public String getVisitAppointmentDate() {
        return visitAppointmentDate;
    }

    public void setVisitAppointmentDate(String visitAppointmentDate) {
        this.visitAppointmentDate = visitAppointmentDate;
    }

    public String getSRSubStatus() {
        return sRSubStatus;
    }

    public void setSRSubStatus(String sRSubStatus) {
        this.sRSubStatus = sRSubStatus;
    }

    public String getActivitySRId() {
        return activitySRId;
    }

    public void setActivitySRId(String activitySRId) {
        this.activitySRId = activitySRId;
    }


}
