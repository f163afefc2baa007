/*
 * Top-level Gson model for the SR list response, holding the SiebelMessage whose
 * UPBGMobileSRListBC array carries the service request rows.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SRList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuerySrListResponse {
    private static QuerySrListResponse querySrListResponse;
    @SerializedName("SiebelMessage")
    @Expose
    private QuerySrListResponseSiebelMessage siebelMessage;

    /**
     * Lazily creates one shared instance on the first call. Gson creates its own separate
     * instances when parsing, so this shared one holds a message only if a caller sets it.
     */
    public static QuerySrListResponse getQuerySrListResponse() {
        if (querySrListResponse == null) {
            querySrListResponse = new QuerySrListResponse();
        }
        return querySrListResponse;
    }


    public QuerySrListResponseSiebelMessage getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(QuerySrListResponseSiebelMessage siebelMessage) {
        this.siebelMessage = siebelMessage;
    }

}
