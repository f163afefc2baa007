/*
 * Gson writes the eight address values under their JSON keys, several of which contain spaces,
 * such as "Postal Code" and "Street Address 2". There are only setters, so the object is filled in
 * code and read only by serialization.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The dealer's business address.
 */
public class ChannelPartnerBusinessAddress {

    /**
     * IsPrimaryMVG is a String, not a boolean, so the flag is sent as whatever text the caller
     * sets.
     */
    @SerializedName("IsPrimaryMVG")
    @Expose
    private String isPrimaryMVG;
    @SerializedName("Postal Code")
    @Expose
    private String postalCode;
    @SerializedName("Street Address")
    @Expose
    private String streetAddress;
    /**
     * The second street line has its own key; the two street lines are not joined.
     */
    @SerializedName("Street Address 2")
    @Expose
    private String streetAddress2;
    @SerializedName("Area")
    @Expose
    private String area;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("District")
    @Expose
    private String district;
    @SerializedName("State")
    @Expose
    private String state;

    public void setIsPrimaryMVG(String isPrimaryMVG) {
        this.isPrimaryMVG = isPrimaryMVG;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setState(String state) {
        this.state = state;
    }
}
