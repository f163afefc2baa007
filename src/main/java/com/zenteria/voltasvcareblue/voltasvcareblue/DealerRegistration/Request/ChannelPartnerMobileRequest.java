/*
 * Describes one channel partner for a registration request. Gson serializes it using the labels in
 * the @SerializedName annotations as JSON keys, and many of them contain spaces. The constructor
 * fills all seventeen fields at once, and there are no getters or setters, so Gson reads the
 * fields by reflection when this object sits inside ListOfUPBGEAIChannelPartnerCopyRequest. Under
 * Gson's default settings, any field left null is omitted from the JSON.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelPartnerMobileRequest {

    @SerializedName("Account Type Code")
    @Expose
    private String accountTypeCode;
    @SerializedName("Division Type")
    @Expose
    private String divisionType;
    @SerializedName("LST Num")
    @Expose
    private String lSTNum;
    @SerializedName("Main Email Address")
    @Expose
    private String mainEmailAddress;
    @SerializedName("Main Fax Number")
    @Expose
    private String mainFaxNumber;
    @SerializedName("Main Phone Number")
    @Expose
    private String mainPhoneNumber;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("PAN")
    @Expose
    private String pAN;
    /**
     * Gson writes this value under the key spelled exactly as in the annotation, and the
     * receiver's key must match it letter for letter.
     */
    @SerializedName("Serive Tax")
    @Expose
    private String seriveTax;
    @SerializedName("TIN")
    @Expose
    private String tIN;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("VAT Num")
    @Expose
    private String vATNum;
    @SerializedName("Parent Organization Name")
    @Expose
    private String parentOrgName;
    @SerializedName("Sub Dealer")
    @Expose
    private String subDealer;
    @SerializedName("Parent Dealer")
    @Expose
    private String parentDealer;
    /**
     * The key mixes spaces and an underscore. The value is a wrapper object that holds the address
     * list, not the list itself.
     */
    @SerializedName("ListOfChannel Partner_Business Address")
    @Expose
    private ListOfChannelPartnerBusinessAddress listOfChannelPartnerBusinessAddress;
    @SerializedName("ListOfContact Details")
    @Expose
    private ListOfContactDetails listOfContactDetails;

    /**
     * The first fifteen parameters are all Strings, so the compiler cannot catch two of them being
     * swapped. For example, exchanging pAN and tIN compiles but sends each value under the other's
     * key.
     */
    public ChannelPartnerMobileRequest(String accountTypeCode, String divisionType, String lSTNum, String mainEmailAddress, String mainFaxNumber, String mainPhoneNumber, String name, String pAN, String seriveTax, String tIN, String type, String vATNum, String parentOrgName, String subDealer, String parentDealer, ListOfChannelPartnerBusinessAddress listOfChannelPartnerBusinessAddress, ListOfContactDetails listOfContactDetails) {
        this.accountTypeCode = accountTypeCode;
        this.divisionType = divisionType;
        this.lSTNum = lSTNum;
        this.mainEmailAddress = mainEmailAddress;
        this.mainFaxNumber = mainFaxNumber;
        this.mainPhoneNumber = mainPhoneNumber;
        this.name = name;
        this.pAN = pAN;
        this.seriveTax = seriveTax;
        this.tIN = tIN;
        this.type = type;
        this.vATNum = vATNum;
        this.parentOrgName = parentOrgName;
        this.subDealer = subDealer;
        this.parentDealer = parentDealer;
        this.listOfChannelPartnerBusinessAddress = listOfChannelPartnerBusinessAddress;
        this.listOfContactDetails = listOfContactDetails;
    }


}
