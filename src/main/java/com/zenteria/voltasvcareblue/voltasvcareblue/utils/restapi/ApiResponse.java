package com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi;

import com.google.gson.JsonElement;

import retrofit2.Response;

/**
 * A REST call's state with its reply (data) once it has succeeded.
 */
public class ApiResponse {

    public final Status status;
    public final Response<JsonElement> data;

    public ApiResponse(Status status, Response<JsonElement> data) {
        this.status = status;
        this.data = data;
    }
}
