/*
 * Top of a service-request-by-contact reply, with an account count and a response string beside
 * the SiebelMessage that holds the accounts. getInstance lazily creates one shared static
 * instance. No method here replaces that instance, so it is a separate object from any reply Gson
 * parses.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QuerySRwithContact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuerySRwithContactRes {

    /**
     * Static, so Gson's default exclusion leaves it out of the JSON.
     */
    private static QuerySRwithContactRes querySRwithContactRes;
    /**
     * Declared as a String, so Gson stores the count as text and any numeric use is left to the
     * caller.
     */
    @SerializedName("Count_Account")
    @Expose
    private String countAccount;
    @SerializedName("Response")
    @Expose
    private String response;
    @SerializedName("SiebelMessage")
    @Expose
    private QuerySRwithContactSM siebelMessage;

    public static QuerySRwithContactRes getInstance() {
        if (querySRwithContactRes == null) {
            querySRwithContactRes = new QuerySRwithContactRes();
        }
        return querySRwithContactRes;
    }

    public String getCountAccount() {
        return countAccount;
    }

    public void setCountAccount(String countAccount) {
        this.countAccount = countAccount;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public QuerySRwithContactSM getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(QuerySRwithContactSM siebelMessage) {
        this.siebelMessage = siebelMessage;
    }
}
