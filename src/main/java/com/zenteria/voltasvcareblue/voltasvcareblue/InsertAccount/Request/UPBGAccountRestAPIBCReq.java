/*
 * Describes the account to insert: contact Strings, account type and sub type, plus two nested
 * containers for addresses and service requests. Each field maps to the spaced JSON key in its
 * @SerializedName. For example, setting accountName to "A" and registeredPhone to "1" yields
 * {"Account Name":"A","Registered Phone":"1"} when the other fields are null and nulls are not
 * serialized.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UPBGAccountRestAPIBCReq {

    @SerializedName("Account Name")
    @Expose
    private String accountName;
    @SerializedName("Alternate Phone")
    @Expose
    private String alternatePhone;
    @SerializedName("Registered Phone")
    @Expose
    private String registeredPhone;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Account Type")
    @Expose
    private String accountType;
    @SerializedName("Sub Type")
    @Expose
    private String subType;
    /**
     * The field and its accessors are spelled keyAccontName, but the JSON key is "Key Account
     * Name", so callers must use getKeyAccontName and setKeyAccontName.
     */
    @SerializedName("Key Account Name")
    @Expose
    private String keyAccontName;

    /**
     * Unlike its sibling below, this key is in mixed lower case. Gson matches keys
     * case-sensitively, so the casing in the string must stay as written.
     */
    @SerializedName("ListOfUpbgaddressrestapibc")
    @Expose
    private ListOfUpbgaddressrestapibcReq listOfUpbgaddressrestapibc;

    /**
     * Service requests travel nested inside the account, so one request can carry the account, its
     * addresses and its service requests together.
     */
    @SerializedName("ListOfUPBGServiceRequestRestInsertAPIBO")
    @Expose
    private ListOfUPBGServiceRequestRestInsertAPIBOReq listOfUPBGServiceRequestRestInsertAPIBO;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAlternatePhone() {
        return alternatePhone;
    }

    public void setAlternatePhone(String alternatePhone) {
        this.alternatePhone = alternatePhone;
    }

    public String getRegisteredPhone() {
        return registeredPhone;
    }

    public void setRegisteredPhone(String registeredPhone) {
        this.registeredPhone = registeredPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getKeyAccontName() {
        return keyAccontName;
    }

    public void setKeyAccontName(String keyAccontName) {
        this.keyAccontName = keyAccontName;
    }

    /**
     * Returns the address wrapper, not the list itself; callers reach the list one level further
     * down with getUPBGAddressRestAPIBC.
     */
    public ListOfUpbgaddressrestapibcReq getListOfUpbgaddressrestapibc() {
        return listOfUpbgaddressrestapibc;
    }

    public void setListOfUpbgaddressrestapibc(ListOfUpbgaddressrestapibcReq listOfUpbgaddressrestapibc) {
        this.listOfUpbgaddressrestapibc = listOfUpbgaddressrestapibc;
    }

    public ListOfUPBGServiceRequestRestInsertAPIBOReq getListOfUPBGServiceRequestRestInsertAPIBO() {
        return listOfUPBGServiceRequestRestInsertAPIBO;
    }

    public void setListOfUPBGServiceRequestRestInsertAPIBO(ListOfUPBGServiceRequestRestInsertAPIBOReq listOfUPBGServiceRequestRestInsertAPIBO) {
        this.listOfUPBGServiceRequestRestInsertAPIBO = listOfUPBGServiceRequestRestInsertAPIBO;
    }
}
