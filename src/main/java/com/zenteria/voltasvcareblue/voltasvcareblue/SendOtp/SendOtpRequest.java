/*
 * Gson model for the outgoing send-OTP request, carrying a single SendOtpRequestBody that is
 * serialized under the JSON key "body".
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SendOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOtpRequest {
    @SerializedName("body")
    @Expose
    private SendOtpRequestBody body;
    public SendOtpRequestBody getBody() {
        return body;
    }
    public void setBody(SendOtpRequestBody body) {
        this.body = body;
    }
}
