/*
 * Holds the StatusMessage text from a post-product reply, mapped by Gson.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.PostProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostProductResponse {

    @SerializedName("StatusMessage")
    @Expose
    private String statusMessage;

    private static PostProductResponse postProductResponse;

    /**
     * Created on the first call and returned on every later call, so all callers read and write
     * one shared status message until it is replaced.
     */
    public static PostProductResponse getPostProductResponse(){
        if(postProductResponse == null)
        {
            postProductResponse= new PostProductResponse();
        }
        return postProductResponse;
    }


    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

}
