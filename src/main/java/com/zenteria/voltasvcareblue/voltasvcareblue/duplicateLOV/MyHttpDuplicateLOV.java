/*
 * Sends one JSON body by HTTPS POST on a background thread and reports a status string and the
 * response text to a delegate. doInBackground takes the URL, the JSON body and the Authorization
 * header value in that order. It records its outcome in the instance fields requestStatus and
 * requestResponse and returns null. onPostExecute then runs on the main thread, copies that
 * outcome into the shared static fields and calls processFinishDuplicateLOV. The status is
 * "success" after HTTP 200, "UnAuthorized" after 401, "Connection Error" after any other code, or
 * an exception message when the request throws.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.duplicateLOV;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class MyHttpDuplicateLOV extends AsyncTask<String, Integer, String> {
    /**
     * status and response are static, so every instance shares them. Each instance keeps its own
     * outcome, copies it into these fields and hands it to the delegate in onPostExecute.
     */
    public static String status = "success";
    private static String response = "";
    private String requestStatus = "success";
    private String requestResponse = "";
    /**
     * Must be set by the time the task finishes, because onPostExecute calls it without a null
     * check.
     */
    public AsyncResponse delegate = null;

    public MyHttpDuplicateLOV(AsyncResponse delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void onPostExecute(String result) {
        // The result argument is ignored. doInBackground always returns null, so this
        // instance's requestStatus and requestResponse carry the outcome.
        status = requestStatus;
        response = requestResponse;
        delegate.processFinishDuplicateLOV(requestStatus, requestResponse);
    }

    @Override
    protected String doInBackground(String... params) {
        // params needs at least three entries. Fewer throw ArrayIndexOutOfBoundsException here,
        // outside both try blocks, so no status is recorded.
        String link = params[0];
        String jsonInputStr = params[1];
        String authString = params[2];
        // Start each request with an empty body so earlier responses are not carried over
        requestResponse = "";
        try {
            URL url = new URL(link);
            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

            // Only the host name api.example passes, and only when the platform's default verifier
            // also accepts the session. Any other host fails the connection, and the exception's
            // message becomes the status.
            conn.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    if (hostname.equalsIgnoreCase("api.example")){
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                    return false;
                }
            });
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Authorization", authString);

            try {
                conn.setDoOutput(true);
                // 120000 ms is two minutes for connecting and two minutes for each read.
                conn.setConnectTimeout(120000);
                conn.setReadTimeout(120000);

                // Write to output stream
                OutputStream outputStream = new BufferedOutputStream(conn.getOutputStream());
                OutputStreamWriter outputWriter = new OutputStreamWriter(outputStream);
                outputWriter.write(jsonInputStr);
                outputWriter.flush();
                // Closing the writer pushes the whole body out before getResponseCode waits for
                // the server's reply.
                outputWriter.close();

                // Perform HTTP request
                int responseCode = conn.getResponseCode();
                Log.e("CODE", String.valueOf(conn.getResponseCode()));

                //Get result
                if (responseCode == 200) {

                    BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));

                    String output;
                    // readLine strips line breaks, so a body such as "a\nb" is stored as "ab".
                    while ((output = br.readLine()) != null) {
                        requestResponse += output;
                    }
                    Log.e("response", requestResponse);
                    requestStatus = "success";

                } else if (responseCode == 401) {
                    // No body is read for 401, so the delegate receives an empty response string.
                    requestStatus = "UnAuthorized";
                } else {
                    BufferedReader br = new BufferedReader(new InputStreamReader((conn.getErrorStream())));

                    String output;
                    while ((output = br.readLine()) != null) {
                        requestResponse += output;
                    }
                    Log.e("Error:", requestResponse);
                    // The error body is kept as the response so the delegate gets the server's
                    // error text along with the status.
                    requestStatus = "Connection Error";
                }

            } catch (final Exception e) {
                String e2 = e.getMessage();
                if (e.getMessage() == null) {
                    // An exception with no message still yields a non-null status, this fixed
                    // text.
                    e2 = "SD Card failed";
                }
                Log.e("sdcard-err2:", e2);
                requestStatus = e2;
                e.printStackTrace();

            } finally {
                //Close connection
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Catches failures before the request starts, such as a malformed URL or a connection
            // that is not HttpsURLConnection. The status falls back to "Connection Error" when the
            // message is null.
            requestStatus = e.getMessage() != null ? e.getMessage() : "Connection Error";
        }
        return null;
    }
    /**
     * Implemented by the caller. It receives the status and the response text on the main thread.
     */
    public interface AsyncResponse {
        void processFinishDuplicateLOV(String status, String response);
    }
}
