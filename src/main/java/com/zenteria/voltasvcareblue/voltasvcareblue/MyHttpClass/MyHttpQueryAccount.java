/*
 * Posts a JSON request over HTTPS on a background thread and turns the account query reply into
 * account, address, installed asset and service request objects held by a QueryAccountSM.
 * doInBackground builds the connection, sends the body and branches on the response code. For 200
 * it parses the reply under "SiebelMessage" and accepts each nested key as either one object or an
 * array. The finished message is set on the object returned by
 * QueryAccountResponse.getQueryAccountResponse(). The outcome travels separately as a status
 * string, which doInBackground stores in the shared static field and returns, and which
 * onPostExecute passes to the delegate.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response.QueryAccountResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response.QueryAccountSM;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response.QueryAccountUPBGAccountRestAPIBCRes;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response.QueryAccountUPBGAddressRestAPIBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response.QueryAccountUPBGInstalledAssetRestAPIBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response.QueryAccountUPBGServiceRequestRestAPIBC;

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

/**
 * Runs as an AsyncTask, so doInBackground does the network call and parsing off the main thread
 * and its String result is delivered to onPostExecute afterwards.
 */
public class MyHttpQueryAccount extends AsyncTask<String, Integer, String> {

    /**
     * This field is static, so every instance of this task reads and writes the same value.
     * doInBackground returns the value it ends with, and onPostExecute reports that. An early
     * return in doInBackground leaves the value from the previous run unchanged.
     */
    public static String status = "Success";

    //this "delegate" is another AsyncResponse object
    public AsyncResponse delegate = null;

    //This interface requires method "processFinishQueryAccount"
    public interface AsyncResponse {
        /**
         * Receives the status doInBackground ended with: "Success", "UnAuthorized", "Connection
         * Error", an exception message, or the fixed fallback text set in the catch block.
         */
        void processFinishQueryAccount(String output);
    }

    /**
     * Stores the callback; passing null makes onPostExecute throw, because it calls the delegate
     * directly.
     */
    public MyHttpQueryAccount(AsyncResponse delegate) {
        this.delegate = delegate;
    }


    /**
     * Sets the static status to describe the outcome and returns it. The parsed data reaches
     * QueryAccountResponse only when every step of parsing succeeds.
     */
    @Override
    protected String doInBackground(String... params) {

        // Declared outside the first inner try so the second try and its finally can use it. The
        // first catch returns early, so this is always assigned by the time the second try runs.
        HttpsURLConnection urlConnection2;

        URL url2;

        // Expects params[0] as an https URL, params[1] as the JSON body text and params[2] as the
        // exact Authorization header value. These reads happen before any try, so fewer than three
        // arguments throws out of this method instead of setting status.
        String urlpath = params[0];
        String body = params[1];
        String authcode = params[2];

        // The outer try holds two inner ones. The first builds the connection and returns early on
        // failure, and the second sends, reads and parses, with a finally that disconnects.
        try {
            int statusCode;
            try {
                url2 = new URL(urlpath);
                // The cast needs an https URL: an http URL gives a plain HttpURLConnection, the
                // cast throws, and the catch below returns status as it was.
                urlConnection2 = (HttpsURLConnection) url2.openConnection();

                // Only the API host is accepted, and its certificate must match the host name
                final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                urlConnection2
                        .setHostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname,
                                                  SSLSession session) {
                                // equalsIgnoreCase lets a host name in upper or mixed case pass
                                // this first check; the certificate match is still left to the
                                // platform's default verifier.
                                if (hostname.equalsIgnoreCase("api.service-host.example"))
                                    return defaultVerifier.verify(hostname, session);
                                else
                                    return false;
                            }
                        });


                // The Authorization value is passed through exactly as given, so any scheme prefix
                // must already be part of params[2].
                urlConnection2.setRequestMethod("POST");
                urlConnection2.setRequestProperty("Content-Type", "application/json");
                urlConnection2.setRequestProperty("Authorization", authcode);

            } catch (Exception e) {
                // Covers a malformed URL, a failed cast or a rejected method name; nothing has
                // been sent at this point.
                e.printStackTrace();
                return status;
            }

            try {

                // setDoOutput and both timeouts must be set before getOutputStream, which opens
                // the connection. 120000 ms gives connecting and reading two minutes each.
                urlConnection2.setDoOutput(true);
                urlConnection2.setConnectTimeout(120000);
                urlConnection2.setReadTimeout(120000);

                // Closing the writer also closes the buffered and connection output streams, which
                // completes the request body. No charset is named, so the writer uses the platform
                // default.
                BufferedOutputStream out = new BufferedOutputStream(urlConnection2.getOutputStream());
                OutputStreamWriter wr = new OutputStreamWriter(out);
                wr.write(body);
                wr.flush();
                wr.close();
                // The first getResponseCode call sends the request and reads the status line; the
                // call on the next statement returns the same cached code.
                Log.e("CODE", String.valueOf(urlConnection2.getResponseCode()));

                // response code has to be 200
                statusCode = urlConnection2.getResponseCode();
                // Only exactly 200 leads to parsing; 401 and every other code take the branches
                // below.
                if (statusCode == 200) {
                    // Reads the 200 body with the platform default charset, since none is given to
                    // the reader.
                    BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection2.getInputStream()));
                    String inputLine;
                    String response = "";
                    // readLine drops line terminators, so the lines are joined with no separator
                    // into one string for the JSON parser.
                    while ((inputLine = in.readLine()) != null) {
                        response += inputLine;
                    }
                    Log.e("response", response);

                    //This is JSON Parsing
                    QueryAccountResponse queryAccountResponse = QueryAccountResponse.getQueryAccountResponse();
                    // A body that is not a JSON object, such as an array or an HTML page, throws a
                    // JSONException here, and status becomes its message.
                    JSONObject Json = new JSONObject(response);
                    Log.e("JSON", String.valueOf(Json));

                    // These four lists collect the parsed records. The single-account path uses
                    // them once, and the array path replaces the three child lists after each
                    // account.
                    List<QueryAccountUPBGAccountRestAPIBCRes> upbgaccountlistres = new ArrayList<QueryAccountUPBGAccountRestAPIBCRes>();
                    List<QueryAccountUPBGAddressRestAPIBC> upbgaddresslist = new ArrayList<QueryAccountUPBGAddressRestAPIBC>();
                    List<QueryAccountUPBGInstalledAssetRestAPIBC> upbginstalledlist = new ArrayList<QueryAccountUPBGInstalledAssetRestAPIBC>();
                    List<QueryAccountUPBGServiceRequestRestAPIBC> upbgsrlist = new ArrayList<QueryAccountUPBGServiceRequestRestAPIBC>();

                    QueryAccountSM queryAccountSM = new QueryAccountSM();
                    // The reply must have a top-level "SiebelMessage" object; without it
                    // getJSONObject throws and the catch below turns the message into status.
                    JSONObject ukraine = Json.getJSONObject("SiebelMessage");
                    Log.e("JSON1", String.valueOf(ukraine));

                    // A missing account key is not an error: the final else sets an empty account
                    // list, and status still becomes "Success".
                    if (ukraine.has("UPBGAccountRestAPIBC")) {
                        // Tokenizing the value's text again shows whether the server sent one
                        // object or an array, so the same key can hold a single record or several.
                        // For example, an object value takes this branch, while an array of two
                        // objects takes the else and yields two accounts.
                        Object json = new JSONTokener(String.valueOf(ukraine.get("UPBGAccountRestAPIBC"))).nextValue();
                        if (json instanceof JSONObject) {
                            // The value is read again from the original object; the tokenized copy
                            // serves only to choose the branch.
                            JSONObject ukraine1 = ukraine.getJSONObject("UPBGAccountRestAPIBC");
                            Log.e("JSON2", String.valueOf(ukraine1));

                            QueryAccountUPBGAccountRestAPIBCRes qAccountUPBGAccountRestAPIBCRes = new QueryAccountUPBGAccountRestAPIBCRes();

                            // getString throws when a key is absent, so all nine of these keys
                            // must be present in the record or parsing stops for the whole reply.
                            qAccountUPBGAccountRestAPIBCRes.setAccountName(ukraine1.getString("Account Name"));
                            qAccountUPBGAccountRestAPIBCRes.setAlternatePhone(ukraine1.getString("Alternate Phone"));
                            qAccountUPBGAccountRestAPIBCRes.setRegisteredPhone(ukraine1.getString("Registered Phone"));
                            qAccountUPBGAccountRestAPIBCRes.setEmail(ukraine1.getString("Email"));
                            qAccountUPBGAccountRestAPIBCRes.setId(ukraine1.getString("Id"));
                            qAccountUPBGAccountRestAPIBCRes.setAccountType(ukraine1.getString("Account Type"));
                            qAccountUPBGAccountRestAPIBCRes.setSubType(ukraine1.getString("Sub Type"));
                            qAccountUPBGAccountRestAPIBCRes.setKeyAccountName(ukraine1.getString("Key Account Name"));
                            qAccountUPBGAccountRestAPIBCRes.setValidate_flag(ukraine1.getString("UPBG Validate Email Flag"));

                            // An absent address key still gives the account a list, the empty one
                            // set in the else below.
                            if (ukraine1.has("UPBGAddressRestAPIBC")) {
                                // Same object-or-array test as for accounts, applied to the nested
                                // address value.
                                json = new JSONTokener(String.valueOf(ukraine1.get("UPBGAddressRestAPIBC"))).nextValue();
                                if (json instanceof JSONObject) {
                                    JSONObject ukraine2 = ukraine1.getJSONObject("UPBGAddressRestAPIBC");
                                    Log.e("JSON3", String.valueOf(ukraine2));
                                    QueryAccountUPBGAddressRestAPIBC queryAccountUPBGAddressRestAPIBC = new QueryAccountUPBGAddressRestAPIBC();
                                    // All nine address keys are required; a missing one throws and
                                    // abandons the whole reply.
                                    queryAccountUPBGAddressRestAPIBC.setStreetAddress(ukraine2.getString("Street Address"));
                                    queryAccountUPBGAddressRestAPIBC.setStreetAddress2(ukraine2.getString("Street Address 2"));
                                    queryAccountUPBGAddressRestAPIBC.setPostalCode(ukraine2.getString("Postal Code"));
                                    queryAccountUPBGAddressRestAPIBC.setMetroArea(ukraine2.getString("Metro Area"));
                                    queryAccountUPBGAddressRestAPIBC.setCity(ukraine2.getString("City"));
                                    queryAccountUPBGAddressRestAPIBC.setDistrict(ukraine2.getString("District"));
                                    queryAccountUPBGAddressRestAPIBC.setPrimaryAddressFlg(ukraine2.getString("Primary Address Flg"));
                                    queryAccountUPBGAddressRestAPIBC.setState(ukraine2.getString("State"));
                                    queryAccountUPBGAddressRestAPIBC.setId(ukraine2.getString("Id"));
                                    upbgaddresslist.add(queryAccountUPBGAddressRestAPIBC);
                                    // A one-element list, so addresses are read the same way
                                    // whether the server sent one or many.
                                    qAccountUPBGAccountRestAPIBCRes.setUPBGAddressRestAPIBC(upbgaddresslist);
                                } else {
                                    JSONArray ukraine2 = ukraine1.getJSONArray("UPBGAddressRestAPIBC");
                                    Log.e("JSON3", String.valueOf(ukraine2));
                                    // Each array element must itself be an object. An empty array
                                    // leaves the list empty, and that list is still set on the
                                    // account after the loop.
                                    for (int i = 0; i < ukraine2.length(); i++) {

                                        QueryAccountUPBGAddressRestAPIBC queryAccountUPBGAddressRestAPIBC = new QueryAccountUPBGAddressRestAPIBC();
                                        queryAccountUPBGAddressRestAPIBC.setStreetAddress(ukraine2.getJSONObject(i).getString("Street Address"));
                                        queryAccountUPBGAddressRestAPIBC.setStreetAddress2(ukraine2.getJSONObject(i).getString("Street Address 2"));
                                        queryAccountUPBGAddressRestAPIBC.setPostalCode(ukraine2.getJSONObject(i).getString("Postal Code"));
                                        queryAccountUPBGAddressRestAPIBC.setMetroArea(ukraine2.getJSONObject(i).getString("Metro Area"));
                                        queryAccountUPBGAddressRestAPIBC.setCity(ukraine2.getJSONObject(i).getString("City"));
                                        queryAccountUPBGAddressRestAPIBC.setDistrict(ukraine2.getJSONObject(i).getString("District"));
                                        queryAccountUPBGAddressRestAPIBC.setPrimaryAddressFlg(ukraine2.getJSONObject(i).getString("Primary Address Flg"));
                                        queryAccountUPBGAddressRestAPIBC.setState(ukraine2.getJSONObject(i).getString("State"));
                                        queryAccountUPBGAddressRestAPIBC.setId(ukraine2.getJSONObject(i).getString("Id"));
                                        upbgaddresslist.add(queryAccountUPBGAddressRestAPIBC);
                                    }
                                    qAccountUPBGAccountRestAPIBCRes.setUPBGAddressRestAPIBC(upbgaddresslist);
                                }

                            } else {
                                qAccountUPBGAccountRestAPIBCRes.setUPBGAddressRestAPIBC(upbgaddresslist);
                            }

                            // Installed assets follow the same pattern as addresses, with seven
                            // required keys per asset.
                            if (ukraine1.has("UPBGInstalledAssetRestAPIBC")) {
                                json = new JSONTokener(String.valueOf(ukraine1.get("UPBGInstalledAssetRestAPIBC"))).nextValue();
                                if (json instanceof JSONObject) {
                                    JSONObject ukraine2 = ukraine1.getJSONObject("UPBGInstalledAssetRestAPIBC");
                                    Log.e("JSON4", String.valueOf(ukraine2));
                                    QueryAccountUPBGInstalledAssetRestAPIBC queryAccountUPBGInstalledAssetRestAPIBC = new QueryAccountUPBGInstalledAssetRestAPIBC();
                                    queryAccountUPBGInstalledAssetRestAPIBC.setSerialNumber(ukraine2.getString("SerialNumber"));
                                    queryAccountUPBGInstalledAssetRestAPIBC.setProductName(ukraine2.getString("ProductName"));
                                    queryAccountUPBGInstalledAssetRestAPIBC.setProductCategory(ukraine2.getString("ProductCategory"));
                                    queryAccountUPBGInstalledAssetRestAPIBC.setProductGroup(ukraine2.getString("ProductGroup"));
                                    queryAccountUPBGInstalledAssetRestAPIBC.setProductCapacity(ukraine2.getString("ProductCapacity"));
                                    queryAccountUPBGInstalledAssetRestAPIBC.setPurchasedFrom(ukraine2.getString("PurchasedFrom"));
                                    queryAccountUPBGInstalledAssetRestAPIBC.setPurchaseDate(ukraine2.getString("PurchaseDate"));
                                    upbginstalledlist.add(queryAccountUPBGInstalledAssetRestAPIBC);
                                    qAccountUPBGAccountRestAPIBCRes.setUPBGInstalledAssetRestAPIBC(upbginstalledlist);
                                } else {
                                    JSONArray ukraine2 = ukraine1.getJSONArray("UPBGInstalledAssetRestAPIBC");
                                    Log.e("JSON4", String.valueOf(ukraine2));
                                    for (int i = 0; i < ukraine2.length(); i++) {
                                        QueryAccountUPBGInstalledAssetRestAPIBC queryAccountUPBGInstalledAssetRestAPIBC = new QueryAccountUPBGInstalledAssetRestAPIBC();
                                        queryAccountUPBGInstalledAssetRestAPIBC.setSerialNumber(ukraine2.getJSONObject(i).getString("SerialNumber"));
                                        queryAccountUPBGInstalledAssetRestAPIBC.setProductName(ukraine2.getJSONObject(i).getString("ProductName"));
                                        queryAccountUPBGInstalledAssetRestAPIBC.setProductCategory(ukraine2.getJSONObject(i).getString("ProductCategory"));
                                        queryAccountUPBGInstalledAssetRestAPIBC.setProductGroup(ukraine2.getJSONObject(i).getString("ProductGroup"));
                                        queryAccountUPBGInstalledAssetRestAPIBC.setProductCapacity(ukraine2.getJSONObject(i).getString("ProductCapacity"));
                                        queryAccountUPBGInstalledAssetRestAPIBC.setPurchasedFrom(ukraine2.getJSONObject(i).getString("PurchasedFrom"));
                                        queryAccountUPBGInstalledAssetRestAPIBC.setPurchaseDate(ukraine2.getJSONObject(i).getString("PurchaseDate"));
                                        upbginstalledlist.add(queryAccountUPBGInstalledAssetRestAPIBC);
                                    }
                                    qAccountUPBGAccountRestAPIBCRes.setUPBGInstalledAssetRestAPIBC(upbginstalledlist);
                                }

                            } else {
                                qAccountUPBGAccountRestAPIBCRes.setUPBGInstalledAssetRestAPIBC(upbginstalledlist);
                            }

                            // Service requests use the same object-or-array test, and each item
                            // adds one entry to the list. For example, an array of three items
                            // gives three entries.
                            if (ukraine1.has("UPBGServiceRequestRestAPIBC")) {
                                json = new JSONTokener(String.valueOf(ukraine1.get("UPBGServiceRequestRestAPIBC"))).nextValue();
                                if (json instanceof JSONObject) {
                                    JSONObject ukraine2 = ukraine1.getJSONObject("UPBGServiceRequestRestAPIBC");
                                    Log.e("JSON5", String.valueOf(ukraine2));
                                    QueryAccountUPBGServiceRequestRestAPIBC queryAccountUPBGServiceRequestRestAPIBC = new QueryAccountUPBGServiceRequestRestAPIBC();
                                    upbgsrlist.add(queryAccountUPBGServiceRequestRestAPIBC);
                                    qAccountUPBGAccountRestAPIBCRes.setUPBGServiceRequestRestAPIBC(upbgsrlist);
                                } else {
                                    JSONArray ukraine2 = ukraine1.getJSONArray("UPBGServiceRequestRestAPIBC");
                                    Log.e("JSON5", String.valueOf(ukraine2));
                                    for (int i = 0; i < ukraine2.length(); i++) {
                                        QueryAccountUPBGServiceRequestRestAPIBC queryAccountUPBGServiceRequestRestAPIBC = new QueryAccountUPBGServiceRequestRestAPIBC();
                                        upbgsrlist.add(queryAccountUPBGServiceRequestRestAPIBC);
                                    }
                                    qAccountUPBGAccountRestAPIBCRes.setUPBGServiceRequestRestAPIBC(upbgsrlist);
                                }

                            } else {
                                qAccountUPBGAccountRestAPIBCRes.setUPBGServiceRequestRestAPIBC(upbgsrlist);
                            }

                            // The single account is added once and the list is set on the message.
                            // Only one account passes through here, so the child lists need no
                            // reset.
                            upbgaccountlistres.add(qAccountUPBGAccountRestAPIBCRes);
                            queryAccountSM.setUPBGAccountRestAPIBC(upbgaccountlistres);
                        } else {
                            // Array path: every element must be an object, and each one becomes
                            // one account with its own child lists.
                            JSONArray ukraine1 = ukraine.getJSONArray("UPBGAccountRestAPIBC");
                            Log.e("JSON2", String.valueOf(ukraine1));
                            for (int i = 0; i < ukraine1.length(); i++) {
                                Log.e("JSON2", String.valueOf(ukraine1));

                                // A new account object per element, with its fields taken from
                                // element i.
                                QueryAccountUPBGAccountRestAPIBCRes qAccountUPBGAccountRestAPIBCRes = new QueryAccountUPBGAccountRestAPIBCRes();

                                qAccountUPBGAccountRestAPIBCRes.setAccountName(ukraine1.getJSONObject(i).getString("Account Name"));
                                qAccountUPBGAccountRestAPIBCRes.setAlternatePhone(ukraine1.getJSONObject(i).getString("Alternate Phone"));
                                qAccountUPBGAccountRestAPIBCRes.setRegisteredPhone(ukraine1.getJSONObject(i).getString("Registered Phone"));
                                qAccountUPBGAccountRestAPIBCRes.setEmail(ukraine1.getJSONObject(i).getString("Email"));
                                qAccountUPBGAccountRestAPIBCRes.setId(ukraine1.getJSONObject(i).getString("Id"));
                                qAccountUPBGAccountRestAPIBCRes.setAccountType(ukraine1.getJSONObject(i).getString("Account Type"));
                                qAccountUPBGAccountRestAPIBCRes.setSubType(ukraine1.getJSONObject(i).getString("Sub Type"));
                                qAccountUPBGAccountRestAPIBCRes.setKeyAccountName(ukraine1.getJSONObject(i).getString("Key Account Name"));
                                qAccountUPBGAccountRestAPIBCRes.setValidate_flag(ukraine1.getJSONObject(i).getString("UPBG Validate Email Flag"));

                                // The nested checks below repeat the single-account logic against
                                // element i, using j for the inner arrays.
                                if (ukraine1.getJSONObject(i).has("UPBGAddressRestAPIBC")) {
                                    json = new JSONTokener(String.valueOf(ukraine1.getJSONObject(i).get("UPBGAddressRestAPIBC"))).nextValue();
                                    if (json instanceof JSONObject) {
                                        JSONObject ukraine2 = ukraine1.getJSONObject(i).getJSONObject("UPBGAddressRestAPIBC");
                                        Log.e("JSON3", String.valueOf(ukraine2));
                                        QueryAccountUPBGAddressRestAPIBC queryAccountUPBGAddressRestAPIBC = new QueryAccountUPBGAddressRestAPIBC();
                                        queryAccountUPBGAddressRestAPIBC.setStreetAddress(ukraine2.getString("Street Address"));
                                        queryAccountUPBGAddressRestAPIBC.setStreetAddress2(ukraine2.getString("Street Address 2"));
                                        queryAccountUPBGAddressRestAPIBC.setPostalCode(ukraine2.getString("Postal Code"));
                                        queryAccountUPBGAddressRestAPIBC.setMetroArea(ukraine2.getString("Metro Area"));
                                        queryAccountUPBGAddressRestAPIBC.setCity(ukraine2.getString("City"));
                                        queryAccountUPBGAddressRestAPIBC.setDistrict(ukraine2.getString("District"));
                                        queryAccountUPBGAddressRestAPIBC.setPrimaryAddressFlg(ukraine2.getString("Primary Address Flg"));
                                        queryAccountUPBGAddressRestAPIBC.setState(ukraine2.getString("State"));
                                        queryAccountUPBGAddressRestAPIBC.setId(ukraine2.getString("Id"));
                                        upbgaddresslist.add(queryAccountUPBGAddressRestAPIBC);
                                        qAccountUPBGAccountRestAPIBCRes.setUPBGAddressRestAPIBC(upbgaddresslist);
                                    } else {
                                        JSONArray ukraine2 = ukraine1.getJSONObject(i).getJSONArray("UPBGAddressRestAPIBC");
                                        Log.e("JSON3", String.valueOf(ukraine2));
                                        for (int j = 0; j < ukraine2.length(); j++) {
                                            QueryAccountUPBGAddressRestAPIBC queryAccountUPBGAddressRestAPIBC = new QueryAccountUPBGAddressRestAPIBC();
                                            queryAccountUPBGAddressRestAPIBC.setStreetAddress(ukraine2.getJSONObject(j).getString("Street Address"));
                                            queryAccountUPBGAddressRestAPIBC.setStreetAddress2(ukraine2.getJSONObject(j).getString("Street Address 2"));
                                            queryAccountUPBGAddressRestAPIBC.setPostalCode(ukraine2.getJSONObject(j).getString("Postal Code"));
                                            queryAccountUPBGAddressRestAPIBC.setMetroArea(ukraine2.getJSONObject(j).getString("Metro Area"));
                                            queryAccountUPBGAddressRestAPIBC.setCity(ukraine2.getJSONObject(j).getString("City"));
                                            queryAccountUPBGAddressRestAPIBC.setDistrict(ukraine2.getJSONObject(j).getString("District"));
                                            queryAccountUPBGAddressRestAPIBC.setPrimaryAddressFlg(ukraine2.getJSONObject(j).getString("Primary Address Flg"));
                                            queryAccountUPBGAddressRestAPIBC.setState(ukraine2.getJSONObject(j).getString("State"));
                                            queryAccountUPBGAddressRestAPIBC.setId(ukraine2.getJSONObject(j).getString("Id"));
                                            upbgaddresslist.add(queryAccountUPBGAddressRestAPIBC);
                                        }
                                        qAccountUPBGAccountRestAPIBCRes.setUPBGAddressRestAPIBC(upbgaddresslist);
                                    }

                                } else {
                                    qAccountUPBGAccountRestAPIBCRes.setUPBGAddressRestAPIBC(upbgaddresslist);
                                }

                                if (ukraine1.getJSONObject(i).has("UPBGInstalledAssetRestAPIBC")) {
                                    json = new JSONTokener(String.valueOf(ukraine1.getJSONObject(i).get("UPBGInstalledAssetRestAPIBC"))).nextValue();
                                    if (json instanceof JSONObject) {
                                        JSONObject ukraine2 = ukraine1.getJSONObject(i).getJSONObject("UPBGInstalledAssetRestAPIBC");
                                        Log.e("JSON4", String.valueOf(ukraine2));
                                        QueryAccountUPBGInstalledAssetRestAPIBC queryAccountUPBGInstalledAssetRestAPIBC = new QueryAccountUPBGInstalledAssetRestAPIBC();
                                        queryAccountUPBGInstalledAssetRestAPIBC.setSerialNumber(ukraine2.getString("SerialNumber"));
                                        queryAccountUPBGInstalledAssetRestAPIBC.setProductName(ukraine2.getString("ProductName"));
                                        queryAccountUPBGInstalledAssetRestAPIBC.setProductCategory(ukraine2.getString("ProductCategory"));
                                        queryAccountUPBGInstalledAssetRestAPIBC.setProductGroup(ukraine2.getString("ProductGroup"));
                                        queryAccountUPBGInstalledAssetRestAPIBC.setProductCapacity(ukraine2.getString("ProductCapacity"));
                                        queryAccountUPBGInstalledAssetRestAPIBC.setPurchasedFrom(ukraine2.getString("PurchasedFrom"));
                                        queryAccountUPBGInstalledAssetRestAPIBC.setPurchaseDate(ukraine2.getString("PurchaseDate"));
                                        upbginstalledlist.add(queryAccountUPBGInstalledAssetRestAPIBC);
                                        qAccountUPBGAccountRestAPIBCRes.setUPBGInstalledAssetRestAPIBC(upbginstalledlist);
                                    } else {
                                        JSONArray ukraine2 = ukraine1.getJSONObject(i).getJSONArray("UPBGInstalledAssetRestAPIBC");
                                        Log.e("JSON4", String.valueOf(ukraine2));
                                        for (int j = 0; j < ukraine2.length(); j++) {
                                            QueryAccountUPBGInstalledAssetRestAPIBC queryAccountUPBGInstalledAssetRestAPIBC = new QueryAccountUPBGInstalledAssetRestAPIBC();
                                            queryAccountUPBGInstalledAssetRestAPIBC.setSerialNumber(ukraine2.getJSONObject(j).getString("SerialNumber"));
                                            queryAccountUPBGInstalledAssetRestAPIBC.setProductName(ukraine2.getJSONObject(j).getString("ProductName"));
                                            queryAccountUPBGInstalledAssetRestAPIBC.setProductCategory(ukraine2.getJSONObject(j).getString("ProductCategory"));
                                            queryAccountUPBGInstalledAssetRestAPIBC.setProductGroup(ukraine2.getJSONObject(j).getString("ProductGroup"));
                                            queryAccountUPBGInstalledAssetRestAPIBC.setProductCapacity(ukraine2.getJSONObject(j).getString("ProductCapacity"));
                                            queryAccountUPBGInstalledAssetRestAPIBC.setPurchasedFrom(ukraine2.getJSONObject(j).getString("PurchasedFrom"));
                                            queryAccountUPBGInstalledAssetRestAPIBC.setPurchaseDate(ukraine2.getJSONObject(j).getString("PurchaseDate"));
                                            upbginstalledlist.add(queryAccountUPBGInstalledAssetRestAPIBC);
                                        }
                                        qAccountUPBGAccountRestAPIBCRes.setUPBGInstalledAssetRestAPIBC(upbginstalledlist);
                                    }

                                } else {
                                    qAccountUPBGAccountRestAPIBCRes.setUPBGInstalledAssetRestAPIBC(upbginstalledlist);
                                }

                                if (ukraine1.getJSONObject(i).has("UPBGServiceRequestRestAPIBC")) {
                                    json = new JSONTokener(String.valueOf(ukraine1.getJSONObject(i).get("UPBGServiceRequestRestAPIBC"))).nextValue();
                                    if (json instanceof JSONObject) {
                                        JSONObject ukraine2 = ukraine1.getJSONObject(i).getJSONObject("UPBGServiceRequestRestAPIBC");
                                        Log.e("JSON5", String.valueOf(ukraine2));
                                        QueryAccountUPBGServiceRequestRestAPIBC queryAccountUPBGServiceRequestRestAPIBC = new QueryAccountUPBGServiceRequestRestAPIBC();
                                        upbgsrlist.add(queryAccountUPBGServiceRequestRestAPIBC);
                                        qAccountUPBGAccountRestAPIBCRes.setUPBGServiceRequestRestAPIBC(upbgsrlist);
                                    } else {
                                        JSONArray ukraine2 = ukraine1.getJSONObject(i).getJSONArray("UPBGServiceRequestRestAPIBC");
                                        Log.e("JSON5", String.valueOf(ukraine2));
                                        for (int j = 0; j < ukraine2.length(); j++) {
                                            QueryAccountUPBGServiceRequestRestAPIBC queryAccountUPBGServiceRequestRestAPIBC = new QueryAccountUPBGServiceRequestRestAPIBC();
                                            upbgsrlist.add(queryAccountUPBGServiceRequestRestAPIBC);
                                        }
                                        qAccountUPBGAccountRestAPIBCRes.setUPBGServiceRequestRestAPIBC(upbgsrlist);
                                    }

                                } else {
                                    qAccountUPBGAccountRestAPIBCRes.setUPBGServiceRequestRestAPIBC(upbgsrlist);
                                }
                                // Fresh lists for the next element, so the lists handed to this
                                // account's setters get no entries from later accounts. For
                                // example, with two accounts of one address each, each account is
                                // given a list holding one address.
                                upbgaddresslist = new ArrayList<QueryAccountUPBGAddressRestAPIBC>();
                                upbginstalledlist = new ArrayList<QueryAccountUPBGInstalledAssetRestAPIBC>();
                                upbgsrlist = new ArrayList<QueryAccountUPBGServiceRequestRestAPIBC>();
                                // Added after its children are set, so the account list keeps the
                                // order of the JSON array.
                                upbgaccountlistres.add(qAccountUPBGAccountRestAPIBCRes);
                            }
                            // Set once after the loop; an empty array gives an empty account list
                            // and still ends in "Success".
                            queryAccountSM.setUPBGAccountRestAPIBC(upbgaccountlistres);
                        }
                    } else {
                        // No account key: an empty list is set, so the message carries a list in
                        // every successful parse.
                        queryAccountSM.setUPBGAccountRestAPIBC(upbgaccountlistres);
                    }
                    // Reached only after every key read above has succeeded; this is the one place
                    // where the shared response receives new data.
                    queryAccountResponse.setSiebelMessage(queryAccountSM);
                    // Reset here because status is shared; without this line, a previous run's
                    // error text would be reported after a good parse.
                    status = "Success";
                }
                else if(statusCode == 401){
                    // 401 is reported without reading the error body, and the shared response
                    // keeps its earlier data.
                    status = "UnAuthorized";
                }else {

                    // For any other code the error body is read only to log it. Status is the
                    // fixed "Connection Error" text whatever the body says.
                    BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection2.getErrorStream()));
                    String inputLine;
                    String response = "";
                    while ((inputLine = in.readLine()) != null) {
                        response += inputLine;
                    }
                    Log.e("Error:", response);
                    status = "Connection Error";
                }

            } catch (Exception e) {
                // Any failure after the connection is built lands here, including a read timeout
                // or a key missing from the reply. Status becomes the exception's message, or the
                // fixed fallback text when the message is null.
                status = (e.getMessage() == null) ? "SD Card failed" : e.getMessage();
                Log.e("sdcard-err2:", status);
                e.printStackTrace();
            } finally {
                try {
                    // Runs after every outcome of the try above, whether success, an error code or
                    // an exception, and releases the connection.
                    urlConnection2.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning from here gives the same status value the method would return at
                    // its end.
                    return status;
                }
            }

        } catch (Exception e) {
            // This catches anything thrown outside the inner handlers, so doInBackground ends
            // normally with status.
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Runs on the main thread once doInBackground returns, so the delegate can update the UI
     * directly.
     */
    @Override
    protected void onPostExecute(String result) {
        // The result is the status this task's run ended with. The caller reads the parsed data
        // through QueryAccountResponse.
        delegate.processFinishQueryAccount(result);
    }
}
