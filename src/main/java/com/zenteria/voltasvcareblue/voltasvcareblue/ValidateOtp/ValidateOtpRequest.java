/*
 * Gson wrapper for an OTP validation request: its single field is written and read under the JSON
 * key "body" and holds a ValidateOtpRequestBody.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ValidateOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateOtpRequest {
    @SerializedName("body")
    @Expose
    private ValidateOtpRequestBody body;

    public ValidateOtpRequestBody getBody() {
        return body;
    }

    public void setBody(ValidateOtpRequestBody body) {
        this.body = body;
    }
}
