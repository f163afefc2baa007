/*
 * Inner Gson payload for OTP validation, carrying the franchisee and the OTP as strings under the
 * JSON keys "Franchisee" and "OTP1"; ValidateOtpRequest nests it under "body".
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ValidateOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateOtpRequestBody {
    @SerializedName("Franchisee")
    @Expose
    private String franchisee;
    @SerializedName("OTP1")
    @Expose
    private String oTP1;

    public String getFranchisee() {
        return franchisee;
    }

    public void setFranchisee(String franchisee) {
        this.franchisee = franchisee;
    }

    public String getOTP1() {
        return oTP1;
    }

    public void setOTP1(String oTP1) {
        this.oTP1 = oTP1;
    }
}
