/*
 * Parsed reply to a list-of-values query, kept as one shared static instance so other code can
 * reach the last stored response. getObject creates an empty instance on first use, and setObject
 * swaps in another one, such as a response Gson has parsed.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryLOV.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import javax.inject.Singleton;

@Singleton
public class QueryLOVResponse {
    /**
     * Static, so Gson's default exclusion leaves it out of both serialization and parsing.
     */
    private static QueryLOVResponse queryLOVResponse;

    private QueryLOVResponse() {}

    public static QueryLOVResponse getObject() {
        if (queryLOVResponse == null) {
            queryLOVResponse = new QueryLOVResponse();
        }
        return queryLOVResponse;
    }

    @SerializedName("SiebelMessage")
    @Expose
    private QueryLOVSiebelMessageResponse siebelMessage;

    /**
     * Returns its argument, so a caller can store the parsed response and use it in one
     * expression.
     */
    public static QueryLOVResponse setObject(QueryLOVResponse queryLOVResponse) {
        QueryLOVResponse.queryLOVResponse = queryLOVResponse;
        return queryLOVResponse;
    }

    public QueryLOVSiebelMessageResponse getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(QueryLOVSiebelMessageResponse siebelMessage) {
        this.siebelMessage = siebelMessage;
    }

}
