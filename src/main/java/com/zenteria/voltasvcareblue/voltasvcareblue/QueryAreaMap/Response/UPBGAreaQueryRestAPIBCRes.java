/*
 * Holds one area record that Gson reads from the area query reply, each field bound to the key in
 * its @SerializedName and left null when that key is absent. Pincode and branch id can only be
 * set, not read, while the other fields have both a getter and a setter.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One area of the pincode in the QueryAreaMap reply.
 */
public class UPBGAreaQueryRestAPIBCRes {

    @SerializedName("Pincode")
    @Expose
    private String pincode;
    @SerializedName("Area")
    @Expose
    private String area;
    @SerializedName("District")
    @Expose
    private String district;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;
    /**
     * The key "Branch Id" contains a space, so the explicit name is required for Gson to match it.
     * There is no getter for this field.
     */
    @SerializedName("Branch Id")
    @Expose
    private String branchId;
    @SerializedName("Branch Name")
    @Expose
    private String branchName;

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
}
