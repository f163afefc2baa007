/*
 * Declares the GST service's two Retrofit calls: a POST that exchanges a GSTRequest body for an
 * access token, and a GET that looks up a GSTIN. The GET sends the token and client id as headers.
 * Both return raw JSON elements.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.network.apis;

import com.zenteria.voltasvcareblue.voltasvcareblue.GSTModel.GSTRequest;
import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {
    @POST("oauth/access_token")
    Call<JsonElement> gstAuth(@Body GSTRequest request);

    @GET("commonapis/searchgstin")
    Call<JsonElement> gstDetails(
            @Query("gstin") String gstNumber,
            @Header("Authorization") String token,
            @Header("client_id") String client_id
    );

    /**
     * Ends with a slash, so Retrofit resolves the relative paths above beneath it.
     */
    String GST_BASE_URL = "https://commonapi.mastersindia.co/";
}
