/*
 * Runs as a WorkManager worker that uploads the images queued in the session config for one
 * service request, one HTTP POST per image. The constructor reads the request number from the
 * input key "SRNum". `doWork` passes the queued list to `uploadAllImages`, which calls back only
 * when every image is accepted. That callback drops the queued list and clears
 * GenerateSRActivity's static image lists. Otherwise the work returns retry.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.sessionConfig.SessionConfig;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentHandler extends Worker {
    private static final String TAG = "AttachmentHandler";

    private final String srNumber;
    private final SessionConfig sessionConfig;
    @Inject SharedPrefferenceModel spf;

    public AttachmentHandler(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        sessionConfig = MyApplication.getInstance().getSingleInstance().getSessionConfig();
        srNumber = workerParams.getInputData().getString("SRNum");

    }


    @Override
    public ListenableWorker.Result doWork() {
        // The queued lists are keyed by request number, so this key must match the one used when
        // the images were stored.
        List<AttachmentData> images = sessionConfig.getAllListAttachments().get(srNumber);
        Log.e(TAG, "doWork: Starts: " + srNumber);
        // A one-element array lets the lambda change the flag. An empty list starts as true and
        // returns success, but the callback never runs, so the empty entry stays in the session
        // config.
        final boolean[] allUploaded = {images.isEmpty()};
        // The uploads run on the worker's own thread and finish before this call returns, so the
        // flag is final when it is read below.
        uploadAllImages(images, () -> {
            allUploaded[0] = true;
            sessionConfig.removeListAttachments(srNumber);
            GenerateSRActivity.imageList.clear();
            GenerateSRActivity.imageList2.clear();
            Log.e(TAG, "doWork: Images Uploaded Success : ");
        });
        Log.e(TAG, "doWork: Returns : " + srNumber);
        // On retry WorkManager runs the work again later. Because the queued list was not removed,
        // every image is sent again, including those already accepted.
        return allUploaded[0] ? ListenableWorker.Result.success() : ListenableWorker.Result.retry();
    }

    private void uploadAllImages(List<AttachmentData> images, OnCompleted completed) {
        // `index` numbers the file names, for example "front : 0" and "front : 1". `uploadedCount`
        // must reach `size` before the callback fires: with 3 images and 2 accepted, the count
        // stops at 2 and the work retries.
        int index = 0;
        int uploadedCount = 0;
        int size = images.size();
        for (AttachmentData data : images) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ActivityFileBuffer", data.getImgString());
                jsonObject.put("ActivityFileName", data.getImgName() + " : " + index++);
                jsonObject.put("ActivityFileExt", "jpg");
                jsonObject.put("ActivityComments", "SR Image");
                jsonObject.put("UPBGAttachSource", data.source);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // These become query parameters, not body fields; `entity_id` carries the request
            // number.
            HashMap<String, String> files = new HashMap<String, String>();
            files.put("entity_id", srNumber);
            files.put("entity_name", "service_request_dealer");
            files.put("source", "MobileApp");

            HttpURLConnection conn = null;
            try {
                // The query string comes from a HashMap, so the order of the parameters is not
                // fixed.
                URL url = new URL("https://api.example/dms/uploadFromMobile?" + getPostDataString(files));

                conn = (HttpURLConnection) url.openConnection();
                // Enabling output makes HttpURLConnection send the request as a POST with a body.
                conn.setDoOutput(true);
                DataOutputStream output = new DataOutputStream(conn.getOutputStream());

                OutputStreamWriter out = new OutputStreamWriter(output);


                JSONArray jsonArray = new JSONArray();
                jsonArray.put(jsonObject);
                // The server gets a JSON array holding this single image object.
                out.write(jsonArray.toString());
                out.flush();
                out.close();

                // Reading the response code sends the request and waits for the reply.
                int responseCode = conn.getResponseCode();
                Log.e(TAG, String.valueOf(conn.getResponseCode()));

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    String res = "";
                    // Joins the response lines without newlines before parsing them.
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                        line = br.readLine();
                        while (line != null) {
                            res += line;
                            line = br.readLine();
                        }
                    }
                    Log.e(TAG, "Response:- " + res);
                    JSONObject resultObject = new JSONObject(res);
                    // `getString` throws if "status_code" is absent. The catch below then treats
                    // that image as not uploaded.
                    String status = resultObject.getString("status_code");

                    if (status.equalsIgnoreCase("1000")) {
                        ++uploadedCount;
                        if (uploadedCount == size)
                            completed.onUploaded();
                    } else {
                        ListenableWorker.Result.retry();
                    }
                } else {
                    ListenableWorker.Result.retry();
                }

            } catch (Exception e) {
                e.printStackTrace();
                ListenableWorker.Result.retry();
            } finally {
                // Each image uses its own connection, and that connection is closed after each
                // attempt.
                if (conn != null)
                    conn.disconnect();
            }
        }
    }

    private interface OnCompleted {
        void onUploaded();
    }

    /**
     * Joins URL-encoded `key=value` pairs with '&'. For example, {source=MobileApp} gives
     * "source=MobileApp", and an empty map gives "".
     */
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        return result.toString();
    }
}
