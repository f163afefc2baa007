/*
 * Posts partner JSON by HTTPS, parses a 200 reply with Gson and copies it into the shared instance
 * from InsertPartnerResponse.getInsertPartnerResponse(). doInBackground takes the URL, body and
 * authorization value from params[0..2]. Inside the inner try, it sets both the static status and
 * its own return value to "success", a fixed error text or an exception message. onPostExecute
 * passes that return value to the delegate.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Response.InsertPartnerResponse;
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

public class MyHttpInsertPartner extends AsyncTask<String, Integer, String> {
    /**
     * Implemented by the caller; status is "success", "UnAuthorized", "Connection Error", the 500
     * text or an exception message.
     */
    public interface AsyncResponse {
        void processFinishInsertPartner(String status);
    }

    /**
     * Static and shared between instances. A task that does not assign it leaves the previous
     * value.
     */
    public static String status = "success";
    public AsyncResponse delegate = null;

    /**
     * The delegate must be non-null; it is called without a check.
     */
    public MyHttpInsertPartner(AsyncResponse delegate){
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... params) {
        // Returned as it stands when the outer try throws, for example on a malformed URL, since
        // that catch assigns nothing; status then keeps its earlier value.
        String out = "Connection Error";
        String insertPartnerURL = params[0];
        String json = params[1];
        String authorizationKey = params[2];
        HttpsURLConnection urlConnection = null;
        try {
            URL url = new URL(insertPartnerURL);
            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            // Only one fixed host name is accepted, and then only if the platform's default
            // verifier also accepts the session.
            urlConnection.setHostnameVerifier(new HostnameVerifier(){
                @Override
                public boolean verify(String hostname, SSLSession sslSession) {
                    if (hostname.equalsIgnoreCase("api.service.example")) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
                    } else {
                        return false;
                    }
                }
            });
            urlConnection.setRequestProperty("Content-Type","application/json");
            urlConnection.setRequestProperty("Authorization", authorizationKey);
            try {
                // put the message over the socket
                urlConnection.setDoOutput(true);
                // Each timeout is 2*60*1000 = 120000 ms, two minutes, and both are set before
                // getOutputStream opens the connection.
                urlConnection.setConnectTimeout(2*60*1000);
                urlConnection.setReadTimeout(2*60*1000);
                OutputStream out_obj = new BufferedOutputStream(urlConnection.getOutputStream());
                OutputStreamWriter wr = new OutputStreamWriter(out_obj);
                wr.write(json);
                wr.flush();
                wr.close();
                // Now read the reply
                int responce_code = urlConnection.getResponseCode();
                Log.e("CODE", String.valueOf(urlConnection.getResponseCode()));

                if(responce_code == 200){
                    InputStream in_obj = new BufferedInputStream(urlConnection.getInputStream());
                    InputStreamReader in_reader = new InputStreamReader(in_obj, Charset.forName("UTF-8"));

                    Gson gson = new GsonBuilder().create();
                    // Gson maps fields by name from the UTF-8 body; malformed JSON throws into the
                    // inner catch, and its message becomes the result.
                    InsertPartnerResponse insertPartnerResponse = gson.fromJson(in_reader, InsertPartnerResponse.class);
                    Gson gson1 = new Gson();
                    Log.e("insertPartnerResponse", gson1.toJson(insertPartnerResponse));

                    // Error is always copied, even when null, so a reply without one clears an
                    // earlier error; SiebelMessage is copied only when present, so an older one
                    // stays in place when a reply lacks it.
                    InsertPartnerResponse partnerResonseOutput = InsertPartnerResponse.getInsertPartnerResponse();
                    partnerResonseOutput.setError(insertPartnerResponse.getError());
                    if(insertPartnerResponse.getSiebelMessage() !=null){
                        partnerResonseOutput.setSiebelMessage(insertPartnerResponse.getSiebelMessage());
                    }
                    // Any 200 reply counts as "success", including one that carries an Error;
                    // callers check the shared response to tell the difference.
                    status = out = "success";
                } else if(responce_code==500 ){
                    StringBuilder errResult = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream()));
                    String line;
                    while((line=reader.readLine()) != null){
                        errResult.append(line);
                    }
                    Log.e("Error:", String.valueOf(errResult));
                    status = out = "500: Internal Server Error. Please try again";
                } else if(responce_code==401){
                    status = out = "UnAuthorized";
                } else {
                    // Every code other than 200, 500 and 401 ends up here.
                    status = out = "Connection Error";
                }
            } catch (Exception e) {
                // An exception without a message gets a fixed fallback text, so the result is
                // never null.
                String exceptionMessage= (e.getMessage()==null)?"SD Card failed":e.getMessage();
                Log.e("sdcard-err2:", exceptionMessage);
                status = out = exceptionMessage;
                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    @Override
    protected void onPostExecute(String result){
        // The delegate receives this task's own status, returned by doInBackground.
        delegate.processFinishInsertPartner(result);
    }
}
