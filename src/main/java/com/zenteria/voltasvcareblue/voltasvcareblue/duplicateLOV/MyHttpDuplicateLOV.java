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

/**
 * Runs one HTTPS POST off the main thread and reports the outcome through the delegate. params
 * must hold the URL, the JSON body and the Authorization value, in that order. Fewer than three
 * throws before any request is made.
 */
public class MyHttpDuplicateLOV extends AsyncTask<String, Integer, String> {
    /**
     * status and response are static, so every instance shares them. The delegate reads these
     * fields, not the value returned by doInBackground.
     */
    public static String status = "success";
    private static String response = "";
    public AsyncResponse delegate = null;

    public MyHttpDuplicateLOV(AsyncResponse delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void onPostExecute(String result) {
        // The result argument is ignored. doInBackground always returns null, so status and
        // response carry the outcome.
        delegate.processFinishDuplicateLOV(status, response);
    }

    @Override
    protected String doInBackground(String... params) {
        String link = params[0];
        String jsonInputStr = params[1];
        String authString = params[2];
        // Start each request with an empty body so earlier responses are not carried over
        response = "";
        try {
            URL url = new URL(link);
            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

            // Only the single listed host name is passed on to the platform's default verifier.
            // Any other host makes the handshake fail.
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
                // Both timeouts are 120000 ms, which is two minutes each.
                conn.setConnectTimeout(120000);
                conn.setReadTimeout(120000);

                // Write to output stream
                OutputStream outputStream = new BufferedOutputStream(conn.getOutputStream());
                // The body must be fully written and closed before getResponseCode, which sends
                // the request and ends the output phase.
                OutputStreamWriter outputWriter = new OutputStreamWriter(outputStream);
                outputWriter.write(jsonInputStr);
                outputWriter.flush();
                outputWriter.close();

                // Perform HTTP request
                int responseCode = conn.getResponseCode();
                Log.e("CODE", String.valueOf(conn.getResponseCode()));

                //Get result
                if (responseCode == 200) {

                    BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));

                    String output;
                    while ((output = br.readLine()) != null) {
                        response += output;
                    }
                    Log.e("response", response);
                    status = "success";

                } else if (responseCode == 401) {
                    status = "UnAuthorized";
                } else {
                    BufferedReader br = new BufferedReader(new InputStreamReader((conn.getErrorStream())));

                    String output;
                    while ((output = br.readLine()) != null) {
                        response += output;
                    }
                    Log.e("Error:", response);
                    status = "Connection Error";
                }

            } catch (final Exception e) {
                String e2 = e.getMessage();
                // A null message is replaced so that status is never set to null here.
                if (e.getMessage() == null) {
                    e2 = "SD Card failed";
                }
                Log.e("sdcard-err2:", e2);
                status = e2;
                e.printStackTrace();

            } finally {
                //Close connection
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
    public interface AsyncResponse {
        void processFinishDuplicateLOV(String status, String response);
    }
}
