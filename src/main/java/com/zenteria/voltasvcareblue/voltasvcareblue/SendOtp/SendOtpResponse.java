/*
 * Gson model for the send-OTP reply, reading its "Status" string, plus a shared instance that is
 * created lazily.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SendOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOtpResponse {
    private static SendOtpResponse sendOtpResponse;
    @SerializedName("Status")
    @Expose
    private String status;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards;
     * objects that Gson builds when it parses a reply are separate from it.
     */
    public static SendOtpResponse getSendOtpResponse()
    {
        if (sendOtpResponse==null)
        {
            sendOtpResponse=new SendOtpResponse();
        }
        return sendOtpResponse;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }

}
