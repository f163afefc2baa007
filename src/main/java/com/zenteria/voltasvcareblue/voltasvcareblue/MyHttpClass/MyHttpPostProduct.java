/*
 * Sends a JSON body by HTTPS POST with a caller-supplied Authorization header on a background
 * thread, then reports a status string to a delegate on the UI thread. doInBackground does the
 * whole exchange and records the outcome in the status field, and onPostExecute hands that field
 * to AsyncResponse.processFinish. A 200 reply is parsed as JSON: for the CheckAsset URL the asset
 * fields go into the CheckAssetRes holder, and otherwise a returned StatusMessage goes into the
 * PostProductResponse holder. Other response codes and exceptions become status text, and once the
 * request is sent the finally block disconnects.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.CheckAsset.CheckAssetRes;
import com.zenteria.voltasvcareblue.voltasvcareblue.PostProduct.PostProductResponse;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

public class MyHttpPostProduct extends AsyncTask<String, Integer, String> {
    private AsyncResponse delegate = null;
    /**
     * Outcome of the last doInBackground run, read by onPostExecute; it keeps its initial value if
     * doInBackground returns before the request is built, for example on a malformed URL.
     */
    private String status = "";


    // constructor which takes the implementing class as an
    //  argument
    public MyHttpPostProduct(AsyncResponse delegate) {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... params) {
        // params must hold at least three values in this order: request URL, JSON body, and the
        // Authorization header value, which is passed through unchanged.
        String mURL = params[0];
        String mBody = params[1];
        String mAuth = params[2];
        URL myURL = null;
        HttpsURLConnection myHttpsURLConnection = null;

        try {
            myURL = new URL(mURL);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            myHttpsURLConnection = (HttpsURLConnection) myURL.openConnection();


            // Accepts only the one expected host name, compared case-insensitively, and then still
            // applies the platform's default check to the session; any other host is rejected, so
            // connecting fails and the catch below turns that exception's message into status.
            HostnameVerifier hv =
                    new HostnameVerifier() {

                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            if(hostname.equalsIgnoreCase("api.service.example")){
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                            }
                            return false;
                        }

                    };

            myHttpsURLConnection.setHostnameVerifier(hv);


            myHttpsURLConnection.setRequestMethod("POST");

            myHttpsURLConnection.setRequestProperty("Content-Type", "application/json");

            myHttpsURLConnection.setRequestProperty("Authorization", mAuth);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (myHttpsURLConnection != null) {
            try {

                // setDoOutput must be set before getOutputStream so the body can be written; both
                // timeouts are in milliseconds, so 120000 allows two minutes for connecting and
                // two for each read.
                myHttpsURLConnection.setDoOutput(true);
                myHttpsURLConnection.setConnectTimeout(120000);
                myHttpsURLConnection.setReadTimeout(120000);
                BufferedOutputStream bos = new BufferedOutputStream(myHttpsURLConnection.getOutputStream());
                OutputStreamWriter osw = new OutputStreamWriter(bos);
                osw.write(mBody);
                osw.flush();
                // Closing the writer also closes the buffered stream beneath it and completes the
                // request body before the response code is read.
                osw.close();

                int responseCode = myHttpsURLConnection.getResponseCode();
                Log.e("CODE", String.valueOf(myHttpsURLConnection.getResponseCode()));
                String serverResponseMessage = "";
                if (responseCode == 200) {
                    String line;
                    BufferedReader br = new BufferedReader(new InputStreamReader(myHttpsURLConnection.getInputStream()));
                    while ((line = br.readLine()) != null) {
                        serverResponseMessage += line;
                    }
                    Log.e("response", serverResponseMessage);
                    // The branch is chosen by comparing the whole URL, ignoring case, so any other
                    // URL, even one that differs only by a query string, takes the post-product
                    // handling below.
                    if (mURL.equalsIgnoreCase("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/CheckAsset")) {
                        CheckAssetRes checkAssetRes = CheckAssetRes.getCheckAssetRes();
                        JSONObject jsonObject = new JSONObject(serverResponseMessage);
                        // A reply without StatusMessage counts as success and must carry Type,
                        // Capacity and Category, or getString throws and the catch turns the JSON
                        // error message into status; with StatusMessage present, that message
                        // itself becomes status.
                        if (!jsonObject.has("StatusMessage")) {
                            checkAssetRes.setType(jsonObject.getString("Type"));
                            checkAssetRes.setCapacity(jsonObject.getString("Capacity"));
                            checkAssetRes.setCategory(jsonObject.getString("Category"));
                            status = "success";
                        } else {
                            status = jsonObject.getString("StatusMessage");
                        }

                    } else {
                        PostProductResponse postProductResponse = PostProductResponse.getPostProductResponse();
                        JSONObject jsonObject = new JSONObject(serverResponseMessage);
                        // Here a StatusMessage is stored in the PostProductResponse holder while
                        // status is the fixed text notSuccess, so the delegate has to read the
                        // holder for the detail.
                        if (!jsonObject.has("StatusMessage")) {
                            status = "success";

                        } else {
                            postProductResponse.setStatusMessage(jsonObject.getString("StatusMessage"));
                            status = "notSuccess";
                        }
                    }


                } else if (responseCode == 401) {
                    // A 401 is reported without reading any body.
                    status = "UnAuthorized";

                } else {
                    // For any other code the error body, if the server sent one, is only logged,
                    // and the delegate gets the fixed Connection Error text.
                    String line;
                    if (myHttpsURLConnection.getErrorStream() != null) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(myHttpsURLConnection.getErrorStream()));
                        while ((line = br.readLine()) != null) {
                            serverResponseMessage += line;

                        }
                    }

                    Log.e("Error:", serverResponseMessage);

                    status = "Connection Error";
                }
            } catch (Exception e) {
                // Failures while connecting, writing, reading or parsing JSON land here; the
                // exception message becomes status, with the fixed fallback text used when the
                // message is null.
                String stringe;
                if (e.getMessage() == null) {
                    stringe = "SD Card failed";
                } else {
                    stringe = e.getMessage();
                }
                Log.e("sdcard-err2:", stringe);
                status = stringe;
                e.printStackTrace();
            } finally {
                try {
                    myHttpsURLConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


        // The outcome travels only through the status field, never through this return value.
        return null;
    }


    @Override
    protected void onPostExecute(String result) {


        delegate.processFinish(status);
    }

    public interface AsyncResponse {
        void processFinish(String status);
    }
}
