/*
 * Top-level account-query response holding the object under SiebelMessage; it also offers a lazily
 * created shared instance, separate from any instance Gson builds while parsing.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryAccountResponse {

    /**
     * Static, so Gson by default neither reads nor writes it.
     */
    private static QueryAccountResponse queryAccountResponse = null;
    public static QueryAccountResponse getQueryAccountResponse() {
        if (queryAccountResponse == null) {
            queryAccountResponse = new QueryAccountResponse();
        }
        return queryAccountResponse;
    }

    @SerializedName("SiebelMessage")
    @Expose
    private QueryAccountSM siebelMessage;

    public QueryAccountSM getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(QueryAccountSM siebelMessage) {
        this.siebelMessage = siebelMessage;
    }

}
