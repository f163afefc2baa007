/*
 * Posts a JSON body over HTTPS with a caller-supplied Authorization header and turns a 200 reply
 * into a list of value records for the LOVProductResponse holder. doInBackground performs the
 * exchange on a background thread and returns a status string, writing the same value to the
 * static status field. onPostExecute then passes the returned value to the delegate. The reply
 * must contain a SiebelMessage object whose UPBGListOfValuesRestAPIBC entry may be a single
 * object, an array or absent, and each case is normalised to a list. A 401, any other response
 * code and any exception each map to their own status text.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Response.LOVProductResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Response.LOVProductResponseSM;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Response.LOVResponseUPBGListOfValuesRestAPIBC;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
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

/**
 * Fetches a list of values by POST and stores it in the LOVProductResponse singleton. The delegate
 * receives a status string, which is also the returned result.
 */
public class MyHttpProductLOV extends AsyncTask<String, Integer, String> {


    /**
     * Static, so every instance shares it. Each run also hands its own outcome to its delegate
     * through the task result.
     */
    public static String status = "success";
    /**
     * Called in onPostExecute without a null check, so it must be set before the task finishes.
     */
    public AsyncResponse delegate = null;

    // constructor which takes the implementing class as an
    //  argument
    public MyHttpProductLOV(AsyncResponse delegate) {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... params) {
        // params must hold at least three values in this order: request URL, JSON body, and the
        // Authorization header value, which is sent unchanged.
        String mURL = params[0];
        String mBody = params[1];
        String mAuth = params[2];
        URL myURL = null;
        HttpsURLConnection myHttpsURLConnection = null;
        // Default outcome, returned as is only if no branch below assigns result.
        String result = "Connection Error";

        try {
            myURL = new URL(mURL);
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed URL ends the task early; the chained assignment sets the shared field
            // and returns the same text, so the delegate still receives Connection Error.
            return status = "Connection Error";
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
                            if (hostname.equalsIgnoreCase("api.service.example")) {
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
            return status = "Connection Error";
        }

        if (myHttpsURLConnection != null) {
            try {

                // setDoOutput must come before getOutputStream; both timeouts are in milliseconds,
                // so 120000 allows two minutes each for connecting and for reading.
                myHttpsURLConnection.setDoOutput(true);
                myHttpsURLConnection.setConnectTimeout(120000);
                myHttpsURLConnection.setReadTimeout(120000);
                BufferedOutputStream bos = new BufferedOutputStream(myHttpsURLConnection.getOutputStream());
                OutputStreamWriter osw = new OutputStreamWriter(bos);
                osw.write(mBody);
                osw.flush();
                osw.close();

                // getResponseCode sends the request if it has not gone yet and blocks until the
                // status line arrives.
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

                    LOVProductResponse lovProductResponse = LOVProductResponse.getLovProductResponse();

                    // The constructor throws if the body is not a JSON object, and getJSONObject
                    // throws if SiebelMessage is missing; either way the catch takes over and
                    // setSiebelMessage below is never reached.
                    JSONObject jsonObject = new JSONObject(serverResponseMessage);
                    Log.e("JSON", String.valueOf(jsonObject));

                    LOVProductResponseSM lovProductResponseSM = new LOVProductResponseSM();
                    JSONObject jsonObject1 = jsonObject.getJSONObject("SiebelMessage");
                    Log.e("JSON1", String.valueOf(jsonObject1));

                    // Starts empty so that a reply without the entry still stores an empty list.
                    List<LOVResponseUPBGListOfValuesRestAPIBC> list = new ArrayList<>();

                    if (jsonObject1.has("UPBGListOfValuesRestAPIBC")) {



                        // The value is rendered back to text and re-tokenised only to learn its
                        // JSON type; the records themselves are then read from jsonObject1 again.
                        String value = String.valueOf(jsonObject1.get("UPBGListOfValuesRestAPIBC"));

                        // the service sends either a single record or an array of records
                        Object check = new JSONTokener(value).nextValue();

                        if (check instanceof JSONObject) {

                            JSONObject jsonObject2 = jsonObject1.getJSONObject("UPBGListOfValuesRestAPIBC");

                            // Each of the nine fields is read with getString, so a record missing
                            // any one of them, such as Sub Type, throws, and the run ends in the
                            // catch with that JSON message as status.
                            LOVResponseUPBGListOfValuesRestAPIBC lovResponseUPBGListOfValuesRestAPIBC = new LOVResponseUPBGListOfValuesRestAPIBC();
                            lovResponseUPBGListOfValuesRestAPIBC.setDescription(jsonObject2.getString("Description"));
                            lovResponseUPBGListOfValuesRestAPIBC.setType(jsonObject2.getString("Type"));
                            lovResponseUPBGListOfValuesRestAPIBC.setParent(jsonObject2.getString("Parent"));
                            lovResponseUPBGListOfValuesRestAPIBC.setLanguage(jsonObject2.getString("Language"));
                            lovResponseUPBGListOfValuesRestAPIBC.setActive(jsonObject2.getString("Active"));
                            lovResponseUPBGListOfValuesRestAPIBC.setName(jsonObject2.getString("Name"));
                            lovResponseUPBGListOfValuesRestAPIBC.setValue(jsonObject2.getString("Value"));
                            lovResponseUPBGListOfValuesRestAPIBC.setLanguageName(jsonObject2.getString("Language Name"));
                            lovResponseUPBGListOfValuesRestAPIBC.setSubType(jsonObject2.getString("Sub Type"));

                            list.add(lovResponseUPBGListOfValuesRestAPIBC);
                            lovProductResponseSM.setUPBGListOfValuesRestAPIBC(list);
                        } else {

                            // Anything that is neither an object nor an array makes getJSONArray
                            // throw. For an array of three records the loop adds three entries in
                            // server order, and the setter is called on every pass with the same
                            // list; for an empty array it is never called.
                            JSONArray jsonArray = jsonObject1.getJSONArray("UPBGListOfValuesRestAPIBC");
                            Log.e("JSON2", String.valueOf(jsonArray));
                            for (int i = 0; i < jsonArray.length(); i++) {

                                LOVResponseUPBGListOfValuesRestAPIBC lovResponseUPBGListOfValuesRestAPIBC2 = new LOVResponseUPBGListOfValuesRestAPIBC();
                                lovResponseUPBGListOfValuesRestAPIBC2.setDescription(jsonArray.getJSONObject(i).getString("Description"));
                                lovResponseUPBGListOfValuesRestAPIBC2.setType(jsonArray.getJSONObject(i).getString("Type"));
                                lovResponseUPBGListOfValuesRestAPIBC2.setParent(jsonArray.getJSONObject(i).getString("Parent"));
                                lovResponseUPBGListOfValuesRestAPIBC2.setLanguage(jsonArray.getJSONObject(i).getString("Language"));
                                lovResponseUPBGListOfValuesRestAPIBC2.setActive(jsonArray.getJSONObject(i).getString("Active"));
                                lovResponseUPBGListOfValuesRestAPIBC2.setName(jsonArray.getJSONObject(i).getString("Name"));
                                lovResponseUPBGListOfValuesRestAPIBC2.setValue(jsonArray.getJSONObject(i).getString("Value"));
                                lovResponseUPBGListOfValuesRestAPIBC2.setLanguageName(jsonArray.getJSONObject(i).getString("Language Name"));
                                lovResponseUPBGListOfValuesRestAPIBC2.setSubType(jsonArray.getJSONObject(i).getString("Sub Type"));

                                list.add(lovResponseUPBGListOfValuesRestAPIBC2);
                                lovProductResponseSM.setUPBGListOfValuesRestAPIBC(list);
                            }
                        }
                    } else {
                        lovProductResponseSM.setUPBGListOfValuesRestAPIBC(list);
                    }


                    // Reached only after parsing has succeeded, so the holder is updated only from
                    // a complete reply.
                    lovProductResponse.setSiebelMessage(lovProductResponseSM);

                    // The chained assignment keeps the static field and the returned result equal,
                    // here and in every branch below.
                    result = status = "success";
                } else if (responseCode == 401) {
                    result = status = "UnAuthorized";
                } else {
                    String line;
                    // The error stream is null when the server sent no error body, hence the
                    // check; the text read is only logged.
                    InputStream errorStream = myHttpsURLConnection.getErrorStream();
                    if (errorStream != null) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(errorStream));
                        while ((line = br.readLine()) != null) {
                            serverResponseMessage += line;

                        }
                    }
                    Log.e("Error:", serverResponseMessage);
                    result = status = "Connection Error";
                }
            } catch (Exception e) {
                // Connection, I/O and JSON failures land here; the exception message becomes both
                // status and result, with the fixed fallback text used when the message is null.
                String stringe;
                if (e.getMessage() == null) {
                    stringe = "SD Card failed";
                } else {
                    stringe = e.getMessage();
                }
                Log.e("sdcard-err2:", stringe);
                result = status = stringe;
                e.printStackTrace();
            } finally {
                try {
                    myHttpsURLConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


        // This value reaches onPostExecute as its argument.
        return result;
    }

    @Override
    protected void onPostExecute(String result) {


        // Runs on the UI thread after doInBackground and passes on this task's own status.
        delegate.processFinish(result);
    }

    /**
     * processFinish receives success, UnAuthorized, Connection Error, an exception message or the
     * fixed fallback text.
     */
    public interface AsyncResponse {
        void processFinish(String error);
    }
}
