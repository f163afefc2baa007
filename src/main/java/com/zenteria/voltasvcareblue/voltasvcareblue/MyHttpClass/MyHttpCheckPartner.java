/*
 * Posts a JSON body over HTTPS on a background thread, parses a 200 reply with Gson, and copies
 * four of its fields into the shared CheckPartnerResponse instance. The task result is only a
 * status word, which doInBackground also stores in the static status before onPostExecute passes
 * it to delegate.processFinish. Callers therefore read the parsed data from
 * CheckPartnerResponse.getCheckPartnerResponse() after the callback, not from the callback
 * argument.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.CheckPartner.CheckPartnerResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.charset.Charset;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class MyHttpCheckPartner extends AsyncTask<String, Integer, String> {
    /**
     * This field is shared across all instances and also seeds each new run's result, so it
     * carries the outcome of the last finished call.
     */
    public static String status = "Success";
    public AsyncResponse delegate = null;

    public MyHttpCheckPartner(AsyncResponse asyncResponse) {
        delegate = asyncResponse;
    }

    @Override
    protected String doInBackground(String... params) {
        int responseCode;
        String urlData = params[0];
        String parameterData = params[1];
        String authString = params[2];
        String line;
        // Because the result starts from the shared status, a failure while creating the URL or
        // opening the connection returns whatever the previous call ended with.
        String result = status;
        StringBuilder data = new StringBuilder();
        HttpsURLConnection httpsURLConnection = null;
        try {
            URL url = new URL(urlData);
            httpsURLConnection = (HttpsURLConnection) url.openConnection();
            // Accepts only the one service host, and for that host still defers to the platform's
            // default hostname check.
            HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    if (s.equalsIgnoreCase("api.service.example")) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                    } else {
                        return false;
                    }
                }
            };

            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setHostnameVerifier(hostnameVerifier);
            httpsURLConnection.setRequestProperty("Content-Type", "application/json");
            httpsURLConnection.setRequestProperty("Authorization", authString);
            try {
                httpsURLConnection.setDoOutput(true);
                httpsURLConnection.setConnectTimeout(120000);
                httpsURLConnection.setReadTimeout(120000);
                OutputStream stream = new BufferedOutputStream(httpsURLConnection.getOutputStream());
                OutputStreamWriter writer = new OutputStreamWriter(stream);
                writer.write(parameterData);
                writer.flush();
                writer.close();
                // Reading the code sends the body; the second getResponseCode call in the log line
                // only returns the cached value.
                responseCode = httpsURLConnection.getResponseCode();
                Log.e("CODE", String.valueOf(httpsURLConnection.getResponseCode()));
                if (responseCode == HttpsURLConnection.HTTP_OK) {
                    InputStream inputStream = new BufferedInputStream(httpsURLConnection.getInputStream());
                    Gson gson = new GsonBuilder().create();
                    // The stream is decoded as UTF-8 and mapped straight onto CheckPartnerResponse
                    // without first being held as text.
                    CheckPartnerResponse checkPartnerResponse = gson.fromJson(new InputStreamReader(inputStream, Charset.forName("UTF-8")), CheckPartnerResponse.class);

                    Log.e("checkPartnerResponse", new Gson().toJson(checkPartnerResponse));
                    // Only dealer name, site, status and mobile flag are copied into the shared
                    // object; nothing else on it is touched here.
                    CheckPartnerResponse checkPartnerResponseObj = CheckPartnerResponse.getCheckPartnerResponse();
                    checkPartnerResponseObj.setDealerName(checkPartnerResponse.getDealerName());
                    checkPartnerResponseObj.setSite(checkPartnerResponse.getSite());
                    checkPartnerResponseObj.setStatus(checkPartnerResponse.getStatus());
                    checkPartnerResponseObj.setMobileFlag(checkPartnerResponse.getMobileFlag());
                    // The success word here is lower case, unlike the "Success" default, so
                    // callers that compare the status must match this exact spelling.
                    result = "success";
                } else if (responseCode == 401) {
                    result = "UnAuthorized";
                } else {
                    line = "";
                    // The error body is only logged; neither the result nor the shared object
                    // receives it.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpsURLConnection.getErrorStream()));
                    while ((line = bufferedReader.readLine()) != null) {
                        data.append(line);
                    }
                    Log.e("Error:", data.toString());
                    result = "Connection Error";
                }

            } catch (Exception e) {
                // An exception without a message gives this fixed text as the result.
                String message = e.getMessage() == null ? "SD Card failed" : e.getMessage();
                Log.e("sdcard-err2:", message);
                result = message;
                e.printStackTrace();
            } finally {
                httpsURLConnection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The status travels as the task result; status and the shared response object are also updated.
        status = result;
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        // Runs on the main thread and passes on the status word only.
        delegate.processFinish(s);
    }

    public interface AsyncResponse {
        void processFinish(String output);
    }
}
