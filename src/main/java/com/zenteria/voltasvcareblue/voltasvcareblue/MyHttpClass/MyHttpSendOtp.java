/*
 * Requests an OTP through one JSON POST and reports how the HTTP exchange went. doInBackground
 * sends the URL, body and Authorization value. On 200 it copies the reply's Status into
 * SendOtpResponse. "Success" here means only that HTTP returned 200, so the service's own verdict
 * must be read from SendOtpResponse. The other outcomes are "UnAuthorized", "Connection Error",
 * "SD Card failed" or an exception's message.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.SendOtp.SendOtpResponse;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

/**
 * Posts an OTP request and stores the reply's Status field in the shared SendOtpResponse. The
 * delegate gets this task's own status; the static status holds the latest finished run's value.
 */
public class MyHttpSendOtp extends AsyncTask<String, Integer, String> {
    /**
     * doInBackground never reads this field, since it works in a local copy. It only records the
     * latest run's result.
     */
    public static String status = "Success";
    public MyHttpSendOtp.AsyncResponse delegate = null;

    public interface AsyncResponse{
        /**
         * The signature matches MyHttpQuerySRList's callback, so a class implementing both
         * interfaces handles both results in one processFinish.
         */
        void processFinish(String status);
    }

    public MyHttpSendOtp(MyHttpSendOtp.AsyncResponse delegate){
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String[] method) {
        HttpsURLConnection c = null;
        // Every path below reassigns this, so the initial value is only a default.
        String status = "Success";
        String url = method[0];
        String postData = method[1];
        // method must hold at least three strings in this order: URL, JSON body, and the
        // Authorization header value, which is sent verbatim.
        String token = method[2];
        try{
            URL u = new URL(url);
            c = (HttpsURLConnection) u.openConnection();
            // The session is accepted only for the host api.example, ignoring case, and only when
            // the platform's default verifier also agrees.
            c.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    if (s.equalsIgnoreCase("api.example")) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                    }
                    return false;
                }
            });
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Authorization",token);
            try{
                c.setDoOutput(true);
                // Two-minute connect and read timeouts. They are set before getOutputStream opens
                // the connection.
                c.setConnectTimeout(120000);
                c.setReadTimeout(120000);
                BufferedOutputStream out = new BufferedOutputStream(c.getOutputStream());
                java.io.OutputStreamWriter outWr = new java.io.OutputStreamWriter(out);
                outWr.write(postData);
                outWr.flush();
                outWr.close();
                int responseCode = c.getResponseCode();
                Log.e("CODE",String.valueOf(c.getResponseCode()));
                String testResponse = "";
                if(responseCode == HttpsURLConnection.HTTP_OK){
                    //Proceed with reading the response
                    BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()));
                    String inputLine;
                    while((inputLine = in.readLine()) != null) {
                        testResponse += inputLine;
                    }
                    Log.e("response",testResponse);
                    //Reference to SendOtpResponse Class
                    SendOtpResponse sendOtpResponse = SendOtpResponse.getSendOtpResponse();
                    // A body that is not a JSON object throws here, and the status becomes the
                    // parser's message.
                    JSONObject jsonObject = new JSONObject(testResponse);
                    // Without a Status key, the shared object keeps the value from an earlier run,
                    // yet this run still reports "Success".
                    if(jsonObject.has("Status")) {
                        sendOtpResponse.setStatus(jsonObject.getString("Status"));
                    }
                    status  = "Success";
                }else if(responseCode == HttpsURLConnection.HTTP_UNAUTHORIZED){
                    status = "UnAuthorized";
                }else {
                    String errorResponse = "";
                    // The error body is read only to log it, and the status is the fixed
                    // "Connection Error".
                    BufferedReader in1 = new BufferedReader(new InputStreamReader(c.getErrorStream()));
                    String errorinputLine;
                    while((errorinputLine = in1.readLine()) != null) {
                        errorResponse += errorinputLine;
                    }
                    Log.e("Error:",errorResponse);
                    status = "Connection Error";
                }
            }catch(Exception e){
                // An exception with no message reports the fixed text "SD Card failed". Otherwise
                // its message becomes the status.
                if(e.getMessage()==null){
                    Log.e("sdcard-err2:", "SD Card failed");
                    status  = "SD Card failed";
                }else{
                    Log.e("sdcard-err2:", e.getMessage());
                    status = e.getMessage();
                }
                e.printStackTrace();
            }
            finally{
                // c is non-null here, because the inner try is reached only after openConnection.
                c.disconnect();
            }
        }catch(Exception e){
            // Failures before the inner try report a connection error.
            status = "Connection Error";
            e.printStackTrace();
        }
        // This runs on every path, including the outer catch, so the static field always reflects
        // the latest finished run.
        MyHttpSendOtp.status = status;
        return status;
    }

    /**
     * result is this task's status; the delegate receives it and must not be null.
     */
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }

}
