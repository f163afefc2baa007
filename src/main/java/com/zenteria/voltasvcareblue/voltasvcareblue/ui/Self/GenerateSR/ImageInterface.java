/*
 * A Retrofit endpoint that POSTs an ImageRequest array as the JSON body, with entity name, id and
 * source as query parameters, and returns the raw JSON reply.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ImageInterface {
    @POST("uploadFromMobile")
    public Call<JsonElement> editUser(@Body ImageRequest[] params, @Query("entity_name") String entity_name , @Query("entity_id") String entity_id ,@Query("source")  String source);
}
