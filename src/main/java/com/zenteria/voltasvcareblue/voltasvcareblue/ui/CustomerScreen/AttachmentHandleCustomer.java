/*
 * Uploads the images queued for one service request as a background WorkManager job. The job reads
 * the SR number from its input data and looks up that SR's attachments in the shared session
 * config. It posts each image to the upload endpoint one request at a time, on the worker thread.
 * When every image gets a success status, a callback clears the queued and on-screen image lists,
 * and the job succeeds; otherwise WorkManager is asked to retry.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.sessionConfig.SessionConfig;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR.AttachmentData;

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

public class AttachmentHandleCustomer extends Worker {

    private static final String TAG = "AttachmentCustomer";

    /**
     * Taken from the application singleton, so it sees the same attachment map that the SR screen
     * filled before scheduling this job.
     */
    private final SessionConfig sessionConfig = MyApplication.getInstance().getSingleInstance().getSessionConfig();
    @Inject SharedPrefferenceModel spf;

    private final String srNumber;

    public AttachmentHandleCustomer(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        // The input key "SRNum" must match the key the scheduler used; it also selects the
        // attachment list and the entity_id query parameter.
        srNumber = workerParams.getInputData().getString("SRNum");
    }

    @Override
    public Result doWork() {

        List<AttachmentData> attachmentList = sessionConfig.getAllListAttachments().get(srNumber);
        Log.e(TAG, "doWork: Starts: " + srNumber);
        Log.e(TAG, "doWork: Uploading : " + attachmentList.size() + " images");
        // A one-element array lets the lambda set the flag. It starts true for an empty list, so a
        // job with nothing to send succeeds without any network call.
        final boolean[] uploaded = {attachmentList.isEmpty()};
        // The uploads run synchronously, so the callback, if it fires, has run before the return
        // below reads the flag.
        uploadAllImages(attachmentList, () -> {
            uploaded[0] = true;
            // Dropping the SR's entry keeps a later run from sending the same images again.
            sessionConfig.removeListAttachments(srNumber);
            CustomerGenerateSR.imageList2.clear();
            CustomerGenerateSR.imageList.clear();
            Log.e(TAG, "doWork: Images Uploaded Success : ");
        });
        Log.e(TAG, "doWork: Returns : " + srNumber);
        return uploaded[0] ? Result.success() : Result.retry();
    }

    private void uploadAllImages(List<AttachmentData> allImageList, OnCompleted onCompleted) {
        // The counter makes each file name unique within the batch: names end in " : 0", " : 1"
        // and so on.
        int imgCounter = 0;
        int uploadedSoFar = 0;

        // The completion count only rises on a "1000" status, so one failed image blocks the
        // callback. For example, with 3 images and 2 successes, the count stops at 2 and the job
        // returns retry.
        for (AttachmentData attachmentData : allImageList) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ActivityFileBuffer", attachmentData.imgString);
                jsonObject.put("ActivityFileName", attachmentData.imgName + " : " + imgCounter);
                imgCounter++;
                jsonObject.put("ActivityFileExt", "jpg");
                jsonObject.put("ActivityComments", "SR Image");
                jsonObject.put("UPBGAttachSource", attachmentData.source);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("entity_id", srNumber);
            paramsMap.put("entity_name", "service_request_dealer");
            paramsMap.put("source", "MobileApp");
            try {
                // The entity fields travel in the URL query string, and the image JSON goes in the
                // body.
                URL ulrl = new URL("https://api.service.example/dms/uploadFromMobile?" + getPostDataString(paramsMap));
                Log.e(TAG, "uploadAllImages: URL " + ulrl.toString());
                HttpURLConnection conn = (HttpURLConnection) ulrl.openConnection();
                try {
                conn.setDoOutput(true);

                // Asking for the output stream after setDoOutput(true) makes HttpURLConnection
                // send a POST.
                DataOutputStream os = new DataOutputStream(conn.getOutputStream());
                OutputStreamWriter writer = new OutputStreamWriter(os);

                JSONArray jsonArray = new JSONArray();
                // The server gets a one-element JSON array per request, not the whole batch.
                jsonArray.put(jsonObject);
                writer.write(jsonArray.toString());
                writer.flush();

                writer.close();

                int responseCode = conn.getResponseCode();

                Log.e(TAG, String.valueOf(conn.getResponseCode()));

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    line = br.readLine();
                    String result = "";
                    while (line != null) {
                        result += line;
                        line = br.readLine();
                    }
                    br.close();

                    Log.e(TAG, "Response:- " + result);


                    // A body that isn't JSON or lacks status_code throws; the catch below logs it,
                    // and the loop moves on to the next image.
                    String status = new JSONObject(result).getString("status_code");
                    if (status.equalsIgnoreCase("1000")) {
                        uploadedSoFar++;
                        if (uploadedSoFar == allImageList.size()) {
                            onCompleted.onUploaded();
                        }
                    } else {
                        Result.retry();
                    }

                } else {
                    Result.retry();
                }
                } finally {
                    // Disconnecting in finally frees each connection, even when writing or reading
                    // fails.
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Result.retry();
            }
        }
    }

    /**
     * Joins the map as key=value pairs separated by "&", with both sides URL-encoded as UTF-8. The
     * pair order follows HashMap iteration, not insertion order.
     */
    private String getPostDataString(HashMap<String, String> encodeValues) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : encodeValues.entrySet()) {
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

    /**
     * Called once, after the last image in the list has been accepted.
     */
    private interface OnCompleted {
        void onUploaded();
    }

}
