/*
 * Holds one service visit record that Gson fills from JSON keys containing spaces, and that
 * Android can pass between components as a Parcelable. Every field is a String, and the Parcel
 * constructor reads them in exactly the order writeToParcel writes them, so the two must change
 * together. Most accessors return fields as stored. getHelperName, getTechFullName,
 * getProductGroup and getAddress build display text from several fields or substitute a default.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.VisitModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VisitModel implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates the array,
     * leaving every slot null.
     */
    public static final Creator<VisitModel> CREATOR = new Creator<VisitModel>() {
        @Override
        public VisitModel createFromParcel(Parcel in) {
            return new VisitModel(in);
        }

        @Override
        public VisitModel[] newArray(int size) {
            return new VisitModel[size];
        }
    };
    /**
     * Several JSON keys do not match the field they fill: "Override Id" fills techId, "Main Fax
     * Number" fills altPhoneNo, "Sample Reference Number" fills visitNumber, "Due" fills
     * appointmentDate and "Started" fills actualStart. Each key spelling, including "Account
     * Primay Area", must match the incoming JSON exactly, or the field stays null.
     */
    @SerializedName("Override Id")
    private String techId;
    @SerializedName("Technician First Name")
    private String techFirstName;
    @SerializedName("Technician Last Name")
    private String techLastName;
    @SerializedName("Account Primay Area")
    private String area;
    @SerializedName("Account Name")
    private String customerName;
    @SerializedName("Main Fax Number")
    private String altPhoneNo;
    @SerializedName("Main Phone Number")
    private String registerPhoneNo;
    @SerializedName("Sample Reference Number")
    private String visitNumber;
    @SerializedName("SR Number")
    private String srNumber;
    @SerializedName("SR Status")
    private String srStatus;
    @SerializedName("Product Category")
    private String productCategory;
    @SerializedName("Product Group")
    private String productGroup;
    @SerializedName("SR Postal Code")
    private String pinCode;
    @SerializedName("SR Call Type")
    private String srCallType;
    @SerializedName("Franchisee Code")
    private String franchiseeCode;
    @SerializedName("Due")
    private String appointmentDate;
    @SerializedName("Started")
    private String actualStart;
    @SerializedName("Id")
    private String visitId;
    @SerializedName("Helper First Name")
    private String helperFirstName;
    @SerializedName("Helper Last Name")
    private String helperLastName;
    /**
     * helperName and technicianName hold a full name when the JSON supplies one; the name getters
     * fall back to first plus last name only when these are null.
     */
    @SerializedName("Helper Name")
    private String helperName;
    @SerializedName("Technician Name")
    private String technicianName;
    @SerializedName("Customer Comments")
    private String customerComments;
    @SerializedName("Purchase Date")
    private String purchaseDate;
    @SerializedName("Unit status")
    private String unitStatus;
    @SerializedName("UPBG Expected SR Attend time")
    private String attendTime;

    /**
     * Reads the 26 strings in the same sequence writeToParcel wrote them. Parcel values are
     * positional, so reordering or adding a read on only one side silently shifts every later
     * value into the wrong field.
     */
    protected VisitModel(Parcel in) {
        srStatus = in.readString();
        techId = in.readString();
        techFirstName = in.readString();
        franchiseeCode = in.readString();
        techLastName = in.readString();
        srNumber = in.readString();
        productCategory = in.readString();
        pinCode = in.readString();
        area = in.readString();
        registerPhoneNo = in.readString();
        productGroup = in.readString();
        srCallType = in.readString();
        visitNumber = in.readString();
        customerName = in.readString();
        altPhoneNo = in.readString();
        appointmentDate = in.readString();
        actualStart = in.readString();
        visitId = in.readString();
        helperFirstName = in.readString();
        helperLastName = in.readString();
        helperName = in.readString();
        technicianName = in.readString();
        customerComments = in.readString();
        purchaseDate = in.readString();
        unitStatus = in.readString();
        attendTime = in.readString();
    }

    /**
     * Prefers helperName. Only when it is null does it join helperFirstName and helperLastName
     * with a space and then trim, so a first name of "A" and an empty last name give "A". A null
     * part is concatenated as the text "null", and an empty helperName is returned as empty rather
     * than falling back.
     */
    public String getHelperName() {
        String helperUserName = helperName == null ? (helperFirstName + " " + helperLastName) : helperName;
        return helperUserName.trim();
    }

    public void setHelperName(String helperName) {
        this.helperName = helperName;
    }

    public void setTechnicianName(String technicianName) {
        this.technicianName = technicianName;
    }

    public String getHelperFirstName() {
        return helperFirstName;
    }

    public void setHelperFirstName(String helperFirstName) {
        this.helperFirstName = helperFirstName;
    }

    public String getHelperLastName() {
        return helperLastName;
    }

    public String getCustomerComments() {
        return customerComments;
    }

    public void setCustomerComments(String customerComments) {
        this.customerComments = customerComments;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getUnitStatus() {
        return unitStatus;
    }

    public void setUnitStatus(String unitStatus) {
        this.unitStatus = unitStatus;
    }

    public String getAttendTime() {
        return attendTime;
    }

    public void setAttendTime(String attendTime) {
        this.attendTime = attendTime;
    }

    public void setHelperLastName(String helperLastName) {
        this.helperLastName = helperLastName;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getSrStatus() {
        return srStatus;
    }

    public void setSrStatus(String srStatus) {
        this.srStatus = srStatus;
    }

    public String getTechId() {
        return techId;
    }

    public void setTechId(String techId) {
        this.techId = techId;
    }

    public String getTechFirstName() {
        return techFirstName;
    }

    public void setTechFirstName(String techFirstName) {
        this.techFirstName = techFirstName;
    }

    /**
     * Follows the same rule as getHelperName for the technician: technicianName wins unless it is
     * null. Otherwise it joins techFirstName and techLastName with a space and trims, so "A" and
     * "B" give "A B".
     */
    public String getTechFullName() {
        String techUserName = technicianName == null ? (techFirstName + " " + techLastName) : technicianName;
        return techUserName.trim();
    }

    public String getFranchiseeCode() {
        return franchiseeCode;
    }

    public void setFranchiseeCode(String franchiseeCode) {
        this.franchiseeCode = franchiseeCode;
    }

    public String getTechLastName() {
        return techLastName;
    }

    public void setTechLastName(String techLastName) {
        this.techLastName = techLastName;
    }

    public String getSrNumber() {
        return srNumber;
    }

    public void setSrNumber(String srNumber) {
        this.srNumber = srNumber;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRegisterPhoneNo() {
        return registerPhoneNo;
    }

    public void setRegisterPhoneNo(String registerPhoneNo) {
        this.registerPhoneNo = registerPhoneNo;
    }

    /**
     * Substitutes "NA" only for an empty string. productGroup must be non-null here, because
     * isEmpty is called on it directly.
     */
    public String getProductGroup() {
        return productGroup.isEmpty() ? "NA" : productGroup;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public String getSrCallType() {
        return srCallType;
    }

    public void setSrCallType(String srCallType) {
        this.srCallType = srCallType;
    }

    public String getVisitNumber() {
        return visitNumber;
    }

    public void setVisitNumber(String visitNumber) {
        this.visitNumber = visitNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAltPhoneNo() {
        return altPhoneNo;
    }

    public void setAltPhoneNo(String altPhoneNo) {
        this.altPhoneNo = altPhoneNo;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getActualStart() {
        return actualStart;
    }

    public void setActualStart(String actualStart) {
        this.actualStart = actualStart;
    }

    /**
     * Builds a one-line location from area and pinCode: area "North" with pin "400001" gives
     * "North, 400001", while an empty area gives just "400001". area must be non-null, because
     * isEmpty is called on it.
     */
    public String getAddress() {
        if (area.isEmpty()) {
            return pinCode;
        }
        return area + ", " + pinCode;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field as a string, including nulls, in the order the Parcel constructor reads
     * them; the flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(srStatus);
        dest.writeString(techId);
        dest.writeString(techFirstName);
        dest.writeString(franchiseeCode);
        dest.writeString(techLastName);
        dest.writeString(srNumber);
        dest.writeString(productCategory);
        dest.writeString(pinCode);
        dest.writeString(area);
        dest.writeString(registerPhoneNo);
        dest.writeString(productGroup);
        dest.writeString(srCallType);
        dest.writeString(visitNumber);
        dest.writeString(customerName);
        dest.writeString(altPhoneNo);
        dest.writeString(appointmentDate);
        dest.writeString(actualStart);
        dest.writeString(visitId);
        dest.writeString(helperFirstName);
        dest.writeString(helperLastName);
        dest.writeString(helperName);
        dest.writeString(technicianName);
        dest.writeString(customerComments);
        dest.writeString(purchaseDate);
        dest.writeString(unitStatus);
        dest.writeString(attendTime);
    }
}
