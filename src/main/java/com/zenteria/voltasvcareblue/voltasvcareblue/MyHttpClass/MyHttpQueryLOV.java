/*
 * Sends a JSON body by HTTPS POST on a background thread, using the three execute arguments as
 * URL, body and Authorization header value. A 200 reply is parsed with Gson, and its SiebelMessage
 * is copied into the shared QueryLOVResponse object. A 401 reply, any other code and any exception
 * each become a status string instead. The result is written to the static status, returned from
 * doInBackground, and passed by onPostExecute to the delegate's processFinishGenerateSrScreen on
 * the UI thread.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.QueryLOV.response.QueryLOVResponse;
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

/**
 * Posts a JSON body over HTTPS and reports the outcome through the task result, also leaving it in
 * the static status string.
 */
public class MyHttpQueryLOV extends AsyncTask<String, Integer, String> {

    /**
     * Static, so every instance shares it. A later run can overwrite it; each delegate gets the value
     * its own run returned.
     */
    public static String  status = "success";
    /**
     * onPostExecute calls this without a null check, so it must be the callback passed to the
     * constructor.
     */
    public AsyncResponse delegate = null;
    public MyHttpQueryLOV(AsyncResponse response) {
        delegate = response;
    }
    @Override
    protected String doInBackground(String... params) {
        // execute must pass at least three strings; fewer makes this indexing throw outside every
        // try block.
        String url = params[0];
        String reqObject = params[1];
        String auth = params[2];
        HttpsURLConnection connection = null;
        try {
            URL deleteURL = new URL(url);
            connection = (HttpsURLConnection) deleteURL.openConnection();
            // Accepts only the one fixed host name, compared ignoring case, and even then the
            // platform's default check must also pass; any other host fails the handshake.
            connection.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    if (hostname.equalsIgnoreCase("service-api.example")) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                    return false;
                }
            });
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Authorization",auth);
            try {
                connection.setDoOutput(true);
                // 120000 ms is two minutes, applied separately to connecting and to each read.
                connection.setConnectTimeout(120000);
                connection.setReadTimeout(120000);
                OutputStream os = new BufferedOutputStream(connection.getOutputStream());
                // Encodes with the platform default charset, UTF-8 on Android; close flushes the
                // buffered body before the response code is requested.
                OutputStreamWriter osw = new OutputStreamWriter(os);
                osw.write(reqObject);
                osw.flush();
                osw.close();
                int code = connection.getResponseCode();
                Log.e("CODE", String.valueOf(connection.getResponseCode()));
                if(code == 200){
                    InputStream in = new BufferedInputStream(connection.getInputStream());
                    QueryLOVResponse queryLOV = new GsonBuilder().create().fromJson(new InputStreamReader(in, Charset.forName("UTF-8")),QueryLOVResponse.class);
                    Log.e("queryLovResponse",new Gson().toJson(queryLOV));
                    // Only the SiebelMessage reaches the shared object; an empty or unparsable
                    // body throws before this point, so the shared object keeps its earlier data
                    // and the inner catch sets status.
                    QueryLOVResponse.getObject().setSiebelMessage(queryLOV.getSiebelMessage());
                    status = "success";
                }
                else if(code == 401){
                    status = "UnAuthorized";
                }
                else {
                    String line;
                    StringBuilder error1 = new StringBuilder();
                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                    while ((line = br.readLine()) != null) {
                        error1.append(line);
                    }
                    String stringError = error1.toString();
                    Log.e("Error:",stringError);
                    status = "500: Backend Error. Please try again later";
                }
            } catch (Exception e) {
                // The exception message becomes the status, or the fixed fallback text when the
                // message is null.
                status = e.getMessage() == null ? "SD Card failed" : e.getMessage();
                Log.e("sdcard-err2:", e.getMessage() == null ? "SD Card failed" : e.getMessage());
                e.printStackTrace();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // A malformed URL or a failed openConnection ends here without setting status, so the
            // value left by an earlier run is returned.
            e.printStackTrace();
        }
        // Returns this run's status, which onPostExecute reports.
        return status;
    }


    @Override
    protected void onPostExecute(String result) {
        delegate.processFinishGenerateSrScreen(result);
    }

    public interface AsyncResponse {
        void processFinishGenerateSrScreen(String output);
    }

}
