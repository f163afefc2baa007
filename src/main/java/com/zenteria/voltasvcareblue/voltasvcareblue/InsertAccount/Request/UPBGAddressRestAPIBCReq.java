/*
 * Gson writes the eight address values under their JSON keys, such as "Metro Area" and "Primary
 * Address Flg". The object has only setters, so serialization is the only thing that reads its
 * values.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An address to insert with the account.
 */
public class UPBGAddressRestAPIBCReq {

    @SerializedName("Street Address")
    @Expose
    private String streetAddress;
    @SerializedName("Street Address 2")
    @Expose
    private String streetAddress2;
    /**
     * This request uses the key "Metro Area" where ChannelPartnerBusinessAddress uses "Area", so
     * the two address classes are not interchangeable.
     */
    @SerializedName("Metro Area")
    @Expose
    private String metroArea;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("District")
    @Expose
    private String district;
    /**
     * The primary flag is a String, so the value is sent exactly as set, with no conversion from a
     * boolean.
     */
    @SerializedName("Primary Address Flg")
    @Expose
    private String primaryAddressFlg;
    /**
     * The postal code is a String, so it keeps any leading zeros that an int would drop.
     */
    @SerializedName("Postal Code")
    @Expose
    private String postalCode;

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public void setMetroArea(String metroArea) {
        this.metroArea = metroArea;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setPrimaryAddressFlg(String primaryAddressFlg) {
        this.primaryAddressFlg = primaryAddressFlg;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
