/*
 * Posts a JSON body over HTTPS on a background thread and, on a 200 reply, stores the reply's
 * "Status" value in the shared CustDetailsResponse instance. doInBackground tracks its outcome in
 * a local status, writes it to the static field of the same name at the end, and returns it;
 * onPostExecute hands that string to delegate.processFinish. Callers read the server's value from
 * CustDetailsResponse.getCustDetailsResponse() after the callback.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.CustomerDetails.CustDetailsResponse;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

public class MyHttpCustomerDeatils extends AsyncTask<String, Integer, String> {
    /**
     * This field is shared by all instances and is overwritten at the end of every doInBackground
     * run.
     */
    public static String status = "Success";
    public AsyncResponse delegate = null;

    public MyHttpCustomerDeatils(AsyncResponse asyncResponse) {
        delegate = asyncResponse;
    }

    @Override
    protected String doInBackground(String... params) {
        int responseCode;
        String urlData = params[0];
        String parameterData = params[1];
        String authString = params[2];
        String line;
        // This local variable shadows the static status, so the static field is only written at
        // the end, through the class name.
        String status = "Success";
        StringBuilder data = new StringBuilder();
        HttpsURLConnection httpsURLConnection = null;

        try {
            URL url = new URL(urlData);
            httpsURLConnection = (HttpsURLConnection) url.openConnection();
            httpsURLConnection.setRequestMethod("POST");
            // Only the one service host passes, and that host must also pass the platform's
            // default hostname check.
            httpsURLConnection.setHostnameVerifier(new HostnameVerifier() {
                                                       @Override
                                                       public boolean verify(String s, SSLSession sslSession) {
                                                           if (s.equalsIgnoreCase("api.service.example")) {
                                                               return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                                                           } else {
                                                               return false;
                                                           }
                                                       }
                                                   }
            );

            httpsURLConnection.setRequestProperty("Content-Type", "application/json");
            httpsURLConnection.setRequestProperty("Authorization", authString);
            try {
                httpsURLConnection.setDoOutput(true);

                // The connect and read limits are 120000 ms each, or two minutes.
                httpsURLConnection.setConnectTimeout(120000);
                httpsURLConnection.setReadTimeout(120000);
                OutputStream stream = new BufferedOutputStream(httpsURLConnection.getOutputStream());
                OutputStreamWriter writer = new OutputStreamWriter(stream);
                writer.write(parameterData);
                writer.flush();
                writer.close();
                // Reading the code sends the body; the second getResponseCode call in the log line
                // returns the cached value.
                responseCode = httpsURLConnection.getResponseCode();
                Log.e("CODE", String.valueOf(httpsURLConnection.getResponseCode()));
                if (responseCode == HttpsURLConnection.HTTP_OK) {
                    line = "";
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
                    while ((line = bufferedReader.readLine()) != null) {
                        data.append(line);
                    }
                    Log.e("response", data.toString());
                    CustDetailsResponse custDetailsResponse = CustDetailsResponse.getCustDetailsResponse();
                    // A body that is not a JSON object throws here, and the inner catch turns the
                    // exception message into the status.
                    JSONObject obj = new JSONObject(data.toString());

                    // Only "Status" is copied, and other keys are ignored; a reply without it
                    // leaves the shared object's previous status in place.
                    if (obj.has("Status")) {
                        custDetailsResponse.setStatus(obj.getString("Status"));
                    }
                    status = "Success";
                } else if (responseCode == 401) {
                    // No body is read for a 401 reply.
                    status = "UnAuthorized";
                } else {
                    line = "";
                    // The error body is logged only and is not returned.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpsURLConnection.getErrorStream()));
                    while ((line = bufferedReader.readLine()) != null) {
                        data.append(line);
                    }
                    Log.e("Error:", data.toString());
                    status = "Connection Error";
                }
            } catch (Exception e) {
                // An exception without a message yields this fixed text as the status.
                String message = e.getMessage() == null ? "SD Card failed" : e.getMessage();
                Log.e("sdcard-err2:", message);
                status = message;
                e.printStackTrace();
            } finally {
                httpsURLConnection.disconnect();
            }
        } catch (Exception e) {
            // Failures before the connection opens leave status at its initial value.
            e.printStackTrace();
        }

        // Callers get the status as the result; the reply itself goes to CustDetailsResponse.
        MyHttpCustomerDeatils.status = status;
        return status;
    }

    @Override
    protected void onPostExecute(String s) {
        // Runs on the main thread and delivers the status word only.
        delegate.processFinish(s);
    }

    public interface AsyncResponse {
        void processFinish(String output);
    }
}
