/*
 * Sends an area query as a JSON POST over HTTPS, with the execute arguments in the order URL, body
 * and Authorization value. On a 200 reply it reads the whole body and parses it with org.json. It
 * builds one UPBGAreaQueryRestAPIBCRes per record found under SiebelMessage. These records are put
 * into a new QueryAreaMapResSM, which replaces the message held by the shared QueryAreaMapRes
 * singleton. Each outcome string is written both to the static status and to the local outcome,
 * and outcome is what onPostExecute hands to processFinishQueryMap.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Response.QueryAreaMapRes;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Response.QueryAreaMapResSM;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Response.UPBGAreaQueryRestAPIBCRes;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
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
 * Posts an area query over HTTPS and parses the SiebelMessage into the shared QueryAreaMapRes
 * instance. The outcome goes to the delegate as the task result and is also kept in the static status.
 */
public class MyHttpQueryMap extends AsyncTask<String, Integer, String> {

    /**
     * Static and shared by every instance. Holds the latest outcome; onPostExecute passes the
     * task's own result to the delegate.
     */
    public static String status = "success";
    /**
     * onPostExecute calls this without a null check, so it must be the callback given to the
     * constructor.
     */
    public AsyncResponse delegate = null;
    //this constructur accepts the interface object.
    public MyHttpQueryMap(AsyncResponse response) {
        delegate = response;
    }
    @Override
    protected String doInBackground(String... params) {
        String url = params[0];
        String reqObject = params[1];
        String auth = params[2];

        HttpsURLConnection connection = null;
        // Starts from the shared status, so if the outer catch fires before any branch runs, the
        // task returns whatever status held when it began.
        String outcome = status;
        try {
            URL deleteURL = new URL(url);
            connection = (HttpsURLConnection) deleteURL.openConnection();

            // Only the fixed host name, matched ignoring case, can pass, and then only if the
            // platform's default verifier also accepts it.
            connection.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    if (hostname.equalsIgnoreCase("service-api.example")) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                    return false;
                }
            });
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Authorization",auth);

            try {
                connection.setDoOutput(true);
                // Two-minute limits (120000 ms) for connecting and for each read.
                connection.setConnectTimeout(120000);
                connection.setReadTimeout(120000);

                OutputStream os = new BufferedOutputStream(connection.getOutputStream());
                OutputStreamWriter osw = new OutputStreamWriter(os);
                osw.write(reqObject);
                osw.flush();
                // Closing flushes the buffered body, written in the platform default charset,
                // before the response code is requested.
                osw.close();

                int code = connection.getResponseCode();
                Log.e("CODE", String.valueOf(connection.getResponseCode()));
                if(code == 200){

                    StringBuilder success = new StringBuilder();
                    String line1;


                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    while ((line1 = br.readLine()) != null) {
                        success.append(line1);
                    }

                    String stringSuccess = success.toString();
                    Log.e("response",stringSuccess);
                    // The singleton is fetched now but changed only at the end, so any
                    // JSONException below leaves its previous message in place.
                    QueryAreaMapRes qAreaMap = QueryAreaMapRes.getQueryAreaMapRes();
                    JSONObject json = new JSONObject(stringSuccess);
                    Log.e("JSON", String.valueOf(json));
                    QueryAreaMapResSM qSM = new QueryAreaMapResSM();
                    // Throws when SiebelMessage is missing or not an object, which moves control
                    // to the inner catch with the exception text as status.
                    JSONObject qSmRes = json.getJSONObject("SiebelMessage");
                    Log.e("JSON1", String.valueOf(qSmRes));
                    List<UPBGAreaQueryRestAPIBCRes> uList = new ArrayList<>();
                    if(qSmRes.has("UPBGAreaQueryRestAPIBC")){
                        String json_string = String.valueOf(qSmRes.get("UPBGAreaQueryRestAPIBC"));
                        // A single record arrives as an object and several arrive as an array;
                        // re-parsing the value's text and testing its type chooses the branch. An
                        // object gives a list of one record, while an array of three objects gives
                        // three.
                        if(new JSONTokener(json_string).nextValue() instanceof JSONObject){
                            JSONObject upBCJSON = qSmRes.getJSONObject("UPBGAreaQueryRestAPIBC");
                            UPBGAreaQueryRestAPIBCRes upBCRes = new UPBGAreaQueryRestAPIBCRes();
                            // All seven keys, including the ones with spaces, must be present,
                            // because getString throws on a missing key and abandons the whole
                            // parse.
                            upBCRes.setPincode(upBCJSON.getString("Pincode"));
                            upBCRes.setArea(upBCJSON.getString("Area"));
                            upBCRes.setDistrict(upBCJSON.getString("District"));
                            upBCRes.setCity(upBCJSON.getString("City"));
                            upBCRes.setState(upBCJSON.getString("State"));
                            upBCRes.setBranchId(upBCJSON.getString("Branch Id"));
                            upBCRes.setBranchName(upBCJSON.getString("Branch Name"));
                            uList.add(upBCRes);
                            qSM.setUPBGAreaQueryRestAPIBC(uList);
                        }
                        else{
                            JSONArray jArray = qSmRes.getJSONArray("UPBGAreaQueryRestAPIBC");
                            Log.e("JSON2", String.valueOf(jArray));
                            // For an empty array the loop body never runs, so
                            // setUPBGAreaQueryRestAPIBC is not called and qSM keeps its default
                            // value.
                            for(int  i =0 ; i<jArray.length() ; i++){
                                UPBGAreaQueryRestAPIBCRes upBCRes = new UPBGAreaQueryRestAPIBCRes();
                                upBCRes.setPincode(jArray.getJSONObject(i).getString("Pincode"));
                                upBCRes.setArea(jArray.getJSONObject(i).getString("Area"));
                                upBCRes.setDistrict(jArray.getJSONObject(i).getString("District"));
                                upBCRes.setCity(jArray.getJSONObject(i).getString("City"));
                                upBCRes.setState(jArray.getJSONObject(i).getString("State"));
                                upBCRes.setBranchId(jArray.getJSONObject(i).getString("Branch Id"));
                                upBCRes.setBranchName(jArray.getJSONObject(i).getString("Branch Name"));
                                uList.add(upBCRes);
                                qSM.setUPBGAreaQueryRestAPIBC(uList);
                            }
                        }
                    }
                    else{
                        // With no records key, the message carries an empty list.
                        qSM.setUPBGAreaQueryRestAPIBC(uList);
                    }

                    qAreaMap.setSiebelMessage(qSM);

                    // Both variables get the same text, but only the local one is returned.
                    status = outcome = "success";
                }
                else if(code == 401){
                    status = outcome = "UnAuthorized";
                }
                else {
                    String line;
                    StringBuilder error = new StringBuilder();
                    // The error body is read fully but only logged; the caller gets just the fixed
                    // Connection Error text.
                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                    while ((line = br.readLine()) != null) {
                        error.append(line);
                    }
                    String stringError = error.toString();
                    Log.e("Error:",stringError);
                    status = outcome = "Connection Error";
                }
            } catch (Exception e) {
                // Exception text becomes the outcome, or the fixed fallback string if the message
                // is null.
                status = outcome = e.getMessage() == null ? "SD Card failed" : e.getMessage();
                Log.e("sdcard-err2:", e.getMessage() == null ? "SD Card failed" : e.getMessage());
                e.printStackTrace();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The outcome of this task, also kept in status.
        return outcome;
    }


    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread with the outcome returned from doInBackground.
        delegate.processFinishQueryMap(result);
    }

    public interface AsyncResponse {
        void processFinishQueryMap(String output);
    }

}
