/*
 * Posts account JSON by HTTPS and maps a 200 reply by hand with org.json into the shared
 * InsertAccountResponse object. doInBackground takes the URL, body and authorization value. On 200
 * it fills either the SiebelMessage tree (account id, address id, and an optional service request
 * id and number) or the Error and Error Message fields. It then sets the static status, which it
 * also returns and which onPostExecute passes to the delegate. Other codes and exceptions set
 * status to a text only.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Response.InsertAccountResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Response.InsertAccountResponseSM;
import com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Response.InsertAccountUPBGServiceRequestRestAPIBCResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Response.UPBGAccountRestAPIBCResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Response.UPBGAddressRestAPIBCResponse;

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
import org.json.JSONTokener;

public class MyHttpInsertAccount extends AsyncTask<String, Integer, String> {
    public interface AsyncResponse {
        void processFinishInsertAccount(String status);
    }

    /**
     * Package-private and static, so all instances share it; doInBackground returns whatever it
     * holds once both catch blocks are done.
     */
    static String status = "success";
    public AsyncResponse delegate = null;
    public MyHttpInsertAccount(AsyncResponse delegate){
        this.delegate = delegate;
    }


    @Override
    protected String doInBackground(String... params) {
        String out = null;
        String insertAccountURL = params[0];
        String json = params[1];
        String authorizationKey = params[2];
        HttpsURLConnection urlConnection = null;
        try {
            URL url = new URL(insertAccountURL);
            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            // Only one fixed host name passes, and only if the platform's default verifier also
            // accepts it for this session.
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
            // This is a process-wide system property, not tied to this connection; with the
            // Connection: close header below, the request asks for its connection not to be
            // reused.
            System.setProperty("http.keepAlive", "false");
            urlConnection.setRequestProperty("Content-Type","application/json");
            urlConnection.setRequestProperty("Connection","close");
            urlConnection.setRequestProperty("Authorization", authorizationKey);

            try {
                // put the message over the socket
                urlConnection.setDoOutput(true);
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
                StringBuilder tempResult = new StringBuilder();
                if(responce_code == 200){
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line;
                    while((line=reader.readLine()) != null){
                        tempResult.append(line);
                    }
                    Log.e("response",String.valueOf(tempResult));

                    InsertAccountResponse insertAccountResponse = InsertAccountResponse.getInsertAccountResponse();
                    // The whole body must be a JSON object; any other body throws a JSONException
                    // into the inner catch, and its message becomes the status.
                    JSONObject jsonObject = new JSONObject(String.valueOf(tempResult));
                    Log.e("JSON", String.valueOf(jsonObject));
                    // The presence of SiebelMessage chooses between account data and a refusal; a
                    // reply with neither SiebelMessage nor Error throws at getString("Error") and
                    // ends in the inner catch.
                    if(jsonObject.has("SiebelMessage")){
                        insertAccountResponse.setErrorMessage(null);   // an earlier refusal's message must not outlive this reply
                        insertAccountResponse.setError(null);
                        // A fresh holder for each reply, so account data from an earlier reply is
                        // replaced, not merged.
                        InsertAccountResponseSM insertAccountResponseSM = new InsertAccountResponseSM();

                        JSONObject jsonObject1 = jsonObject.getJSONObject("SiebelMessage");
                        Log.e("JSON1", String.valueOf(jsonObject1));

                        UPBGAccountRestAPIBCResponse upbgAccountRestAPIBCResponse = new UPBGAccountRestAPIBCResponse();
                        if(jsonObject1.has("UPBGAccountRestAPIBC")){
                            // The value is turned back into text and re-tokenized only to learn
                            // whether it is an object or an array, e.g. {"Id":"1"} maps, while
                            // [{...},{...}] does not.
                            String jsonArrayString = String.valueOf(jsonObject1.get("UPBGAccountRestAPIBC"));
                            Object accountValue = new JSONTokener(jsonArrayString).nextValue();
                            // only a single account object is mapped; an array is left unset
                            if (accountValue instanceof JSONObject) {
                                JSONObject jsonObject2 = jsonObject1.getJSONObject("UPBGAccountRestAPIBC");
                                // Id is required here and in UPBGAddressRestAPIBC; a missing key
                                // or address object throws a JSONException, so the status becomes
                                // its message even though the HTTP code was 200.
                                upbgAccountRestAPIBCResponse.setId(jsonObject2.getString("Id"));

                                UPBGAddressRestAPIBCResponse upbgAddressRestAPIBCResponse = new UPBGAddressRestAPIBCResponse();
                                JSONObject jsonObject3 = jsonObject2.getJSONObject("UPBGAddressRestAPIBC");
                                upbgAddressRestAPIBCResponse.setId(jsonObject3.getString("Id"));
                                upbgAccountRestAPIBCResponse.setUPBGAddressRestAPIBC(upbgAddressRestAPIBCResponse);

                                // The service request is optional, but when it is present both
                                // "Id" and "SR Number" are required.
                                if(jsonObject2.has("UPBGServiceRequestRestAPIBC")){
                                    JSONObject jsonObject4 = jsonObject2.getJSONObject("UPBGServiceRequestRestAPIBC");
                                    InsertAccountUPBGServiceRequestRestAPIBCResponse insertAccountUPBGServiceRequestRestAPIBCResponse = new InsertAccountUPBGServiceRequestRestAPIBCResponse();
                                    insertAccountUPBGServiceRequestRestAPIBCResponse.setId(jsonObject4.getString("Id"));
                                    insertAccountUPBGServiceRequestRestAPIBCResponse.setSRNumber(jsonObject4.getString("SR Number"));
                                    upbgAccountRestAPIBCResponse.setUPBGServiceRequestRestAPIBC(insertAccountUPBGServiceRequestRestAPIBCResponse);
                                }
                                insertAccountResponseSM.setUPBGAccountRestAPIBC(upbgAccountRestAPIBCResponse);
                            }
                        } else {
                            // With no account key, an empty account object is still set, so
                            // SiebelMessage carries an account whose fields stay unset.
                            insertAccountResponseSM.setUPBGAccountRestAPIBC(upbgAccountRestAPIBCResponse);
                        }
                        insertAccountResponse.setSiebelMessage(insertAccountResponseSM);
                    } else {
                        // This branch does not call setSiebelMessage, so the shared response keeps
                        // whatever SiebelMessage an earlier reply left there.
                        insertAccountResponse.setError(jsonObject.getString("Error"));
                        Log.e("Error: ", insertAccountResponse.getError());
                        insertAccountResponse.setErrorMessage(jsonObject.getString("Error Message"));
                        Log.e("Error Message: ", insertAccountResponse.getErrorMessage());
                    }
                    // "success" means the server answered 200 with JSON that could be mapped,
                    // whether it carried account data or an Error; callers tell the two apart
                    // through the shared response.
                    status = "success";
                } else if(responce_code==401){
                    status = "UnAuthorized";
                }else if(responce_code==500 ){
                    StringBuilder errResult = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream()));
                    String line;
                    while((line=reader.readLine()) != null){
                        errResult.append(line);
                    }
                    Log.e("Error:", String.valueOf(errResult));
                    status = "500: Something went wrong. Please try again";
                }else{
                    // Every code other than 200, 401 and 500 is reported as "Connection Error".
                    status = "Connection Error";
                }
            } catch (Exception e) {
                String exceptionMessage= (e.getMessage()==null)?"SD Card failed":e.getMessage();
                Log.e("sdcard-err2:", exceptionMessage);
                status = exceptionMessage;
                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            // This catch, reached for example on a malformed URL, does not assign status, so the
            // task returns the value an earlier task left in it.
            e.printStackTrace();
        }
        out = status;
        return out;
    }
    @Override
    protected void onPostExecute(String result){
        delegate.processFinishInsertAccount(result);
    }
}
