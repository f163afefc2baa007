/*
 * Holds one address record that Gson fills from the account query reply, each field bound to the
 * reply key in its @SerializedName. Keys such as "Street Address 2" contain spaces that default
 * naming could not match. All values are Strings, and a key missing from the reply leaves its
 * field null, so callers reading these getters need to handle null.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One address of an account in the QueryAccount reply.
 */
public class QueryAccountUPBGAddressRestAPIBC {

    @SerializedName("Street Address")
    @Expose
    private String streetAddress;
    @SerializedName("Street Address 2")
    @Expose
    private String streetAddress2;
    /**
     * This field has a getter but no setter, so only parsing fills it.
     */
    @SerializedName("Street Address 3")
    @Expose
    private String streetAddress3;
    @SerializedName("Postal Code")
    @Expose
    private String postalCode;
    @SerializedName("Metro Area")
    @Expose
    private String metroArea;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("District")
    @Expose
    private String district;
    /**
     * This field can be set but has no getter, so code outside the class cannot read the flag back
     * from a parsed record.
     */
    @SerializedName("Primary Address Flg")
    @Expose
    private String primaryAddressFlg;
    @SerializedName("State")
    @Expose
    private String state;
    /**
     * Like the third street line, this field can be filled only by Gson, as it has no setter.
     */
    @SerializedName("Country")
    @Expose
    private String country;
    /**
     * The record's id as a String, null if the reply omits "Id".
     */
    @SerializedName("Id")
    @Expose
    private String id;

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getStreetAddress2() {
        return streetAddress2;
    }

    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public String getStreetAddress3() {
        return streetAddress3;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getMetroArea() {
        return metroArea;
    }

    public void setMetroArea(String metroArea) {
        this.metroArea = metroArea;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setPrimaryAddressFlg(String primaryAddressFlg) {
        this.primaryAddressFlg = primaryAddressFlg;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
