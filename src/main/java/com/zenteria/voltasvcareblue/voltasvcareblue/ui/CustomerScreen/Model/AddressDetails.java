/*
 * Carries one address of a customer account as plain strings, filled by
 * QueryAccountRepo.getAddressDetailsList from one address record of the query response. There are
 * getters only, so every value is fixed once the object is constructed.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.Model;

public class AddressDetails {

    private String metroArea;
    private String streetAddress;
    private String streetAddress3;
    private String streetAddress2;
    private String district;
    private String city;
    private String state;
    private String country;
    private String postalCode;
    private String accountId;
    private String addressName;
    private String primaryAddressFlg;
    private String id;
    private String landmark;

    /**
     * In this parameter order, streetAddress3 comes before streetAddress2, and the caller passes
     * them in the same order, so the line-3 value lands in streetAddress3. All ten parameters are
     * Strings, so reordering them here or at the call site would not be caught by the compiler. No
     * value is checked or trimmed.
     */
    public AddressDetails(String metroArea, String streetAddress, String streetAddress3, String streetAddress2,
                          String district, String city, String state, String country, String postalCode, String id) {
        this.metroArea = metroArea;
        this.streetAddress = streetAddress;
        this.streetAddress3 = streetAddress3;
        this.streetAddress2 = streetAddress2;
        this.district = district;
        this.city = city;
        this.state = state;
        this.country = country;
        this.postalCode = postalCode;
        this.id = id;
    }

    public String getMetroArea() {
        return metroArea;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getPrimaryAddressFlg() {
        return primaryAddressFlg;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * Holds the last constructor argument, which the repository takes from the address record's
     * own id in the response.
     */
    public String getId() { return id; }

    public String getLandmark() {
        return landmark;
    }

    public String getStreetAddress3() {
        return streetAddress3;
    }

    public String getStreetAddress2() {
        return streetAddress2;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
