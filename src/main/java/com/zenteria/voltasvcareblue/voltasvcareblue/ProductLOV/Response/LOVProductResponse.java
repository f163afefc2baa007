/*
 * Top level of the product list-of-values reply, holding the LOVProductResponseSM that Gson reads
 * from "SiebelMessage".
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LOVProductResponse {

    @SerializedName("SiebelMessage")
    @Expose
    private LOVProductResponseSM siebelMessage;

    private static LOVProductResponse lovProductResponse;

    /**
     * Builds one instance lazily and returns it on every later call, so any SiebelMessage one
     * caller sets is seen by every later caller.
     */
    public static LOVProductResponse getLovProductResponse(){
        if(lovProductResponse == null)
        {
            lovProductResponse= new LOVProductResponse();
        }
        return lovProductResponse;
    }


    public LOVProductResponseSM getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(LOVProductResponseSM siebelMessage) {
        this.siebelMessage = siebelMessage;
    }

}
