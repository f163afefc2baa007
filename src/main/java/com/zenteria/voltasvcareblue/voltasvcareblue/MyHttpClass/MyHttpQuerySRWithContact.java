/*
 * Fetches the accounts for a contact, and the service request numbers under each account, through
 * one JSON POST. doInBackground sends the URL, body and Authorization value and branches on the
 * HTTP code. On 200 it walks SiebelMessage.UPBGAccountRestAPIBC into QuerySRUPBGAccountRestAPIBC
 * items, each carrying a list of QuerySRUPBGServiceRequestRestAPIBC. At both levels the entry may
 * be a single object or an array, and an absent key becomes an empty list. The status is built in
 * a local variable and written to the static field once, just before it is returned.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.QuerySRwithContact.QuerySRUPBGAccountRestAPIBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.QuerySRwithContact.QuerySRUPBGServiceRequestRestAPIBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.QuerySRwithContact.QuerySRwithContactRes;
import com.zenteria.voltasvcareblue.voltasvcareblue.QuerySRwithContact.QuerySRwithContactSM;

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
 * Same request flow as MyHttpQuerySRList, but it parses a two-level reply: accounts, each holding
 * its service requests. The result goes into the shared QuerySRwithContactRes, and the delegate
 * gets only the status of its own run. The static status still holds the last finished run's value.
 */
public class MyHttpQuerySRWithContact extends AsyncTask<String, Integer, String>{
    /**
     * doInBackground reads this at the start as its default result and overwrites it at the end. A
     * failure before the inner try therefore returns the previous run's value unchanged.
     */
    public static String status = "success";
    public AsyncResponse delegate = null;

    public interface AsyncResponse{
        /**
         * This callback is named differently from the processFinish of the other tasks. A class
         * that implements several of these interfaces can therefore tell this result apart.
         */
        void processFinishQuerySR(String status);
    }

    public MyHttpQuerySRWithContact(AsyncResponse delegate){
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String[] method) {
        HttpsURLConnection c = null;
        // The local copy shadows the static field. Intermediate values stay private to this run
        // until the final write-back.
        String status = MyHttpQuerySRWithContact.status;
        // method must hold at least three strings in this order: URL, JSON body, and the
        // Authorization header value, which is sent verbatim.
        String url = method[0];
        String postData = method[1];
        String token = method[2];
        try{
            URL u = new URL(url);
            c = (HttpsURLConnection) u.openConnection();
            // The session is accepted only for the host api.example, ignoring case, and only if
            // the platform's default verifier also accepts it.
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
                // Two-minute connect and read timeouts. Both must be set before getOutputStream
                // opens the connection.
                c.setConnectTimeout(120000);
                c.setReadTimeout(120000);
                // The body is written in the platform default charset. Closing the writer ends the
                // request body before the response code is read.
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
                    // readLine drops line breaks, so the reply becomes one joined string.
                    while((inputLine = in.readLine()) != null) {
                        testResponse += inputLine;
                    }
                    Log.e("response",testResponse);
                    //Fetching Reference to the Response Class
                    QuerySRwithContactRes querySRwithContactRes = QuerySRwithContactRes.getInstance();
                    // A reply that is not a JSON object, or has no SiebelMessage, throws here. The
                    // status then becomes the exception message, and the shared instance keeps its
                    // earlier message.
                    JSONObject jsonObject = new JSONObject(testResponse);
                    Log.e("QuerySRContactRes",String.valueOf(jsonObject));
                    QuerySRwithContactSM QuerySrwithContactSM = new QuerySRwithContactSM();
                    JSONObject siebelmessage = jsonObject.getJSONObject("SiebelMessage");
                    List<QuerySRUPBGAccountRestAPIBC> QuerySrAccountList = new ArrayList<>();
                    if(siebelmessage.has("UPBGAccountRestAPIBC")) {
                        // The value is re-serialised and tokenised to decide whether it is an
                        // object. Anything else is handled as an array, and getJSONArray throws if
                        // it is not one.
                        String response = String.valueOf(siebelmessage.get("UPBGAccountRestAPIBC"));
                        if(new JSONTokener(response).nextValue() instanceof JSONObject){
                            JSONObject UPBGAccountRestAPIBCRes = siebelmessage.getJSONObject("UPBGAccountRestAPIBC");
                            QuerySRUPBGAccountRestAPIBC upbgAccountRestAPIBC = new QuerySRUPBGAccountRestAPIBC();
                            // Account_Name is required; a missing key throws and aborts the whole
                            // parse. The keys here are Account_Name and SR_Number, not the
                            // SRNumber used by the list query.
                            upbgAccountRestAPIBC.setAccountName(UPBGAccountRestAPIBCRes.getString("Account_Name"));
                            // Each account gets a fresh list, so no two accounts share request
                            // entries.
                            List<QuerySRUPBGServiceRequestRestAPIBC> QuerySrUserList = new ArrayList<>();
                            if(UPBGAccountRestAPIBCRes.has("UPBGServiceRequestRestAPIBC")) {
                                String response1 = String.valueOf(UPBGAccountRestAPIBCRes.get("UPBGServiceRequestRestAPIBC"));
                                // The same object-or-array test runs one level down, on this
                                // account's requests.
                                if(new JSONTokener(response1).nextValue() instanceof JSONObject){
                                    JSONObject UPBGServiceRequestRestAPIBCRes = UPBGAccountRestAPIBCRes.getJSONObject("UPBGServiceRequestRestAPIBC");
                                    Log.e("SR Object",String.valueOf(UPBGServiceRequestRestAPIBCRes));
                                    QuerySRUPBGServiceRequestRestAPIBC upbgServiceRequestRestAPIBC = new QuerySRUPBGServiceRequestRestAPIBC();
                                    upbgServiceRequestRestAPIBC.setSRNumber(UPBGServiceRequestRestAPIBCRes.getString("SR_Number"));
                                    QuerySrUserList.add(upbgServiceRequestRestAPIBC);
                                    upbgAccountRestAPIBC.setUPBGServiceRequestRestAPIBC(QuerySrUserList);
                                }
                                else {
                                    JSONArray UPBGServiceRequestRestAPIBCRes = UPBGAccountRestAPIBCRes.getJSONArray("UPBGServiceRequestRestAPIBC");
                                    Log.e("SR ARRAY",String.valueOf(UPBGServiceRequestRestAPIBCRes));
                                    for(int i=0; i<UPBGServiceRequestRestAPIBCRes.length(); i++){
                                        QuerySRUPBGServiceRequestRestAPIBC upbgServiceRequestRestAPIBC = new QuerySRUPBGServiceRequestRestAPIBC();
                                        // Example: [{"SR_Number":"1"},{"SR_Number":"2"}] leaves
                                        // two requests in that order. An empty array leaves the
                                        // list empty, but the list is still attached after the
                                        // loop.
                                        upbgServiceRequestRestAPIBC.setSRNumber(UPBGServiceRequestRestAPIBCRes.getJSONObject(i).getString("SR_Number"));
                                        QuerySrUserList.add(upbgServiceRequestRestAPIBC);
                                    }
                                    upbgAccountRestAPIBC.setUPBGServiceRequestRestAPIBC(QuerySrUserList);
                                }
                            }
                            else{
                                // With no request key, the account still gets an empty list rather
                                // than none.
                                upbgAccountRestAPIBC.setUPBGServiceRequestRestAPIBC(QuerySrUserList);
                            }
                            QuerySrAccountList.add(upbgAccountRestAPIBC);
                            QuerySrwithContactSM.setUPBGAccountRestAPIBC(QuerySrAccountList);
                        }else {
                            JSONArray UPBGAccountRestAPIBCRes = siebelmessage.getJSONArray("UPBGAccountRestAPIBC");
                            Log.e("JSON2 Array",String.valueOf(UPBGAccountRestAPIBCRes));
                            // Example:
                            // [{"Account_Name":"A","UPBGServiceRequestRestAPIBC":{"SR_Number":"1"}},{"Account_Name":"B"}]
                            // yields two accounts: A with one request, and B with an empty list.
                            for(int j=0; j<UPBGAccountRestAPIBCRes.length(); j++){
                                QuerySRUPBGAccountRestAPIBC upbgAccountRestAPIBC = new QuerySRUPBGAccountRestAPIBC();
                                // Every element of the account array must be an object carrying
                                // Account_Name. getJSONObject(j) is looked up again at each use.
                                upbgAccountRestAPIBC.setAccountName(UPBGAccountRestAPIBCRes.getJSONObject(j).getString("Account_Name"));
                                // A fresh list is created for each account in the array.
                                List<QuerySRUPBGServiceRequestRestAPIBC> QuerySrUserList = new ArrayList<>();
                                if(UPBGAccountRestAPIBCRes.getJSONObject(j).has("UPBGServiceRequestRestAPIBC")) {
                                    String response1 = String.valueOf(UPBGAccountRestAPIBCRes.getJSONObject(j).get("UPBGServiceRequestRestAPIBC"));
                                    if(new JSONTokener(response1).nextValue() instanceof JSONObject){
                                        JSONObject UPBGServiceRequestRestAPIBCRes = UPBGAccountRestAPIBCRes.getJSONObject(j).getJSONObject("UPBGServiceRequestRestAPIBC");
                                        Log.e("SR Object",String.valueOf(UPBGServiceRequestRestAPIBCRes));
                                        QuerySRUPBGServiceRequestRestAPIBC upbgServiceRequestRestAPIBC = new QuerySRUPBGServiceRequestRestAPIBC();
                                        upbgServiceRequestRestAPIBC.setSRNumber(UPBGServiceRequestRestAPIBCRes.getString("SR_Number"));
                                        QuerySrUserList.add(upbgServiceRequestRestAPIBC);
                                        upbgAccountRestAPIBC.setUPBGServiceRequestRestAPIBC(QuerySrUserList);
                                    }
                                    else {
                                        JSONArray UPBGServiceRequestRestAPIBCRes = UPBGAccountRestAPIBCRes.getJSONObject(j).getJSONArray("UPBGServiceRequestRestAPIBC");
                                        Log.e("SR ARRAY",String.valueOf(UPBGServiceRequestRestAPIBCRes));
                                        for(int i=0; i<UPBGServiceRequestRestAPIBCRes.length(); i++){
                                            QuerySRUPBGServiceRequestRestAPIBC upbgServiceRequestRestAPIBC = new QuerySRUPBGServiceRequestRestAPIBC();
                                            upbgServiceRequestRestAPIBC.setSRNumber(UPBGServiceRequestRestAPIBCRes.getJSONObject(i).getString("SR_Number"));
                                            QuerySrUserList.add(upbgServiceRequestRestAPIBC);
                                        }
                                        upbgAccountRestAPIBC.setUPBGServiceRequestRestAPIBC(QuerySrUserList);
                                    }

                                }
                                else{
                                    upbgAccountRestAPIBC.setUPBGServiceRequestRestAPIBC(QuerySrUserList);
                                }
                                QuerySrAccountList.add(upbgAccountRestAPIBC);
                            }
                            // The account list is set once, after the loop, so a zero-length
                            // account array still yields an empty list.
                            QuerySrwithContactSM.setUPBGAccountRestAPIBC(QuerySrAccountList);
                        }
                    }
                    else{
                        //Blank Object
                        QuerySrwithContactSM.setUPBGAccountRestAPIBC(QuerySrAccountList);
                    }
                    // The shared instance is replaced only after both levels have parsed
                    // completely.
                    querySRwithContactRes.setSiebelMessage(QuerySrwithContactSM);
                    status = "Success";
                }else if(responseCode == HttpsURLConnection.HTTP_UNAUTHORIZED){
                    // A 401 reply sets the status without reading any body.
                    status = "UnAuthorized";
                }else {
                    String errorResponse = "";
                    // The error body is read only to log it. The status is the fixed "Connection
                    // Error" for every code other than 200 and 401.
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
                // c is non-null here, because the inner try starts only after openConnection.
                c.disconnect();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // This write-back runs on every path, including the outer catch, where it stores the value
        // read at the start.
        MyHttpQuerySRWithContact.status = status;
        return status;
    }

    /**
     * Runs on the main thread. result is the status of this task's run, and it is what gets passed on.
     * delegate must not be null.
     */
    protected void onPostExecute(String result) {
        delegate.processFinishQuerySR(result);
    }

}
