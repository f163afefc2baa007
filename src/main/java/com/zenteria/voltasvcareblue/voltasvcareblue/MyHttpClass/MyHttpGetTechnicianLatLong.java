/*
 * Fetches a URL by plain GET in the background and hands a status and the raw reply text to a
 * delegate. doInBackground reads only params[0] and resets the static response and status. It
 * records the outcome in instance fields and copies them into the statics at the end.
 * onPostExecute passes those instance fields on; the returned value is always null and goes
 * unused.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyHttpGetTechnicianLatLong extends AsyncTask<String, Integer, String> {

    public interface AsyncResponse {
        void processFinishQuerySR(String status, String response);
    }

    /**
     * Both fields are static and shared; each call starts them afresh. response is set only on 200;
     * any other code hands back an empty body and the code with its message as status.
     */
    private static String response = "";
    public static String status = "success";
    public AsyncResponse delegate = null;
    /**
     * Kept per instance and given to the delegate, so another task writing the statics cannot
     * change what this task reports.
     */
    private String taskStatus = "success";
    private String taskResponse = "";

    public MyHttpGetTechnicianLatLong(AsyncResponse delegate){
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... params) {
        String out = null;
        String querySRURL = params[0];
        response = "";
        status = "success";
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(querySRURL);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Content-Type","application/json");
            try {
                // A GET with no body: nothing is written, and getResponseCode opens the
                // connection.
                urlConnection.setDoOutput(false);
                urlConnection.setConnectTimeout(2*60*1000);
                urlConnection.setReadTimeout(2*60*1000);
                // Now read the reply
                int responce_code = urlConnection.getResponseCode();
                Log.e("CODE", String.valueOf(urlConnection.getResponseCode()));
                if(responce_code == 200){
                    StringBuilder tempResult = new StringBuilder();
                    // Lines are joined without their line breaks, so a multi-line reply arrives as
                    // one line, decoded with the default charset.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line;
                    while((line=reader.readLine()) != null){
                        tempResult.append(line);
                    }
                    Log.e("response",String.valueOf(tempResult));


                    taskResponse = String.valueOf(tempResult);
                }
                else {
                    // For example, a 404 gives the status "404: Not Found", while taskResponse
                    // stays "".
                    taskStatus = responce_code + ": " + urlConnection.getResponseMessage();
                }
            } catch (Exception e) {
                String exceptionMessage= (e.getMessage()==null)?"SD Card failed":e.getMessage();
                Log.e("sdcard-err2:", exceptionMessage);
                taskStatus = exceptionMessage;
                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            // Outer failures, such as a malformed URL, use the exception's message, or its
            // toString when the message is null.
            taskStatus = (e.getMessage() == null) ? e.toString() : e.getMessage();
            e.printStackTrace();
        }
        // Done after both catch blocks, so the statics match what the delegate receives.
        response = taskResponse;
        status = taskStatus;
        return out;
    }

    @Override
    protected void onPostExecute(String result){
        delegate.processFinishQuerySR(taskStatus,taskResponse);
    }
}
