/*
 * Gson writes the contact's first name, last name, cellular phone and email address under the JSON
 * keys "First Name", "Last Name", "Cellular Phone" and "Email Address".
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The dealer's contact person.
 */
public class ContactDetails {

    @SerializedName("First Name")
    @Expose
    private String firstName;
    @SerializedName("Last Name")
    @Expose
    private String lastName;
    /**
     * The phone is a String, so any formatting the caller gives, such as leading zeros or a plus
     * sign, is sent unchanged.
     */
    @SerializedName("Cellular Phone")
    @Expose
    private String cellularPhone;
    @SerializedName("Email Address")
    @Expose
    private String emailAddress;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCellularPhone(String cellularPhone) {
        this.cellularPhone = cellularPhone;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
