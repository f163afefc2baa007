/*
 * Carries the single "Status" string read from a customer-details reply. It also keeps one lazily
 * created instance that the static getter returns to every caller.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.CustomerDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustDetailsResponse {


    /**
     * Static, so Gson neither writes nor fills it, and only status maps to JSON. It is created on
     * the first getCustDetailsResponse call.
     */
    private static CustDetailsResponse custDetailsResponse;

    @SerializedName("Status")
    @Expose
    private String status;


    public CustDetailsResponse(){

    }


    public static CustDetailsResponse getCustDetailsResponse() {
        if (custDetailsResponse==null){
            custDetailsResponse = new CustDetailsResponse();
        }
        return custDetailsResponse;
    }



    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
