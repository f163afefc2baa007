/*
 * Sends a JSON body by HTTPS POST to the URL given as the first task parameter, using the third
 * parameter as the Authorization header, and turns the HTTP outcome into a status string. On a 200
 * reply, the body's Status and Name fields are copied into the shared ValidateOtpResponse
 * instance. A 401, any other code, or an exception yields a different status. doInBackground
 * returns that string and onPostExecute hands it to the delegate on the main thread, so callers
 * should read the model only after processFinishValidOtp fires.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass;

import android.os.AsyncTask;
import android.util.Log;

import com.zenteria.voltasvcareblue.voltasvcareblue.ValidateOtp.ValidateOtpResponse;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

/**
 * Runs one OTP validation POST off the main thread and reports the outcome through the delegate as
 * a status string. The status is also the task's result, which onPostExecute passes on.
 */
public class MyHttpValidateOtp extends AsyncTask<String, Integer, String>{

    /**
     * Static, so one value is shared by every instance of this task; each path through
     * doInBackground assigns it before it is returned.
     */
    public static String status="Success";

    public AsyncResponse1 delegate = null;

    public interface AsyncResponse1 {
        void processFinishValidOtp(String output);
    }

    public MyHttpValidateOtp(AsyncResponse1 delegate) {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... params) {
        // Callers must pass three parameters in this order: URL, request JSON and Authorization
        // value; passing fewer throws here, before any try block is entered.
        String server_url=params[0];
        String requestBody=params[1];
        String gettoken=params[2];
        HttpsURLConnection httpsURLConnection=null;
        try {
            URL url=new URL(server_url);
            httpsURLConnection= (HttpsURLConnection)url.openConnection();
            //Adding Host verification
            httpsURLConnection.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // The match ignores case, so "API.EXAMPLE" passes, while any other host name
                    // makes the HTTPS connection fail and the exception lands in the inner catch.
                    if (hostname.equalsIgnoreCase("api.example")){
                        return true;
                    }
                    else{
                        return false;
                    }
                }
            });
            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Content-Type", "application/json");
            httpsURLConnection.setRequestProperty("Authorization",gettoken);
            try {

                OutputStream outputStream;
                BufferedOutputStream bufferedOutputStream;
                OutputStreamWriter outputStreamWriter;
                // Output must be enabled and the timeouts set before getOutputStream opens the
                // connection; both limits are 120000 ms, which is two minutes.
                httpsURLConnection.setDoOutput(true);
                httpsURLConnection.setConnectTimeout(120000);
                httpsURLConnection.setReadTimeout(120000);
                outputStream=httpsURLConnection.getOutputStream();
                bufferedOutputStream=new BufferedOutputStream(outputStream);
                outputStreamWriter=new OutputStreamWriter(bufferedOutputStream);
                outputStreamWriter.write(requestBody);
                outputStreamWriter.flush();
                // Closing the writer completes the request body, so that getResponseCode can send
                // the request and read the reply.
                outputStreamWriter.close();
                String str="";
                int code=httpsURLConnection.getResponseCode();
                Log.e("CODE",String.valueOf(httpsURLConnection.getResponseCode()));

                if(code==HttpURLConnection.HTTP_OK) {

                    BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
                    String line;
                    while ((line=bufferedReader.readLine())!=null)
                    {
                        str=str+line;
                    }
                    Log.e("response",str);

                    //go to model
                    ValidateOtpResponse validateOtpResponse=ValidateOtpResponse.getValidateOtpResponse();
                    // A body that isn't valid JSON throws here, and the inner catch then sets
                    // status to the exception message instead of "Success".
                    JSONObject jsonObject=new JSONObject(str);
                    // If either key is missing, the model keeps its earlier values, yet status is
                    // still reported as "Success".
                    if(jsonObject.has("Status") && jsonObject.has("Name")){
                        validateOtpResponse.setStatus(jsonObject.getString("Status"));
                        validateOtpResponse.setName(jsonObject.getString("Name"));
                    }
                    status="Success";
                }
                else if(code==HttpURLConnection.HTTP_UNAUTHORIZED){
                    status="UnAuthorized";
                }
                else{
                    //Server Error
                    BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(httpsURLConnection.getErrorStream()));
                    String line;
                    while ((line=bufferedReader.readLine())!=null)
                    {
                        str=str+line;
                    }
                    Log.e("Error:",str);

                    status="Connection Error";
                }
            } catch (Exception e) {

                // Exceptions with no message fall back to a fixed text, so status is never set to
                // null here.
                String msg = e.getMessage() ==null? "SD Card failed" : e.getMessage();
                Log.e("sdcard-err2:", msg);
                status=msg;
                e.printStackTrace();
            }
            finally {
                // Runs whatever the outcome of the request, releasing the connection before status
                // is returned.
                httpsURLConnection.disconnect();
            }
        } catch (Exception e) {
            // Failures before the inner try set the status the same way as the inner catch.
            String msg = e.getMessage() ==null? "SD Card failed" : e.getMessage();
            status=msg;
            e.printStackTrace();
        }
        return status;
    }


    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread; the delegate given to the constructor must not be null.
        delegate.processFinishValidOtp(result);
    }
}
