/*
 * Gson writes the three values under the JSON keys "Customer Name", "Mobile Number" and "Alternate
 * Number", which contain spaces and so need the SerializedName mapping.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.CustomerDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The customer's name and numbers sent under "body" to ask for a call-back.
 */
public class CustDetailsRequestBody {

    @SerializedName("Customer Name")
    @Expose
    private String custName;
    @SerializedName("Mobile Number")
    @Expose
    private String mobileNumber;
    @SerializedName("Alternate Number")
    @Expose
    private String alternateNumber;

    /**
     * There are no getters: Gson reads the values only when the body is serialized.
     */
    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setAlternateNumber(String alternateNumber) {
        this.alternateNumber = alternateNumber;
    }
}
