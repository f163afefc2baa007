/*
 * Sends an asset query as a JSON POST over HTTPS, with the execute arguments in the order URL,
 * body and Authorization value. On a 200 reply it reads the body and parses it with org.json. It
 * turns each record under SiebelMessage into an AssetMgmtAssetNewResponse and places the list in a
 * new QueryAssetResponseSM, which replaces the message of the shared QueryAssetResponse singleton.
 * Every outcome is written to the static status, which doInBackground returns and onPostExecute
 * passes to processFinish.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Response.AssetMgmtAssetNewResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Response.QueryAssetResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Response.QueryAssetResponseSM;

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
 * Posts an asset query over HTTPS and parses the SiebelMessage into the shared QueryAssetResponse
 * instance. The outcome goes to the delegate as the task result and is also kept in the static status.
 */
public class MyHttpQueryProduct extends AsyncTask<String, Integer, String> {

    /**
     * Shared by every instance and returned directly by doInBackground. It starts as lowercase
     * success, but a 200 reply sets Success with a capital S, so a caller comparing strings sees
     * both forms.
     */
    public static String status = "success";
    /**
     * onPostExecute calls this without a null check, so it must be the callback given to the
     * constructor.
     */
    public AsyncResponse delegate = null;
    //this constructur accepts the interface object.
    public MyHttpQueryProduct(AsyncResponse response) {
        delegate = response;
    }
    @Override
    protected String doInBackground(String... params) {
        // execute must pass at least three strings; fewer throw here, outside every try block.
        String url = params[0];
        String reqObject = params[1];
        String auth = params[2];

        HttpsURLConnection connection = null;
        try {
            URL deleteURL = new URL(url);
            connection = (HttpsURLConnection) deleteURL.openConnection();

            // Only the fixed host name, matched ignoring case, is accepted, and only if the
            // platform's default verifier also agrees.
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
                // Connect and read limits are each 120000 ms, two minutes.
                connection.setConnectTimeout(120000);
                connection.setReadTimeout(120000);

                OutputStream os = new BufferedOutputStream(connection.getOutputStream());
                OutputStreamWriter osw = new OutputStreamWriter(os);
                osw.write(reqObject);
                osw.flush();
                // Closing flushes the buffered body, encoded in the platform default charset,
                // before the response code is requested.
                osw.close();

                int code = connection.getResponseCode();
                Log.e("CODE", String.valueOf(connection.getResponseCode()));
                if(code == 200){

                    String line;
                    StringBuilder success = new StringBuilder();
                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    while ((line = br.readLine()) != null) {
                        success.append(line);
                    }
                    String stringSuccess = success.toString();
                    Log.e("response",stringSuccess);
                    // The singleton is changed only after parsing finishes, so a JSONException
                    // below leaves its earlier message untouched.
                    QueryAssetResponse assetResponse = QueryAssetResponse.getQueryAssetResponse();
                    JSONObject json = new JSONObject(stringSuccess);
                    Log.e("JSON", String.valueOf(json));
                    QueryAssetResponseSM assetResponseSM = new QueryAssetResponseSM();
                    JSONObject assetResponseJSON = json.getJSONObject("SiebelMessage");
                    Log.e("JSON1", String.valueOf(assetResponseJSON));
                    List<AssetMgmtAssetNewResponse> assetList = new ArrayList<>();
                    if(assetResponseJSON.has("Asset Mgmt - Asset_New")){
                        String json_string = String.valueOf(assetResponseJSON.get("Asset Mgmt - Asset_New"));
                        // One asset arrives as an object and several as an array; re-parsing the
                        // value's text and checking its type picks the branch. An object yields a
                        // list of one asset, and an array of two yields two.
                        if(new JSONTokener(json_string).nextValue() instanceof JSONObject){
                            JSONObject assetNew = assetResponseJSON.getJSONObject("Asset Mgmt - Asset_New");
                            Log.e("JSON2", String.valueOf(assetNew));
                            AssetMgmtAssetNewResponse assetNewResponse = new AssetMgmtAssetNewResponse();
                            // Each of the five keys must exist, because getString throws on a
                            // missing one and the inner catch then takes over.
                            assetNewResponse.setType(assetNew.getString("Type"));
                            assetNewResponse.setSerialNumber(assetNew.getString("Serial Number"));
                            assetNewResponse.setGroup(assetNew.getString("Group"));
                            assetNewResponse.setCapacity(assetNew.getString("Capacity"));
                            assetNewResponse.setInstallDate(assetNew.getString("Install Date"));
                            assetList.add(assetNewResponse);
                            assetResponseSM.setAssetMgmtAssetNew(assetList);
                        }
                        else {
                            JSONArray jArray = assetResponseJSON.getJSONArray("Asset Mgmt - Asset_New");
                            Log.e("JSON2", String.valueOf(jArray));
                            // With an empty array the loop never runs, so setAssetMgmtAssetNew is
                            // not called and the message keeps its default value.
                            for(int  i =0 ; i<jArray.length() ; i++){
                                AssetMgmtAssetNewResponse assetNewResponse = new AssetMgmtAssetNewResponse();
                                assetNewResponse.setType(jArray.getJSONObject(i).getString("Type"));
                                assetNewResponse.setSerialNumber(jArray.getJSONObject(i).getString("Serial Number"));
                                assetNewResponse.setGroup(jArray.getJSONObject(i).getString("Group"));
                                assetNewResponse.setCapacity(jArray.getJSONObject(i).getString("Capacity"));
                                assetNewResponse.setInstallDate(jArray.getJSONObject(i).getString("Install Date"));
                                assetList.add(assetNewResponse);
                                assetResponseSM.setAssetMgmtAssetNew(assetList);
                            }
                        }
                    }
                    else{
                        // A reply without the asset key stores an empty list.
                        assetResponseSM.setAssetMgmtAssetNew(assetList);
                    }
                    assetResponse.setSiebelMessage(assetResponseSM);

                    // Capitalised here, unlike the initial value and the success string used by
                    // the sibling tasks.
                    status = "Success";
                }
                else if(code == 401){
                    status = "UnAuthorized";
                }
                else {
                    String line;
                    StringBuilder error = new StringBuilder();
                    // The error body is only logged; the caller receives the fixed Connection
                    // Error text.
                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                    while ((line = br.readLine()) != null) {
                        error.append(line);
                    }
                    String stringError = error.toString();
                    Log.e("Error:",stringError);
                    status =  "Connection Error";
                }
            } catch (Exception e) {
                // The exception message becomes the status, or the fixed fallback text when the
                // message is null.
                status = e.getMessage() == null ? "SD Card failed" : e.getMessage();
                Log.e("sdcard-err2:", e.getMessage() == null ? "SD Card failed" : e.getMessage());
                e.printStackTrace();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // A malformed URL or a failed openConnection lands here without setting status, so the
            // value left by an earlier run is returned.
            e.printStackTrace();
        }
        // The outcome of this task, also kept in status.
        return status;
    }


    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread with the status that doInBackground returned.
        delegate.processFinish(result);
    }
    public interface AsyncResponse {
        void processFinish(String output);
    }

}
