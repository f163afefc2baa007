/*
 * Retrofit declaration of three POST endpoints, each with a path relative to the client's base
 * URL. Each call sends a request object as the body and the caller's value as the Authorization
 * header. Responses come back as a raw JsonElement wrapped in Response, so callers check the HTTP
 * status and read the JSON themselves. login emits through an Observable, and the other two calls
 * through a Single.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi;

import com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest.QuerySRListDetailRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest.QueryTechnicianRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.ResetUsingEmailPhone.ResetUsingEmailPhone;
import com.google.gson.JsonElement;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiCallInterface {
    @POST("QueryBranch")
    Observable<Response<JsonElement>> login(@Body QueryTechnicianRequest queryTechnicianRequest, @Header("Authorization") String authorization);

    @POST("QueryDetail")
    Single<Response<JsonElement>> queryDetail(@Body QuerySRListDetailRequest querySRListDetailRequest, @Header("Authorization") String authorization);

    @POST("BranchLogin")
    Single<Response<JsonElement>> resetUsingEmail(@Body ResetUsingEmailPhone resetUsingEmailPhone, @Header("Authorization") String authorization);

}
