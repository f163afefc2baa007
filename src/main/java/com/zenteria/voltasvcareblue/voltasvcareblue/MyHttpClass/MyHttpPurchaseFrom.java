/*
 * Posts a JSON body over HTTPS with a caller-supplied Authorization header and, on a 200 reply,
 * builds records holding Division Name and Row Id for the PurchaseFromRes holder. doInBackground
 * runs the exchange on a background thread and records the outcome only in the static status
 * field. It returns null, and onPostExecute passes the field's current value to the delegate's
 * processFinishPurchaseFrom. The SiebelMessage entry UPBGSALESSSDQUERYRestBC may be one object, an
 * array or absent, and each case becomes a list.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.PurchaseFrom.PurchaseFromRes;
import com.zenteria.voltasvcareblue.voltasvcareblue.PurchaseFrom.PurchaseFromResSM;
import com.zenteria.voltasvcareblue.voltasvcareblue.PurchaseFrom.PurchaseFromUPBGSALESSSDQUERYRestBCRes;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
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

public class MyHttpPurchaseFrom extends AsyncTask<String, Integer, String> {


    /**
     * Static, so all instances share it; an early return before the request is sent leaves it at
     * its initial value or at whatever an earlier run wrote.
     */
    public static String status = "success";
    public AsyncResponse delegate = null;

    // constructor which takes the implementing class as an
    //  argument
    public MyHttpPurchaseFrom(AsyncResponse delegate) {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... params) {
        // params must hold at least three values in this order: request URL, JSON body, and the
        // Authorization header value.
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


            // Accepts only the one expected host name, ignoring case, and still applies the
            // platform's default session check; any other host makes connecting fail, which the
            // catch below reports as status.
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

                // setDoOutput must precede getOutputStream; 120000 milliseconds gives two minutes
                // each for connecting and for reading.
                myHttpsURLConnection.setDoOutput(true);
                myHttpsURLConnection.setConnectTimeout(120000);
                myHttpsURLConnection.setReadTimeout(120000);
                BufferedOutputStream bos = new BufferedOutputStream(myHttpsURLConnection.getOutputStream());
                OutputStreamWriter osw = new OutputStreamWriter(bos);
                osw.write(mBody);
                osw.flush();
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

                    PurchaseFromRes purchaseFromRes = PurchaseFromRes.getPurchaseFromRes();

                    // A body that is not a JSON object, or one without SiebelMessage, throws here
                    // and goes to the catch before the holder is touched.
                    JSONObject jsonObject = new JSONObject(serverResponseMessage);
                    Log.e("JSON", String.valueOf(jsonObject));

                    PurchaseFromResSM purchaseFromResSM = new PurchaseFromResSM();
                    JSONObject jsonObject1 = jsonObject.getJSONObject("SiebelMessage");
                    Log.e("JSON1", String.valueOf(jsonObject1));

                    List<PurchaseFromUPBGSALESSSDQUERYRestBCRes> list = new ArrayList<>();

                    if (jsonObject1.has("UPBGSALESSSDQUERYRestBC")) {



                        // The value is rendered to text and re-tokenised only to learn whether it
                        // is a single object; the records are then read from jsonObject1 again.
                        String value = String.valueOf(jsonObject1.get("UPBGSALESSSDQUERYRestBC"));

                        // the service sends either a single record or an array of records
                        Object check = new JSONTokener(value).nextValue();

                        if (check instanceof JSONObject) {

                            JSONObject jsonObject2 = jsonObject1.getJSONObject("UPBGSALESSSDQUERYRestBC");

                            // Only these two fields are read; a record missing either one throws,
                            // and the catch reports the JSON message as status.
                            PurchaseFromUPBGSALESSSDQUERYRestBCRes upbgsalesssdqueryRestBCRes = new PurchaseFromUPBGSALESSSDQUERYRestBCRes();
                            upbgsalesssdqueryRestBCRes.setDivisionName(jsonObject2.getString("Division Name"));
                            upbgsalesssdqueryRestBCRes.setRowId(jsonObject2.getString("Row Id"));


                            list.add(upbgsalesssdqueryRestBCRes);
                            purchaseFromResSM.setUPBGSALESSSDQUERYRestBC(list);
                        } else {

                            // For an array of two records the loop adds two entries in server
                            // order, setting the same list on every pass; an empty array never
                            // calls the setter, so the new message object keeps a list that was
                            // never set.
                            JSONArray jsonArray = jsonObject1.getJSONArray("UPBGSALESSSDQUERYRestBC");
                            Log.e("JSON2", String.valueOf(jsonArray));
                            for (int i = 0; i < jsonArray.length(); i++) {

                                PurchaseFromUPBGSALESSSDQUERYRestBCRes upbgsalesssdqueryRestBCRes = new PurchaseFromUPBGSALESSSDQUERYRestBCRes();
                                upbgsalesssdqueryRestBCRes.setDivisionName(jsonArray.getJSONObject(i).getString("Division Name"));
                                upbgsalesssdqueryRestBCRes.setRowId(jsonArray.getJSONObject(i).getString("Row Id"));

                                list.add(upbgsalesssdqueryRestBCRes);
                                purchaseFromResSM.setUPBGSALESSSDQUERYRestBC(list);
                            }
                        }
                    } else {
                        // With no entry at all, an empty list is stored in the new message object.
                        purchaseFromResSM.setUPBGSALESSSDQUERYRestBC(list);
                    }
                    // Reached only after parsing has succeeded, so a failed parse does not replace
                    // the holder's message.
                    purchaseFromRes.setSiebelMessage(purchaseFromResSM);

                    status = "success";

                } else if (responseCode == 401) {
                    status = "UnAuthorized";

                } else {
                    // For any other code the error body is read and only logged; the delegate gets
                    // the fixed Connection Error text.
                    String line;
                    BufferedReader br = new BufferedReader(new InputStreamReader(myHttpsURLConnection.getErrorStream()));
                    while ((line = br.readLine()) != null) {
                        serverResponseMessage += line;

                    }

                    Log.e("Error:", serverResponseMessage);

                    status = "Connection Error";
                }
            } catch (Exception e) {
                // Connection, I/O and JSON failures land here; the exception message becomes
                // status, with the fixed fallback text used when the message is null.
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

        // The outcome travels only through the static status field.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinishPurchaseFrom(status);
    }

    /**
     * processFinishPurchaseFrom receives success, UnAuthorized, Connection Error, an exception
     * message or its fallback text, or the field's current value when the task returned early.
     */
    public interface AsyncResponse {
        void processFinishPurchaseFrom(String error);
    }
}
