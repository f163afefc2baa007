/*
 * Top level of a partner-insert reply as read by Gson: an "Error" string plus the message object
 * carrying the returned record. The static getInsertPartnerResponse returns one lazily created
 * instance that all its callers share, and Gson ignores that static field.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertPartnerResponse {

    private static InsertPartnerResponse insertPartnerResponse;

    /**
     * Left null when the reply has no "Error" key, since Gson only assigns fields whose keys are
     * present.
     */
    @SerializedName("Error")
    @Expose
    private String error;

    @SerializedName("SiebelMessage")
    @Expose
    private InsertPartnerResponseSM siebelMessage;

    public InsertPartnerResponse(){
    }


    /**
     * The first call creates the instance and later calls return the same object, so data set by
     * one caller is seen by the next.
     */
    public static InsertPartnerResponse getInsertPartnerResponse() {
        if(insertPartnerResponse == null){
            insertPartnerResponse = new InsertPartnerResponse();
        }
        return insertPartnerResponse;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public InsertPartnerResponseSM getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(InsertPartnerResponseSM siebelMessage) {
        this.siebelMessage = siebelMessage;
    }

}
