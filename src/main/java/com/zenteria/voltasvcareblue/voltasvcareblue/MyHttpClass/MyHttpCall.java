/*
 * Sends one JSON body by HTTPS POST on a background thread and hands the outcome to a listener on
 * the main thread. doInBackground takes the URL, the body and the Authorization header value in
 * that order. It writes the body, reads either the normal stream or the error stream into one
 * string, and records a status word in the instance field callStatus. onPostExecute then copies
 * that word into the shared static status and passes status, body and the apiName given at
 * construction to AsyncResponse.onSuccess.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class MyHttpCall extends AsyncTask<String, Integer, String> {
    /**
     * Shared by every instance; onPostExecute sets it to this task's own result before reporting.
     */
    public static String status = "Success";
    /**
     * Holds this task's own outcome: "Success", "UnAuthorized", "Connection Error", or an
     * exception message.
     */
    private String callStatus = "Success";
    private final AsyncResponse asyncResponse;
    private String apiName;
    public MyHttpCall(AsyncResponse asyncResponse, String apiName) { this.asyncResponse = asyncResponse; this.apiName = apiName; }
    @Override
    protected String doInBackground(String... params) {
        // params must hold at least three entries, in the order URL, request body, Authorization
        // header value; fewer entries cause ArrayIndexOutOfBoundsException before the try block
        // starts.
        String urlData = params[0];
        String parameterData = params[1];
        String authString = params[2];
        StringBuilder data = new StringBuilder();
        Log.e("RequestBody", parameterData);
        try {
            URL url1 = new URL(urlData);
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url1.openConnection();
            // Only the service host is accepted
            httpsURLConnection.setHostnameVerifier((hostname, session) -> {
                if (hostname.equalsIgnoreCase("api.service.example")) {
                    // For the accepted host, the platform's normal certificate hostname check
                    // still applies, so both conditions must hold.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                } else {
                    return false;
                }
            });
            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Content-Type", "application/json");
            httpsURLConnection.setRequestProperty("Authorization", authString);

            try {
                httpsURLConnection.setDoOutput(true);
                // Both limits are 120000 ms, which gives two minutes for connecting and two
                // minutes for reading.
                httpsURLConnection.setConnectTimeout(120000);
                httpsURLConnection.setReadTimeout(120000);
                OutputStream stream = new BufferedOutputStream(httpsURLConnection.getOutputStream());
                OutputStreamWriter writer = new OutputStreamWriter(stream);
                writer.write(parameterData);
                writer.flush();
                writer.close();
                // Reading the response code is what sends the buffered body and waits for the
                // reply.
                int responseCode = httpsURLConnection.getResponseCode();
                Log.e("CODE", String.valueOf(httpsURLConnection.getResponseCode()));
                if (responseCode == HttpsURLConnection.HTTP_OK) {
                    String line = "";
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
                    while ((line = bufferedReader.readLine()) != null) {
                        data.append(line);
                    }
                    Log.e("response", data.toString());

                    callStatus = "Success";
                } else if (responseCode == 401) {
                    callStatus = "UnAuthorized";
                } else {
                    String line = "";
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpsURLConnection.getErrorStream()));
                    while ((line = bufferedReader.readLine()) != null) {
                        data.append(line);
                    }
                    Log.e("Error:", data.toString());
                    callStatus = "Connection Error";
                }
            } catch (Exception e) {
                // An exception with no message still produces a non-null status through this fixed
                // text.
                String message = e.getMessage() == null ? "SD Card failed" : e.getMessage();
                Log.e("sdcard-err2:", message);
                callStatus = message;
                e.printStackTrace();
            } finally {
                httpsURLConnection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the success body or the error body, or an empty string if neither was read; the
        // status travels separately through callStatus.
        return data.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        // Runs on the main thread with this task's own status value.
        status = callStatus;
        asyncResponse.onSuccess(status, s, apiName);
    }

    public interface AsyncResponse {
        void onSuccess(String status, String returnStr, String apiName);
    }
}
