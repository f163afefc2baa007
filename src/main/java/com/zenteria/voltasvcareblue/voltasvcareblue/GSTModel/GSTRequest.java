package com.zenteria.voltasvcareblue.voltasvcareblue.GSTModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.STRINGS;

/**
 * Body of the GST API's token request (OAuth password grant). The account values are set here.
 */
public class GSTRequest {

    @SerializedName("username")
    @Expose
    private String username = STRINGS.GST_USER_NAME;
    @SerializedName("password")
    @Expose
    private String password = "YOUR_GST_PASSWORD";
    @SerializedName("client_id")
    @Expose
    private String clientId = "YOUR_CLIENT_ID";
    @SerializedName("client_secret")
    @Expose
    private String clientSecret = "YOUR_CLIENT_SECRET";
    @SerializedName("grant_type")
    @Expose
    private String grantType = "password";
}
