/*
 * Sends a JSON body by HTTPS POST in the background and reports a one-word outcome to a delegate
 * on the UI thread. doInBackground takes the URL, JSON and authorization value from params[0..2],
 * writes the body and then branches on the HTTP code. On 200 it parses the reply with Gson and
 * copies its message and error fields into the shared object from
 * GenerateSRResponse.getGenerateSRResponse(). Every path assigns both the returned value and the
 * static status, and onPostExecute hands the returned value to the delegate.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request.Response.GenerateSRResponse;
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

public class MyHttpGenerateSR extends AsyncTask<String, Integer, String> {
    /**
     * Implemented by the caller; status is "success", "UnAuthorized", "Backend Error" or the text
     * of an exception.
     */
    public interface AsyncResponse {
        void processFinishGenerateSR(String status);
    }

    /**
     * Static, so every instance shares one value; it holds the outcome of the last task to assign
     * it.
     */
    public static String status = "success";
    public AsyncResponse delegate = null;

    /**
     * The delegate must be non-null, because onPostExecute calls it without a check.
     */
    public MyHttpGenerateSR(AsyncResponse delegate){
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... params) {
        String out = null;
        // params must hold at least three entries in the order URL, body, Authorization value;
        // with fewer, the task throws before any try block is entered.
        String generateSRURL = params[0];
        String json = params[1];
        String authorizationKey = params[2];
        HttpsURLConnection urlConnection = null;
        try {
            URL url = new URL(generateSRURL);
            urlConnection = (HttpsURLConnection) url.openConnection();
            // Accepts only one fixed host name, compared case-insensitively, and then only if the
            // platform's default verifier also accepts the session.
            HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    if (hostname.equalsIgnoreCase("api.service.example")) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    } else {
                        return false;
                    }
                }
            };
            urlConnection.setRequestMethod("POST");
            urlConnection.setHostnameVerifier(hostnameVerifier);
            urlConnection.setRequestProperty("Content-Type","application/json");
            urlConnection.setRequestProperty("Authorization", authorizationKey);

            try {
                // put the message over the socket
                urlConnection.setDoOutput(true);
                // Each timeout is 2*60*1000 = 120000 ms, two minutes; both are set before
                // getOutputStream opens the connection, so the connect timeout applies.
                urlConnection.setConnectTimeout(2*60*1000);
                urlConnection.setReadTimeout(2*60*1000);
                OutputStream out_obj = new BufferedOutputStream(urlConnection.getOutputStream());
                OutputStreamWriter wr = new OutputStreamWriter(out_obj);
                wr.write(json);
                wr.flush();
                // Closing the writer finishes the request body before the response code is read.
                wr.close();
                // Now read the reply
                int responce_code = urlConnection.getResponseCode();
                Log.e("CODE", String.valueOf(urlConnection.getResponseCode()));
                // Only 200 counts as success; 401 and every other code, other 2xx codes included,
                // take the error branches.
                if(responce_code == 200){
                    InputStream in_obj = new BufferedInputStream(urlConnection.getInputStream());
                    InputStreamReader in_reader = new InputStreamReader(in_obj, Charset.forName("UTF-8"));

                    Gson gson = new GsonBuilder().create();
                    // Malformed JSON throws into the inner catch, and its message becomes the
                    // status.
                    GenerateSRResponse generateSRResponse = gson.fromJson(in_reader, GenerateSRResponse.class);
                    Gson gson1 = new Gson();
                    Log.e("generateSRResponse", gson1.toJson(generateSRResponse));

                    // The parsed object is not kept; its two fields are copied into the shared
                    // instance, so the result lives there rather than in this task.
                    GenerateSRResponse generateSRResponseOutput = GenerateSRResponse.getGenerateSRResponse();
                    generateSRResponseOutput.setSiebelMessage(generateSRResponse.getSiebelMessage());
                    generateSRResponseOutput.setErrorMessage(generateSRResponse.getErrorMessage());

                    out = status = "success";
                }
                else if(responce_code==401){
                    out = status = "UnAuthorized";
                } else{
                    // The error body is read only to be logged; the caller sees just "Backend
                    // Error".
                    StringBuilder errResult = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream()));
                    String line;
                    while((line=reader.readLine()) != null){
                        errResult.append(line);
                    }
                    Log.e("ERROR :", String.valueOf(errResult));
                    out = status = "Backend Error";
                }
            } catch (Exception e) {
                // An exception without a message gets a fixed fallback text, so the status is
                // never null.
                String exceptionMessage= (e.getMessage()==null)?"SD Card failed":e.getMessage();
                Log.e("sdcard-err2:", exceptionMessage);
                out = status = exceptionMessage;
                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            // Reached on a malformed URL or a non-HTTPS connection; the exception text becomes
            // the status.
            out = status = e.toString();
            e.printStackTrace();
        }

        return out;
    }

    @Override
    protected void onPostExecute(String result){
        // Callers get this task's own outcome, returned as result.
        delegate.processFinishGenerateSR(result);
    }
}
