/*
 * Runs an OTP sign-in screen. The user enters a franchisee code and taps send to request an OTP,
 * then enters the code, either typed or filled in by a local broadcast, and taps verify.
 * createRequest and createRequestForValidation each turn a request into JSON with Gson and hand
 * it, with a fixed Basic authorization header, to a new MyHttpSendOtp or MyHttpValidateOtp task.
 * Those tasks report back through processFinish and processFinishValidOtp with an outcome string,
 * and each callback then reads the status from the object that SendOtpResponse or
 * ValidateOtpResponse returns. On a registered or qualified partner status, the code, name and
 * header are saved to preferences and CustomerSelfActivity is opened.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpSendOtp;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpValidateOtp;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.SendOtp.SendOtpRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.SendOtp.SendOtpRequestBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.SendOtp.SendOtpResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.ValidateOtp.ValidateOtpRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.ValidateOtp.ValidateOtpRequestBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.ValidateOtp.ValidateOtpResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.CustomerSelfActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Constant;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

/**
 * Implements both task callback interfaces, so one instance receives the send results and the
 * validate results.
 */
public class LoginWithOtp extends AppCompatActivity implements MyHttpSendOtp.AsyncResponse,
        MyHttpValidateOtp.AsyncResponse1 {

    Button send_Otp_btn;
    Button resend_Otp;
    Button Verify_Otp;
    Button back;
    EditText otp_et;
    TextView otp_tv;
    EditText dealer_code_et;
    /**
     * Both tasks are replaced by new instances before each request and again in each callback.
     */
    MyHttpSendOtp myHttpSendOtp;
    MyHttpValidateOtp myHttpValidateOtp;
    SendOtpResponse OtpResponse;
    ValidateOtpResponse validateOtpResponse;

    /**
     * Set through the app component in onCreate and null until then; createRequest and
     * processFinishValidOtp both write to it.
     */
    @Inject
    SharedPrefferenceModel sharedPreferencesModule;

    /**
     * Built once in onCreate and sent with both requests, then saved to preferences after a
     * successful validation.
     */
    String authToken = "";

    // The code IncomingMessage reads from an SMS ("otp" local broadcast) fills the OTP field while this screen shows
    BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            otp_et.setText(intent.getStringExtra("message"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_signin);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the soft keyboard hidden on entry; the injection on the next line must run before
        // any button can be tapped, because the click handlers use sharedPreferencesModule.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((MyApplication) getApplication()).getAppComponent().injectLoginWithOtp(this);

        send_Otp_btn = findViewById(R.id.send_otp_btn);
        resend_Otp = findViewById(R.id.resend_otp_btn);
        Verify_Otp = findViewById(R.id.verify_otp_btn);
        // The text of this field is sent as the franchisee in both requests and saved as the
        // dealer code and later as the division code.
        dealer_code_et = findViewById(R.id.phoneno_otp_et);
        otp_tv = findViewById(R.id.otp_tv);
        otp_et = findViewById(R.id.otp_et);
        myHttpSendOtp = new MyHttpSendOtp(this);
        myHttpValidateOtp = new MyHttpValidateOtp(this);
        // At first only the send button shows; resend, verify and the OTP field and label appear
        // after the first send tap.
        resend_Otp.setVisibility(View.GONE);
        Verify_Otp.setVisibility(View.GONE);
        OtpResponse = SendOtpResponse.getSendOtpResponse();
        validateOtpResponse = ValidateOtpResponse.getValidateOtpResponse();
        otp_et.setVisibility(View.GONE);
        otp_tv.setVisibility(View.GONE);

        // The header is "Basic " plus the Base64 of a fixed user:password pair; NO_WRAP keeps it
        // on one line so it is a valid header value.
        authToken = "Basic "
                + Base64.encodeToString("API_USERNAME:API_PASSWORD".getBytes(), Base64.NO_WRAP);

        // Resend only repeats the send request, because the first send tap has already switched
        // the views.
        resend_Otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createRequest();
            }
        });

        send_Otp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The views switch right after this call even when there is no connection and
                // createRequest only shows a toast.
                createRequest();
                resend_Otp.setVisibility(View.VISIBLE);
                Verify_Otp.setVisibility(View.VISIBLE);
                otp_et.setVisibility(View.VISIBLE);
                otp_tv.setVisibility(View.VISIBLE);
                send_Otp_btn.setVisibility(View.GONE);
            }
        });

        Verify_Otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createRequestForValidation();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so an OTP broadcast that arrives while the screen is
        // paused never reaches otp_et.
        LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver, new IntentFilter("otp"));
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause, which matches each register call in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
        super.onPause();
    }

    private void createRequest() {
        myHttpSendOtp = new MyHttpSendOtp(this);
        // The code is saved before the connectivity check, so it is stored even when no request is
        // sent.
        sharedPreferencesModule.setDealerCode(dealer_code_et.getText().toString());
        if (Constant.checkInternetConnection(this)) {

            SendOtpRequestBody sendOtpRequestBody = new SendOtpRequestBody();
            sendOtpRequestBody.setFranchisee(dealer_code_et.getText().toString());

            SendOtpRequest sendOtpRequest = new SendOtpRequest();
            sendOtpRequest.setBody(sendOtpRequestBody);
            String contents = new Gson().toJson(sendOtpRequest);
            String encodedRequest = Base64.encodeToString(contents.getBytes(), Base64.NO_WRAP);
            try {
                // The value sent is the JSON with its UTF-8 bytes read back as ISO-8859-1, one
                // char per byte: plain ASCII codes come through unchanged, while a two-byte
                // character such as é becomes two chars.
                encodedRequest = new String(contents.getBytes("UTF-8"), "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.e("Request", contents);
            // The arguments are the URL, the request body and the authorization header, in that
            // order; the result arrives in processFinish.
            myHttpSendOtp.execute("https://api.vendor.example/siebel/v1.0/service/UPBGMobileAppRestAPIBS/SendOTP",
                    encodedRequest, authToken);
        } else {
            Toast.makeText(LoginWithOtp.this, "Connect To Internet First", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like createRequest but also sends the OTP text and targets the validate endpoint; it
     * saves nothing to preferences.
     */
    private void createRequestForValidation() {
        myHttpValidateOtp = new MyHttpValidateOtp(this);
        if (Constant.checkInternetConnection(this)) {

            ValidateOtpRequestBody validateOtpRequestBody = new ValidateOtpRequestBody();
            validateOtpRequestBody.setFranchisee(dealer_code_et.getText().toString());
            // An empty OTP field is still sent as an empty string; no length check is made here.
            validateOtpRequestBody.setOTP1(otp_et.getText().toString());

            ValidateOtpRequest validateOtpRequest = new ValidateOtpRequest();
            validateOtpRequest.setBody(validateOtpRequestBody);
            String contents = new Gson().toJson(validateOtpRequest);
            String encodedRequest = Base64.encodeToString(contents.getBytes(), Base64.NO_WRAP);
            try {
                encodedRequest = new String(contents.getBytes("UTF-8"), "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            myHttpValidateOtp.execute("https://api.vendor.example/siebel/v1.0/service/UPBGMobileAppRestAPIBS/ValidateOTP",
                    encodedRequest, authToken);
        } else {
            Toast.makeText(LoginWithOtp.this, "Connect To Internet First", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void processFinish(String output) {
        myHttpSendOtp = new MyHttpSendOtp(this);
        myHttpValidateOtp = new MyHttpValidateOtp(this);
        // The status comes from the object that SendOtpResponse.getSendOtpResponse returns, not
        // from output; output only says whether the call succeeded.
        OtpResponse = SendOtpResponse.getSendOtpResponse();
        Log.e("Output", output);
        // Only an output equal to "Success", ignoring case, leads to the status check; any other
        // text shows the backend error toast.
        if (output.equalsIgnoreCase("Success")) {
            if (OtpResponse.getStatus().equalsIgnoreCase("Successfully Sent")) {
                Toast.makeText(LoginWithOtp.this, "OTP Successfully Sent", Toast.LENGTH_SHORT).show();
            } else if (OtpResponse.getStatus().equalsIgnoreCase("Franchisee Not Found")) {
                Toast.makeText(LoginWithOtp.this, "Franchisee Not Found", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(LoginWithOtp.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(LoginWithOtp.this, "OTP Not Sent. Backend Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void processFinishValidOtp(String output) {
        myHttpValidateOtp = new MyHttpValidateOtp(this);
        myHttpSendOtp = new MyHttpSendOtp(this);
        // The status and name are read from the object that
        // ValidateOtpResponse.getValidateOtpResponse returns at this point.
        validateOtpResponse = ValidateOtpResponse.getValidateOtpResponse();
        if (output.equalsIgnoreCase("Success")) {
            // Registered Partner and Qualified Partner take the same steps: save the code as the
            // division code, store the name under "lastName", save the header, then open
            // CustomerSelfActivity.
            if (validateOtpResponse.getStatus().equalsIgnoreCase("Registered Partner")) {
                Toast.makeText(LoginWithOtp.this, "Registered Partner", Toast.LENGTH_SHORT).show();
                Log.e("validate otp status: ", "" + validateOtpResponse.getStatus());
                sharedPreferencesModule.setDivisionCode(dealer_code_et.getText().toString());
                sharedPreferencesModule.setLastname("lastName", validateOtpResponse.getName());
                sharedPreferencesModule.setAuth(authToken);
                // This screen is not finished, so back returns the user to it.
                startActivity(new Intent(LoginWithOtp.this, CustomerSelfActivity.class));
            } else if (validateOtpResponse.getStatus().equalsIgnoreCase("Qualified Partner")) {
                Toast.makeText(LoginWithOtp.this, "Qualified Partner", Toast.LENGTH_SHORT).show();
                sharedPreferencesModule.setDivisionCode(dealer_code_et.getText().toString());
                sharedPreferencesModule.setLastname("lastName", validateOtpResponse.getName());
                sharedPreferencesModule.setAuth(authToken);
                startActivity(new Intent(LoginWithOtp.this, CustomerSelfActivity.class));
            } else {
                // Any other status, including an empty one, is treated as a failed verification.
                Toast.makeText(LoginWithOtp.this, "OTP Not Verified", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(LoginWithOtp.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
        }
    }

}
