/*
 * Top level of the area-map query response. It maps the key "SiebelMessage" straight to
 * QueryAreaMapResSM with no "body" wrapper, unlike the request, and it also keeps one lazily
 * created shared instance.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueryAreaMapRes {

    /**
     * Because this field is static, Gson's default exclusion of static fields keeps it out of the
     * JSON.
     */
    private static QueryAreaMapRes queryAreaMapRes;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so a message
     * set on it stays visible to every later caller until it is replaced.
     */
    public static QueryAreaMapRes getQueryAreaMapRes() {
        if (queryAreaMapRes == null) {
            queryAreaMapRes = new QueryAreaMapRes();
        }
        return queryAreaMapRes;
    }

    @SerializedName("SiebelMessage")
    @Expose
    private QueryAreaMapResSM siebelMessage;

    public QueryAreaMapResSM getSiebelMessage() {
        return siebelMessage;
    }

    public void setSiebelMessage(QueryAreaMapResSM siebelMessage) {
        this.siebelMessage = siebelMessage;
    }

}
