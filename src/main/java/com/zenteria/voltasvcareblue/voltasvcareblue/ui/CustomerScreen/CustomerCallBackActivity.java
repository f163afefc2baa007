/*
 * Screen where a customer asks for a callback. It collects a name, a phone number and an optional
 * alternate number. After checking the inputs and the network, it serialises them with Gson and
 * hands them, with the stored auth value, to MyHttpCustomerDeatils. That task reports back through
 * processFinish, which unlocks the screen and shows the outcome.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenteria.voltasvcareblue.voltasvcareblue.CustomerDetails.CustDetailsRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.CustomerDetails.CustDetailsRequestBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpCustomerDeatils;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Constant;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

public class CustomerCallBackActivity extends AppCompatActivity implements MyHttpCustomerDeatils.AsyncResponse, View.OnClickListener {

    /**
     * Filled by the Dagger call in onCreate; createRequest reads the auth value from it.
     */
    @Inject
    SharedPrefferenceModel mySharedPrefference;
    private ImageView back;
    private EditText cust_name;
    private EditText cust_no;
    private EditText cust_altNo;
    private Button CallBack_button;

    private FrameLayout progressLayout;

    private MyHttpCustomerDeatils myHttpCustomerDeatils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_callback_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        MyApplication application = (MyApplication) getApplication();
        // Must run before any request is made, or the preferences field is still unset when
        // createRequest reads it.
        application.getAppComponent().injectCustomerDetail(this);

        progressLayout = (FrameLayout)findViewById(R.id.progress_frame);

        back = (ImageView)findViewById(R.id.backImage);
        progressLayout.setVisibility(View.GONE);
        cust_name = (EditText)findViewById(R.id.cust_name_et);
        cust_no = (EditText)findViewById(R.id.cust_phone_et);
        cust_altNo = (EditText)findViewById(R.id.cust_alternatephone_et);
        CallBack_button = (Button)findViewById(R.id.CallBack_button);

        // The activity passes itself as the AsyncResponse, so the result arrives in processFinish.
        myHttpCustomerDeatils = new MyHttpCustomerDeatils(this);

        CallBack_button.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
       // Every view other than the callback button that uses this listener, which here is the back
       // image, closes the screen.
       if(v==CallBack_button)
       {
           if(!cust_name.getText().toString().isEmpty() && !cust_no.getText().toString().isEmpty()){
               // Only the character count is checked: a number is accepted when it is exactly 10
               // characters long.
               if(cust_no.getText().toString().length()==10){
                   createRequest();
               }else {
                   Toast.makeText(this,"Enter Valid Number",Toast.LENGTH_SHORT).show();
               }

           }
           else {
               Toast.makeText(this,"Customer Name and Phone Number is Empty",Toast.LENGTH_SHORT).show();
           }
       }else {
           finish();
       }
    }

    private void createRequest() {
        if(Constant.checkInternetConnection(this)) {
            progressLayout.setVisibility(View.VISIBLE);
            // Both buttons stay disabled until processFinish re-enables them, so a request can't
            // be sent twice.
            CallBack_button.setEnabled(false);
            back.setEnabled(false);
            CustDetailsRequestBody newRequestBody = new CustDetailsRequestBody();

            newRequestBody.setCustName(cust_name.getText().toString());
            newRequestBody.setMobileNumber(cust_no.getText().toString());
            newRequestBody.setAlternateNumber(cust_altNo.getText().toString());

            CustDetailsRequest newRequest = new CustDetailsRequest();

            newRequest.setBody(newRequestBody);
            Gson g = new Gson();
            String requestArray = g.toJson(newRequest);

            String reqBodyConverted = Base64.encodeToString(requestArray.getBytes(), Base64.NO_WRAP);
            try {
                // The value actually sent is the JSON's UTF-8 bytes reread as ISO-8859-1, one char
                // per byte.
                reqBodyConverted = new String(requestArray.getBytes("UTF-8"), "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Log.e("Request",requestArray);

            // The arguments are the endpoint URL, the body, and the auth value from shared
            // preferences.
            myHttpCustomerDeatils.execute("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/CustomerDetails", reqBodyConverted,mySharedPrefference.getAuth());

        }else
        {
            Toast.makeText(this, "Connect To Internet First", Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void processFinish(String output) {
        progressLayout.setVisibility(View.GONE);
        CallBack_button.setEnabled(true);
        back.setEnabled(true);
        // A fresh instance is made here, so the next tap runs a new task object.
        myHttpCustomerDeatils = new MyHttpCustomerDeatils(this);
       // Only the exact text "Success", in any letter case, counts as scheduled; any other output
       // shows the error toast.
       if(output.equalsIgnoreCase("Success"))
       {
           Toast.makeText(this,"Callback on Contact No. "+cust_no.getText().toString()+" Scheduled",Toast.LENGTH_SHORT).show();
       }else
       {
           Toast.makeText(this,"Something Went Wrong",Toast.LENGTH_SHORT).show();
       }
    }
}
