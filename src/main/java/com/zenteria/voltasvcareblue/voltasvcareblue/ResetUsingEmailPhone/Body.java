/*
 * Gson payload for a reset request that holds a phone number, a branch login and an email address
 * as three private strings, read and written through getters and setters. The no-argument
 * constructor lets Gson create an instance when parsing, while the three-argument constructor
 * fills every field for sending. Only BranchLogin is capitalized in the JSON; phone and emailadd
 * keep the Java field names.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ResetUsingEmailPhone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    /**
     * No args constructor for use in serialization
     *
     */
    public Body() {
    }

    /**
     * Stores the arguments as given, in the order phone, branch login, email; because all three
     * are strings, swapping them still compiles without warning.
     */
    public Body(final String phone, final String branchLogin, final String emailadd) {
        this.phone = phone;
        this.branchLogin = branchLogin;
        this.emailadd = emailadd;
    }

    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("BranchLogin")
    @Expose
    private String branchLogin;
    @SerializedName("emailadd")
    @Expose
    private String emailadd;

    /**
     *
     * @return
     * The phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     *
     * @param phone
     * The phone
     */
    public void setPhone(final String phone) {
        this.phone = phone;
    }

    /**
     *
     * @return
     * The branchLogin
     */
    public String getBranchLogin() {
        return branchLogin;
    }

    /**
     *
     * @param branchLogin
     * The BranchLogin
     */
    public void setBranchLogin(final String branchLogin) {
        this.branchLogin = branchLogin;
    }

    /**
     *
     * @return
     * The emailadd
     */
    public String getEmailadd() {
        return emailadd;
    }

    /**
     *
     * @param emailadd
     * The emailadd
     */
    public void setEmailadd(final String emailadd) {
        this.emailadd = emailadd;
    }

}
