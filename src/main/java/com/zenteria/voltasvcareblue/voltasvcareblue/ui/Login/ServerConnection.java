/*
 * Sends a JSON body over HTTPS by POST or PUT, turns the HTTP status into an
 * HttpResponseContainers result, and also reports it to the LoginCallBackNotifier passed in.
 * getServerConnection opens and configures the connection, picks the authorization header, writes
 * the content, then passes the status code to getServerGenerateResponse. That method reads the
 * body on 200 and maps other codes to failure kinds. The notifier is held in a field, so
 * getServerGenerateResponse relies on getServerConnection having set it first; the static status
 * field is shared by all instances.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login;

import android.util.Base64;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.CONST;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class ServerConnection {
    /**
     * Both are 120000 ms (two minutes); getServerConnection uses them as the read and connect
     * timeouts.
     */
    private static final int CONNECTION_TIMEOUT = 120000;
    private static final int SOCKET_TIMEOUT = 120000;

    /**
     * Static and never cleared here, so once an exception sets it to "err" it stays that way for
     * every instance.
     */
    public static String status = "";
    /**
     * Set at the start of each getServerConnection call and used by getServerGenerateResponse, so
     * overlapping calls on one instance share the latest notifier.
     */
    LoginCallBackNotifier callBackNotifier;

    @Inject
    SharedPrefferenceModel sharedPrefferenceModel;

    public HttpResponseContainers getServerConnection(String savedUrl, String mUserName, String mPassword,
                                                      String content, boolean isPost, LoginCallBackNotifier onServerCallBackNotifier) {

        callBackNotifier = onServerCallBackNotifier;
        HttpResponseContainers httpResponseContainer = new HttpResponseContainers();
        // Starts as FAILURE, so an exception before any response is read returns FAILURE without a
        // notifier call; an http URL that fails the cast to HttpsURLConnection is one such case.
        httpResponseContainer.setHttpResponseEnum(HttpResponseContainers.HttpResponseEnum.FAILURE);
        HttpsURLConnection conn = null;
        OutputStreamWriter writer = null;

        try {
            conn = (HttpsURLConnection) new URL(savedUrl).openConnection();

            // Accept only the service host
            HostnameVerifier hostnameVerifier = new HostnameVerifier() {

                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Any other host fails verification; the service host must still pass the
                    // platform's default check.
                    if (hostname.equalsIgnoreCase("api.vendor.example")) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    } else {
                        return false;
                    }
                }
            };

            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setReadTimeout(CONNECTION_TIMEOUT);
            conn.setConnectTimeout(SOCKET_TIMEOUT);
            conn.setHostnameVerifier(hostnameVerifier);

            conn.setRequestProperty("Content-Type", "application/json");
            String encodeCredentials = mUserName + ":" + mPassword;
            String auth_token = "Basic "
                    + Base64.encodeToString(encodeCredentials.getBytes(), Base64.NO_WRAP);

            // This one URL gets the fixed CONST.DEALER_REGISTRATION_AUTH header instead of one
            // built from mUserName and mPassword; case is ignored, but the whole URL must match.
            if (savedUrl.equalsIgnoreCase("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/BranchLogin")) {
                conn.setRequestProperty("Authorization", CONST.DEALER_REGISTRATION_AUTH);
                Log.e("AUTH", "auth_token");
            } else {
                conn.setRequestProperty("Authorization", auth_token);
            }
            // When isPost is false the request goes out as PUT, not GET, so it always carries a
            // body.
            if (isPost) {
                conn.setRequestMethod("POST");
            } else {
                conn.setRequestMethod("PUT");
            }

            conn.connect();

            // With no charset given, OutputStreamWriter uses the platform default, which is UTF-8
            // on Android.
            writer = new OutputStreamWriter(new DataOutputStream(conn.getOutputStream()));
            writer.write(content.toString());
            writer.flush();
            // Passes null for the plain connection and true, so getServerGenerateResponse reads
            // from the HTTPS connection.
            httpResponseContainer = getServerGenerateResponse(conn.getResponseCode(), conn, null, true);

        } catch (Exception e) {
            e.printStackTrace();
            status = "err";
        } finally {
            // Closed in finally, so the writer and the connection are released on both success and
            // exception.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return httpResponseContainer;
    }

    /**
     * Reads from exactly one of conn or conn2, chosen by isHttpsConnection; the other may be null.
     */
    public HttpResponseContainers getServerGenerateResponse(int responseCode, HttpsURLConnection conn, HttpURLConnection conn2, boolean isHttpsConnection) {

        BufferedReader br;
        HttpResponseContainers httpResponseContainer = new HttpResponseContainers();
        HttpResponseContainers.HttpResponseEnum httpResponseEnum = HttpResponseContainers.HttpResponseEnum.FAILURE;
        try {

            // Only 200 counts as success; other 2xx codes such as 201 fall through to the final
            // else and report FAILURE.
            if (responseCode == HttpsURLConnection.HTTP_OK) {

                if (isHttpsConnection) {
                    br = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));
                } else {
                    br = new BufferedReader(new InputStreamReader(
                            conn2.getInputStream()));
                }

                StringBuilder response = new StringBuilder();
                String line;

                // Read Server Response
                while ((line = br.readLine()) != null) {
                    response.append(line);
                    response.append('\n');
                }
                httpResponseEnum = HttpResponseContainers.HttpResponseEnum.SUCCESS;
                httpResponseContainer.setHttpResponseEnum(httpResponseEnum);
                httpResponseContainer.setOutComeDataResponse(response.toString());
                callBackNotifier.onSuccess(response.toString(), HttpResponseContainers.HttpResponseEnum.SUCCESS);
            } else if (responseCode == 400) {
                httpResponseEnum = HttpResponseContainers.HttpResponseEnum.BAD_RESPONSE;
                callBackNotifier.onFailure("Failure", HttpResponseContainers.HttpResponseEnum.BAD_RESPONSE);
            } else if (responseCode == 401) {
                httpResponseEnum = HttpResponseContainers.HttpResponseEnum.UNATHORIZED;
                callBackNotifier.onFailure("Failure", HttpResponseContainers.HttpResponseEnum.UNATHORIZED);
            } else if (responseCode == 504) {
                httpResponseEnum = HttpResponseContainers.HttpResponseEnum.SOCKET_TIMEOUT;
                callBackNotifier.onFailure("Failure", HttpResponseContainers.HttpResponseEnum.SOCKET_TIMEOUT);
            } else if (responseCode == 408) {
                httpResponseEnum = HttpResponseContainers.HttpResponseEnum.SOCKET_TIMEOUT;
                callBackNotifier.onFailure("Failure", HttpResponseContainers.HttpResponseEnum.SOCKET_TIMEOUT);
            } else if (responseCode == 405) {
                httpResponseEnum = HttpResponseContainers.HttpResponseEnum.BAD_RESPONSE;
                callBackNotifier.onFailure("Failure", HttpResponseContainers.HttpResponseEnum.BAD_RESPONSE);
            } else {
                httpResponseEnum = HttpResponseContainers.HttpResponseEnum.FAILURE;
                callBackNotifier.onFailure("Failure", HttpResponseContainers.HttpResponseEnum.FAILURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set again here because the failure branches only assign the local variable.
        httpResponseContainer.setHttpResponseEnum(httpResponseEnum);

        return httpResponseContainer;
    }
}
