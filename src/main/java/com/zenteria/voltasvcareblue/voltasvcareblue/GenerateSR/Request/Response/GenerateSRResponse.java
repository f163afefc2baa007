/*
 * Holds the JSON reply of a service-request call as read by Gson, with the payload under
 * "Response" and a text under "Error Message". The static accessor hands out one shared instance,
 * created on the first call.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenerateSRResponse {
    /**
     * Gson skips static fields by default, so this never appears in JSON.
     */
    private static GenerateSRResponse generateSRResponse = null;
    @SerializedName("Response")
    @Expose
    private GenerateSRResponseSMResponse siebelMessage;
    @SerializedName("Error Message")
    @Expose
    private String ErrorMessage;

    /**
     * Every caller gets this same object, so values set through it by one caller are seen by all
     * others.
     */
    public static GenerateSRResponse getGenerateSRResponse(){
        if(generateSRResponse == null){
            generateSRResponse = new GenerateSRResponse();
        }
        return generateSRResponse;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public GenerateSRResponseSMResponse getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(GenerateSRResponseSMResponse siebelMessage) {
        this.siebelMessage = siebelMessage;
    }
}
