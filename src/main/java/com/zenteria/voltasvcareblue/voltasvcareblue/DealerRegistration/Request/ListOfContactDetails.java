/*
 * Wraps the contact list so that Gson writes it as a JSON array under the key "Contact Details",
 * with each element serialized as a ContactDetails object.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The contacts under "Contact Details".
 */
public class ListOfContactDetails {

    @SerializedName("Contact Details")
    @Expose
    private List<ContactDetails> contactDetails;

    public void setContactDetails(List<ContactDetails> contactDetails) {
        this.contactDetails = contactDetails;
    }
}
