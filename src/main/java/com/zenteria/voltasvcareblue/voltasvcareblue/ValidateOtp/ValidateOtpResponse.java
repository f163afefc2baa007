package com.zenteria.voltasvcareblue.voltasvcareblue.ValidateOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the ValidateOTP reply ("Status", "Name"). It also serves as a lazily created
 * shared instance, like SendOtpResponse.
 */
public class ValidateOtpResponse {

    private static ValidateOtpResponse validateOtpResponse;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Name")
    @Expose
    private String name;

    public static ValidateOtpResponse getValidateOtpResponse() {
        if (validateOtpResponse == null) {
            validateOtpResponse = new ValidateOtpResponse();
        }
        return validateOtpResponse;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
