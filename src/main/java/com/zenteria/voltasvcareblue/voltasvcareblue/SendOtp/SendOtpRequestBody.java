/*
 * Gson model for the inner body of the send-OTP request, holding one string serialized under the
 * key "Franchisee"; with Gson's default settings a null value is left out of the JSON.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SendOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOtpRequestBody {

    @SerializedName("Franchisee")
    @Expose
    private String franchisee;


    public String getFranchisee() {
        return franchisee;
    }

    public void setFranchisee(String franchisee) {
        this.franchisee = franchisee;
    }



}
