/*
 * Fetches the service request numbers for one query through a JSON POST and turns the reply into
 * response objects. The caller passes the URL, the body and the Authorization value.
 * doInBackground connects, writes the body and branches on the HTTP code. On 200 it walks
 * SiebelMessage.UPBGMobileSRListBC into UPBGMobileSRListBCResponse items held by one
 * QuerySrListResponseSiebelMessage. The result is a status string: "Success", "UnAuthorized",
 * "Connection Error", "SD Card failed" or an exception's message, and callers compare these exact
 * strings.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.SRList.QuerySrListResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.SRList.QuerySrListResponseSiebelMessage;
import com.zenteria.voltasvcareblue.voltasvcareblue.SRList.UPBGMobileSRListBCResponse;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Runs one POST off the main thread and hands only a status string to the delegate; the parsed
 * list goes to the shared QuerySrListResponse. status is static, so every instance shares it; each
 * task reports the value it held when its own background work ended.
 */
public class MyHttpQuerySRList extends AsyncTask<String, Integer, String> {
    /**
     * doInBackground writes this field directly and returns it. An exception thrown before the
     * inner try sets no new value, so that run returns whatever an earlier run stored.
     */
    public static String status = "success";
    /**
     * Set only through the constructor. onPostExecute calls it on the main thread.
     */
    public AsyncResponse delegate = null;

    /**
     * The caller implements this callback. It receives only the status string; the parsed data is
     * read elsewhere.
     */
    public interface AsyncResponse{
        void processFinish(String status);
    }

    public MyHttpQuerySRList(AsyncResponse delegate){
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String[] method) {
        HttpsURLConnection c = null;
        // method must hold at least three strings in this order: URL, JSON body, and the
        // Authorization header value. The header value is sent verbatim, with no scheme prefix
        // added here.
        String url = method[0];
        String postData = method[1];
        String token = method[2];
        try{
            URL u = new URL(url);
            c = (HttpsURLConnection) u.openConnection();
            // The session is accepted only when the host equals api.example, ignoring case, and
            // the platform's default verifier also accepts it. Any other host fails the TLS
            // handshake.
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
                // Both timeouts are 120000 ms, two minutes each. They must be set before
                // getOutputStream, which opens the connection.
                c.setConnectTimeout(120000);
                c.setReadTimeout(120000);
                // The body is encoded with the platform default charset. Closing the writer
                // completes the request body before getResponseCode reads the reply.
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
                    BufferedReader reader = new BufferedReader(new InputStreamReader(c.getInputStream()));
                    String inputLine;
                    // readLine strips line breaks, so the whole reply is joined into one string.
                    while((inputLine = reader.readLine()) != null) {
                        testResponse += inputLine;
                    }
                    Log.e("response",testResponse);
                    //Fetching Reference to the Response Class
                    QuerySrListResponse querySrListResponse = QuerySrListResponse.getQuerySrListResponse();
                    // If the body is not a JSON object, or has no SiebelMessage, a JSONException
                    // is thrown. The inner catch turns its message into the status, and the shared
                    // response keeps its previous SiebelMessage.
                    JSONObject jsonObject = new JSONObject(testResponse);
                    Log.e("JSON",String.valueOf(jsonObject));
                    QuerySrListResponseSiebelMessage querySrListResponseSiebelMessage = new QuerySrListResponseSiebelMessage();
                    JSONObject siebelmessage = jsonObject.getJSONObject("SiebelMessage");
                    Log.e("JSON1",String.valueOf(siebelmessage));
                    List<UPBGMobileSRListBCResponse> mysrlistres = new ArrayList<>();
                    if(siebelmessage.has("UPBGMobileSRListBC")) {
                        //The entry may be a single JSONObject or a JSONArray
                        String sr = String.valueOf(siebelmessage.get("UPBGMobileSRListBC"));
                        if(new JSONTokener(sr).nextValue() instanceof JSONObject){
                            JSONObject srlistres = siebelmessage.getJSONObject("UPBGMobileSRListBC");
                            Log.e("JSON2",String.valueOf(srlistres));
                            UPBGMobileSRListBCResponse upbgMobileSRListBCResponse= new UPBGMobileSRListBCResponse();
                            // Example: {"SiebelMessage":{"UPBGMobileSRListBC":{"SRNumber":"X1"}}}
                            // gives a one-item list holding X1. Only SRNumber is copied, and a
                            // missing SRNumber key throws.
                            upbgMobileSRListBCResponse.setSRNumber(srlistres.getString("SRNumber"));
                            mysrlistres.add(upbgMobileSRListBCResponse);
                            querySrListResponseSiebelMessage.setUPBGMobileSRListBC(mysrlistres);
                        }
                        else {
                            JSONArray srlistres = siebelmessage.getJSONArray("UPBGMobileSRListBC");
                            Log.e("JSON2",String.valueOf(srlistres));
                            // Every pass calls the setter with the same list, so the final list
                            // holds every SRNumber in reply order. For a zero-length array the
                            // setter never runs, and the message keeps the list it was constructed
                            // with.
                            for(int i=0; i<srlistres.length(); i++){
                                UPBGMobileSRListBCResponse upbgMobileSRListBCResponse= new UPBGMobileSRListBCResponse();
                                upbgMobileSRListBCResponse.setSRNumber(srlistres.getJSONObject(i).getString("SRNumber"));
                                mysrlistres.add(upbgMobileSRListBCResponse);
                                querySrListResponseSiebelMessage.setUPBGMobileSRListBC(mysrlistres);
                            }
                        }
                    }
                    else{
                        //Blank Object
                        querySrListResponseSiebelMessage.setUPBGMobileSRListBC(mysrlistres);
                    }
                    // The shared response is replaced only after the whole reply has parsed. A
                    // failure partway through leaves the earlier list in place for readers.
                    querySrListResponse.setSiebelMessage(querySrListResponseSiebelMessage);
                    status = "Success";
                }else if(responseCode == HttpsURLConnection.HTTP_UNAUTHORIZED){
                    // A 401 reply sets the status without reading any body.
                    status = "UnAuthorized";
                }else {
                    String errorResponse = "";
                    // For any other code, the error body is read only to log it. The status is
                    // always the fixed "Connection Error", whatever the server sent.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(c.getErrorStream()));
                    String errorinputLine;
                    while((errorinputLine = reader.readLine()) != null) {
                        errorResponse += errorinputLine;
                    }
                    Log.e("Error:",errorResponse);
                    status = "Connection Error";
                }
            }catch(Exception e){
                // An exception with no message reports the fixed text "SD Card failed". Otherwise
                // the raw exception message becomes the status.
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
                // c is always set here, because the inner try is reached only after openConnection
                // succeeded.
                c.disconnect();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Runs on the main thread after doInBackground. result is the status this task's background
     * work ended with, and it is what gets passed on. delegate must not be null.
     */
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }
}
