/*
 * Looks up GST registration details with two chained asynchronous calls and reports through an
 * OnResult callback. callGST first requests an access token. On success it passes the access_token
 * field to callGSTDetails, which sends the GSTIN search with a Bearer header. An HTTP error
 * status, an unreadable error body, a response without access_token, or a network failure at
 * either step is reported through onFailure with a message. When the Api comes from
 * SingleInstance, all these callbacks run on the main thread.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.network.serverCalls;

import com.zenteria.voltasvcareblue.voltasvcareblue.GSTModel.GSTRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.interfaces.Interfaces;
import com.zenteria.voltasvcareblue.voltasvcareblue.network.apis.Api;
import com.google.gson.JsonElement;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerCalls {
    private final Api api;

    public ServerCalls(Api api) {
        this.api = api;
    }

    public void callGST(String gstNumber, final Interfaces.OnResult<JsonElement> onResult) {
        api.gstAuth(new GSTRequest()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    try {
                        // The JsonElement is turned back into text so org.json can read it.
                        // getString throws JSONException when access_token is absent.
                        JSONObject data = new JSONObject(response.body().toString());
                        callGSTDetails(gstNumber, data.getString("access_token"), onResult);
                    } catch (JSONException e) {
                        onResult.onFailure(e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // A non-2xx reply passes the server's error body text on as the failure
                        // message.
                        onResult.onFailure(response.errorBody().string());
                    } catch (IOException e) {
                        onResult.onFailure(e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Covers transport failures such as timeouts or no connection, where no HTTP
                // response exists.
                onResult.onFailure(t.getMessage());
            }
        });
    }

    private void callGSTDetails(String gstNumber, String token, final Interfaces.OnResult<JsonElement> onResult) {
        // A token "abc" becomes "Bearer abc", the form the Authorization header carries.
        token = "Bearer " + token;
        String client_id = "YOUR_CLIENT_ID";
        api.gstDetails(gstNumber, token, client_id).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    // The details JSON reaches the caller as it came, with no parsing here.
                    onResult.onSuccess(response.body());
                } else {
                    try {
                        onResult.onFailure(response.errorBody().string());
                    } catch (Exception e) {
                        onResult.onFailure(e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network failures on the second call are reported the same way as on the token
                // call.
                onResult.onFailure(t.getMessage());
            }
        });
    }


}
