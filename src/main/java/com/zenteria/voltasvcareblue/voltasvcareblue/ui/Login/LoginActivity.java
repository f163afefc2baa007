/*
 * Runs the sign-in screen and two side flows: a password reset through a user id, email and phone
 * dialog, and a dealer registration check by phone number and optional dealer code. Login and
 * reset each build a JSON request, send it through ServerConnection on a new worker thread, and
 * handle the LoginCallBackNotifier result inside runOnUiThread. The dealer check instead runs
 * MyHttpCheckPartner, which reports back through processFinish; that method then reads the shared
 * CheckPartnerResponse instance. All three flows use one progressDialog, shown before a request
 * and dismissed on the result paths. Views are bound and dependencies injected in onCreate, so the
 * other methods assume onCreate has already run.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenteria.voltasvcareblue.voltasvcareblue.CheckPartner.CheckPartnerRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.CheckPartner.CheckPartnerRequestBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.CheckPartner.CheckPartnerResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.LoginViewModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpCheckPartner;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest.Body;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest.ListOfUPBGBranchAuthorizationRequestIO;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest.QueryTechnicianRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest.SiebelMessage;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest.UPBGTechnicianAuthorizationBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.ResetUsingEmailPhone.ResetUsingEmailPhone;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.ViewModelFactory;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.CustomerSelfActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.DealerRegistration.DealerRegistration;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SRSearch_Activity;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.CONST;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements MyHttpCheckPartner.AsyncResponse so the dealer check task can hand its outcome string
 * to processFinish.
 */
public class LoginActivity extends AppCompatActivity implements MyHttpCheckPartner.AsyncResponse {

    @BindView(R.id.user_name)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    String loginId;
    @BindView(R.id.resetUser)
    TextView resetUser;
    @BindView(R.id.registerDealer)
    TextView registerDealer;
    LoginViewModel viewModel;
    /**
     * Set only when the register dialog is built, and read later by processFinish for the
     * registration extra and the mismatch message.
     */
    EditText phone_no, dealer_code;
    /**
     * Buttons of the register dialog; processFinish re-enables sendButton. showEmailPhoneDialog
     * and showDialog declare locals with the same names, which hide these fields inside those
     * methods.
     */
    Button sendButton, cancelButton;
    /**
     * Replaced by a new instance before each send and after each result, so every execute call
     * runs on an object that has not run before.
     */
    MyHttpCheckPartner myHttpCheckPartner;
    /**
     * processFinish reads its status, mobile flag, dealer name and site after a "Success" output;
     * nothing in this activity writes to it.
     */
    CheckPartnerResponse checkPartnerResponse = CheckPartnerResponse.getCheckPartnerResponse();
    @Inject
    SharedPrefferenceModel mySharedPreferences;

    @Inject
    ViewModelFactory viewModelFactory;
    ProgressDialog progressDialog;
    String loginOrReset = "";
    private final String BRANCH_LOGIN_AUTH = CONST.DEALER_REGISTRATION_AUTH;
    /**
     * Passed as the third argument of the CheckPartner execute call in showRegisterDialogue.
     */
    private final String CHECK_PARTNER_AUTH = CONST.DEALER_REGISTRATION_AUTH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_theme2);

        // Full screen, and the soft keyboard stays hidden until the user taps a field.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Not cancellable, so the user cannot close the spinner while a request is running; the
        // transparent background leaves only the small progress widget visible.
        progressDialog = new ProgressDialog(this, R.style.ProgressTheme);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding and injection must both finish before the next lines, which use the bound reset
        // and register links and the injected factory and preferences.
        ButterKnife.bind(this);
        ((MyApplication) getApplication()).getAppComponent().doInjection(this);
        // OR-ing UNDERLINE_TEXT_FLAG into the existing flags keeps the other paint flags and makes
        // the two text views look like links.
        resetUser.setPaintFlags(resetUser.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        registerDealer.setPaintFlags(registerDealer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel.class);
        // Gives the field a value at startup, so the register dialog's cancel button still has an
        // object to cancel if it is pressed before any send.
        myHttpCheckPartner = new MyHttpCheckPartner(LoginActivity.this);

        loginId = mySharedPreferences.getLoginName();
        Date currentTime = Calendar.getInstance().getTime();
        Log.v("Time", "Time" + currentTime);
        int presentHours = currentTime.getHours();
        int presentMinutes = currentTime.getMinutes();
        String currentDate = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
        Log.v("Time", "Time" + currentDate);

    }

    /**
     * Checks fields first, then connectivity, so an offline user with empty fields sees only the
     * field message.
     */
    @OnClick(R.id.btnlogin)
    void onLoginClicked() {

        if (isValid()) {
            if (!Constant.checkInternetConnection(this)) {
                Toast.makeText(this, getResources().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
            } else {
                initiateLoginFlow();
            }
        }

    }

    /**
     * Queries the branch authorization record for the typed username, with the typed credentials,
     * and decides whether to sign in, prompt for a reset, force an update or show an error.
     */
    private void initiateLoginFlow() {

        loginOrReset = "login";
        // The text is read here on the UI thread and captured as finals, because the worker thread
        // below must not touch the EditText views.
        final String usernameLogin = username.getText().toString();
        final String usernamePass = password.getText().toString();

        if (progressDialog != null) {
            progressDialog.show();
        }
        // Only the username goes into the JSON body; the password is used just as a connection
        // credential in getServerConnection.
        final QueryTechnicianRequest request = new QueryTechnicianRequest(new Body(new SiebelMessage("Integration Object", "UPBGBranchAuthorizationRequestIO", "Siebel Hierarchical", new ListOfUPBGBranchAuthorizationRequestIO(new UPBGTechnicianAuthorizationBC(usernameLogin)))));

        final ServerConnection serverConnection = new ServerConnection();
        // The blocking network call runs on its own thread because Android rejects network access
        // on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                serverConnection.getServerConnection("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/QueryBranch", usernameLogin, usernamePass, new Gson().toJson(request), true, new LoginCallBackNotifier() {
                    @Override
                    public void onSuccess(final String response, final HttpResponseContainers.HttpResponseEnum responseEnum) {

                        Log.d("tag", "tag success");

                        // The callback arrives on the worker thread, and the toasts, dialogs and
                        // startActivity calls below must run on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The enum's name is compared ignoring case, so only the
                                    // SUCCESS constant takes the parsing path.
                                    if (responseEnum.toString().equalsIgnoreCase("SUCCESS")) {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                            progressDialog.cancel();
                                        }
                                        // getString throws JSONException when a key is absent, so
                                        // a body without "Account Id" or "Address Id" goes to the
                                        // catch below and shows the generic error toast.
                                        JSONObject jsonObject = new JSONObject(response);
                                        String accountId = jsonObject.getString("Account Id");
                                        String addressId = jsonObject.getString("Address Id");

                                        JSONObject siebelMessageObject = jsonObject.getJSONObject("SiebelMessage");

                                        // A reply with no branch authorization block means no
                                        // record matched the username.
                                        if (!siebelMessageObject.has("UPBG Branch Authorization BC")) {
                                            Toast.makeText(getApplicationContext(), "Incorrect username entered.", Toast.LENGTH_SHORT).show();
                                        } else {
                                            JSONObject upbgTechniAuthBC = siebelMessageObject.getJSONObject("UPBG Branch Authorization BC");
                                            String loginName = upbgTechniAuthBC.getString("Login Name");
                                            String securityAnswer = upbgTechniAuthBC.getString("Security Answer");
                                            String status = upbgTechniAuthBC.getString("Employee Status");
                                            String division = upbgTechniAuthBC.getString("Division");
                                            String firstName = upbgTechniAuthBC.getString("First Name");
                                            String lastName = upbgTechniAuthBC.getString("Last Name");
                                            String activeVersion = upbgTechniAuthBC.getString("Active Version");

                                            // Division Code is optional and is stored only when
                                            // present; an absent key leaves the earlier stored
                                            // value unchanged.
                                            if (upbgTechniAuthBC.has("Division Code")) {
                                                mySharedPreferences.setDivisionCode(upbgTechniAuthBC.getString("Division Code"));
                                            }
                                            // Any server version other than 2.09 blocks login with
                                            // the update dialog. For example, "2.10" parses to
                                            // 2.1, which is not equal to 2.09, so the dialog opens
                                            // even though the number is higher.
                                            if(Float.parseFloat(activeVersion) != Float.parseFloat("2.09")) {
                                                showVersionDialog();
                                            } else {
                                                // Only status "Y" may continue; any other value
                                                // shows the inactive-user toast.
                                                if (status.equals("Y")) {
                                                    // An empty security answer sends the user to the
                                                    // reset prompt, "Success" signs in, and any other
                                                    // value shows the incorrect-password toast.
                                                    if (securityAnswer.equals("")) {
                                                        showDialog();
                                                    } else if (securityAnswer.equals("Success")) {
                                                        // The profile and auth header are saved before
                                                        // starting the next screen.
                                                        setPrefferenceValues(loginName, firstName, securityAnswer, division, lastName, accountId, addressId);
                                                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.loginSuccess), Toast.LENGTH_SHORT).show();
                                                        // SSD and Sales users, matched ignoring case, go to
                                                        // CustomerSelfActivity with the division as an extra
                                                        // and the SR list flag set to true. All other
                                                        // divisions go to SRSearch_Activity with the flag
                                                        // set to false.
                                                        if (division.equalsIgnoreCase("SSD") || division.equalsIgnoreCase("Sales")) {
                                                            mySharedPreferences.setSrListLoad(true);
                                                            Intent intent = new Intent(LoginActivity.this, CustomerSelfActivity.class);
                                                            intent.putExtra("divisionName", division);
                                                            startActivity(intent);
                                                        } else {
                                                            mySharedPreferences.setSrListLoad(false);
                                                            Intent srSearchActivity = new Intent(LoginActivity.this, SRSearch_Activity.class);
                                                            startActivity(srSearchActivity);
                                                        }
                                                        // Finishing removes the login screen from the back
                                                        // stack, so pressing back from the next screen does
                                                        // not return here.
                                                        finish();
                                                    } else
                                                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.incorrectPassword), Toast.LENGTH_SHORT).show();
                                                } else
                                                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.inactiveUser), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else if (responseEnum.toString().equalsIgnoreCase("Unauthorized")) {
                                        // This branch handles credentials that the server
                                        // rejected.
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                            progressDialog.cancel();
                                        }
                                        Toast.makeText(LoginActivity.this, "Entered Username/Password is incorrect/blocked.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Any other response enum is treated as a generic failure.
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                            progressDialog.cancel();
                                        }
                                        Toast.makeText(LoginActivity.this, "Some error occurred.Please try again after sometime.", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    // JSON parse failures also close the spinner, so the screen
                                    // does not stay blocked behind the non-cancellable dialog.
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                        progressDialog.cancel();
                                    }
                                    Toast.makeText(LoginActivity.this, "Some error occurred.Please try again after sometime.", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }

                        });

                    }

                    @Override
                    public void onFailure(String response, final HttpResponseContainers.HttpResponseEnum responseEnum) {
                        Log.d("tag", "tag success");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The spinner is dismissed before either message, because both
                                // failure branches end the request.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                    progressDialog.cancel();
                                }
                                // Only an enum whose name matches this exact string, ignoring
                                // case, gets the credentials message; every other value gets the
                                // backend message.
                                if (responseEnum.toString().equalsIgnoreCase("UNATHORIZED")) {
                                    Toast.makeText(LoginActivity.this, "Incorrect Username/Password", Toast.LENGTH_SHORT).show();
                                } else
                                    Toast.makeText(LoginActivity.this, "Backend Error Occurred. Please Try Again", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                });
            }
        }).start();
    }

    /**
     * Shows a blocking dialog whose only button opens the app's store page through ACTION_VIEW.
     * Clicking it does not close the dialog, so login cannot continue from here.
     */
    private void showVersionDialog() {
        AlertDialog.Builder dialogBuilder;
        dialogBuilder = new AlertDialog.Builder(this);
        View layoutView = getLayoutInflater().inflate(R.layout.version_dialog, null);
        dialogBuilder.setView(layoutView);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog = dialogBuilder.create();
        // With cancelable off, the back key cannot close the dialog.
        alertDialog.setCancelable(false);
        alertDialog.show();
        // The button is looked up in the inflated dialog layout, not in the activity, because it
        // exists only in that layout.
        Button updateButton = layoutView.findViewById(R.id.updateButton);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zenteria.voltasvcareblue.voltasvcareblue"));
                startActivity(i);
            }
        });
    }

    @OnClick(R.id.signInwithOtp)
    void onSigninOtpClicked() {
        // Opens LoginWithOtp with no field validation or connectivity check.
        startActivity(new Intent(this, LoginWithOtp.class));
    }

    @OnClick(R.id.resetUser)
    void onResetClicked() {

        if (!Constant.checkInternetConnection(this)) {
            Toast.makeText(this, getResources().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();

        } else {
            // Disabling the link blocks repeat taps; showEmailPhoneDialog and onResume turn it
            // back on.
            resetUser.setEnabled(false);
            showEmailPhoneDialog();
        }
    }

    @OnClick(R.id.registerDealer)
    public void onRegisterDealerClick() {
        if (!Constant.checkInternetConnection(this)) {
            Toast.makeText(this, getResources().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
        } else {
            showRegisterDialogue();
        }
    }

    /**
     * Trimming before the empty check makes whitespace-only input fail, for example "   " becomes
     * "". The username is checked first, so at most one toast appears.
     */
    private boolean isValid() {
        if (username.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.enter_valid_username), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (password.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.enter_valid_password), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Saves the signed-in profile. The first string in each setter call is the key that setter
     * receives.
     */
    private void setPrefferenceValues(String loginName, String firstName, String securityAnswer, String division, String lastName, String accountId, String addressId) {

        mySharedPreferences.setLoginName("loginName", loginName);
        mySharedPreferences.setFirstName("firstName", firstName);
        mySharedPreferences.setPassword("securityAnswer", securityAnswer);
        mySharedPreferences.setDivision("Division", division);
        mySharedPreferences.setLastname("lastName", lastName);
        // The raw typed username and password are saved; the reset request later reads them back
        // as its connection credentials.
        mySharedPreferences.setEnteredUserName(username.getText().toString());
        mySharedPreferences.setEnteredPassword(password.getText().toString());
        mySharedPreferences.setAccountId("account_id", accountId);
        mySharedPreferences.setAddressId("address_id", addressId);

        // Builds an HTTP Basic header from "username:password". NO_WRAP keeps the Base64 text on
        // one line, so "a:b" becomes "Basic YTpi".
        String auth = username.getText().toString() + ":" + password.getText().toString();
        byte[] auth_bytes = auth.getBytes();
        String encoded_auth = Base64.encodeToString(auth_bytes, Base64.NO_WRAP);
        String auth_header_value = "Basic " + encoded_auth;
        mySharedPreferences.setAuth(auth_header_value);

    }

    /**
     * Re-enables the reset link at once, then opens the reset dialog, prefilled with the typed
     * username.
     */
    private void showEmailPhoneDialog() {
        resetUser.setEnabled(true);
        AlertDialog.Builder dialogBuilder;
        dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View layoutView = inflater.inflate(R.layout.reset_dialog, null);
        dialogBuilder.setView(layoutView);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        Button sendButton = layoutView.findViewById(R.id.send);
        Button cancelButton = layoutView.findViewById(R.id.cancel);
        EditText user_id = layoutView.findViewById(R.id.user_id);
        EditText email = layoutView.findViewById(R.id.email);
        EditText phone = layoutView.findViewById(R.id.phone);

        if (!username.getText().equals(""))
            user_id.setText(username.getText().toString());

        // alertDialog is reassigned above, so this single-assignment copy is the one the click
        // listeners can capture.
        AlertDialog finalAlertDialog = alertDialog;
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog closes only when checkDetails passes; on invalid input it stays open
                // and a toast explains the problem.
                if (checkDetails(user_id.getText().toString(), email.getText().toString(), phone.getText().toString())) {
                    finalAlertDialog.dismiss();
                    loginOrReset = "resetPhoneEmail";
                    final String user_id_string = user_id.getText().toString();
                    final String email_string = email.getText().toString();
                    final String phone_string = phone.getText().toString();
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    // The body takes phone, user id and email in that order.
                    final ResetUsingEmailPhone resetUsingEmailPhone = new ResetUsingEmailPhone(new com.zenteria.voltasvcareblue.voltasvcareblue.ResetUsingEmailPhone.Body(phone_string, user_id_string, email_string));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Credentials come from the values saved at the last successful login,
                            // not from the dialog fields.
                            new ServerConnection().getServerConnection("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/BranchLogin", mySharedPreferences.getEnteredUserName(), mySharedPreferences.getEnteredPassword(), new Gson().toJson(resetUsingEmailPhone), true, new LoginCallBackNotifier() {
                                @Override
                                public void onSuccess(final String response, final HttpResponseContainers.HttpResponseEnum responseEnum) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (responseEnum.toString().equalsIgnoreCase("SUCCESS")) {
                                                    if (progressDialog != null) {
                                                        progressDialog.dismiss();
                                                        progressDialog.cancel();
                                                    }
                                                    JSONObject jsonObject = null;
                                                    Log.e("RESET USER RESPONSE", response);

                                                    jsonObject = new JSONObject(response);
                                                    // A "Status" of "Success", in any case, shows the
                                                    // confirmation alert; any other status text is shown
                                                    // as a toast.
                                                    String status = jsonObject.getString("Status");

                                                    if (status.equalsIgnoreCase("Success"))
                                                        alertDisplay("New Password has been sent to your registered email id & mobile number. In any case, if it is not received in the next 15 minutes please send us your username, email and phone number at support@service.example and we will get back to you with your credentials.");
                                                    else
                                                        Toast.makeText(LoginActivity.this, status, Toast.LENGTH_SHORT).show();
                                                } else {
                                                    if (progressDialog != null) {
                                                        progressDialog.dismiss();
                                                        progressDialog.cancel();
                                                    }
                                                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.errorString), Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (JSONException e) {
                                                // A body that is not JSON, or that lacks "Status",
                                                // is reported as the user id not matching the number
                                                // or email.
                                                if (progressDialog != null) {
                                                    progressDialog.dismiss();
                                                    progressDialog.cancel();
                                                }
                                                alertDisplay("Number/Email not registered with corresponding User-Id. Please contact administrator at support@service.example.");

                                                e.printStackTrace();
                                            }

                                        }

                                    });
                                }

                                @Override
                                public void onFailure(String response, final HttpResponseContainers.HttpResponseEnum responseEnum) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Any transport failure closes the spinner and shows
                                            // the general error string.
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                                progressDialog.cancel();
                                            }
                                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.errorString), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            });
                        }
                    }).start();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalAlertDialog.dismiss();
            }
        });
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false. Email "" and
     * phone "98765" pass the first two checks but fail the length check (5 is not 10). Values are
     * not trimmed, so " " counts as filled.
     */
    private boolean checkDetails(String userName, String email, String phoneNumber) {
        if (userName.equals("")) {
            Toast.makeText(this, "User Id is required. ", Toast.LENGTH_SHORT).show();
            return false;

        } else if (email.equals("") && phoneNumber.equals("")) {
            Toast.makeText(this, "Email or phone number is required. ", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!phoneNumber.equals("") && phoneNumber.length() != 10) {
            Toast.makeText(this, "Please enter a valid phone number without any country code..", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!email.equals("") && !isValidEmail(email)) {
            Toast.makeText(this, "Please enter a valid email address. ", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Returns true only for text that is not empty and fully matches the platform EMAIL_ADDRESS
     * pattern; null or "" returns false.
     */
    public final boolean isValidEmail(CharSequence target) {

        if (TextUtils.isEmpty(target) || (!Patterns.EMAIL_ADDRESS.matcher(target).matches()))
            Toast.makeText(this, "Please enter valid email address.", Toast.LENGTH_LONG).show();

        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Handles a reset reply in Retrofit form: a 200 status parses the body's JSON text for
     * "Status"; any other status shows the general error string.
     */
    public void setResetPhoneEmailResponse(Response<JsonElement> response) {
        JSONObject jsonObject = null;
        try {
            if (response.code() == 200) {
                // toString on the JsonElement body gives its JSON text, which org.json then parses
                // again.
                jsonObject = new JSONObject(response.body().toString());
                String status = jsonObject.getString("Status");
                if (status.equalsIgnoreCase("Success"))
                    Toast.makeText(LoginActivity.this, "New password has been successfully sent.", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(LoginActivity.this, status, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.errorString), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(LoginActivity.this, "Some error occurred. Please contact administrator.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Shown when the account has no security answer; OK leads on to the reset dialog and Cancel
     * only closes this one.
     */
    private void showDialog() {

        AlertDialog.Builder dialogBuilder;
        dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View layoutView = inflater.inflate(R.layout.sync_layout, null);
        dialogBuilder.setView(layoutView);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        Button sendButton = layoutView.findViewById(R.id.okSync);
        Button cancelButton = layoutView.findViewById(R.id.cancelSync);
        // A single-assignment copy, so both anonymous listeners can capture the dialog.
        AlertDialog finalAlertDialog = alertDialog;
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finalAlertDialog.dismiss();
                showEmailPhoneDialog();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalAlertDialog.dismiss();
            }
        });
    }

    /**
     * Re-enables both links whenever the screen comes back, including returns from the activities
     * started here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resetUser.setEnabled(true);
        registerDealer.setEnabled(true);
    }

    /**
     * Builds the dealer check dialog and stores its views in fields, so processFinish can read the
     * phone number and dealer code later.
     */
    private void showRegisterDialogue() {

        registerDealer.setEnabled(true);
        AlertDialog.Builder dialogBuilder;
        dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View layoutView = inflater.inflate(R.layout.check_registration, null);
        dialogBuilder.setView(layoutView);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        phone_no = layoutView.findViewById(R.id.phone_no);
        dealer_code = layoutView.findViewById(R.id.dealer_code);
        sendButton = layoutView.findViewById(R.id.send);
        cancelButton = layoutView.findViewById(R.id.cancel);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh task for every send, because the instance used by the last send has
                // already run.
                myHttpCheckPartner = new MyHttpCheckPartner(LoginActivity.this);

                // Exactly 10 characters are needed; "98765" shows the invalid-number toast and
                // sends nothing.
                if (phone_no.getText().toString().length() == 10) {
                    CheckPartnerRequest checkPartnerRequest;
                    CheckPartnerRequestBody checkPartnerRequestBody;
                    if (Constant.checkInternetConnection(getApplicationContext())) {
                        // Send stays disabled until processFinish or the cancel button re-enables
                        // it, which prevents duplicate requests.
                        sendButton.setEnabled(false);
                        if (progressDialog != null) {
                            progressDialog.show();
                        }

                        checkPartnerRequestBody = new CheckPartnerRequestBody();
                        checkPartnerRequestBody.setPhoneNumber(phone_no.getText().toString());

                        // An empty dealer code is sent as "0".
                        if (!dealer_code.getText().toString().equalsIgnoreCase(""))   //Dealer code given
                            checkPartnerRequestBody.setDealerCode(dealer_code.getText().toString());
                        else                                                          //Dealer code not given
                            checkPartnerRequestBody.setDealerCode("0");

                        checkPartnerRequest = new CheckPartnerRequest();
                        checkPartnerRequest.setBody(checkPartnerRequestBody);

// ***** Encoding to ISO-8859-1 character set ****
                        String jsonString = new Gson().toJson(checkPartnerRequest);
                        String rfc = Base64.encodeToString(jsonString.getBytes(), Base64.NO_WRAP);
                        try {
                            // Reads the UTF-8 bytes back as ISO-8859-1, one character per byte.
                            // ASCII text is unchanged, while "é" (two UTF-8 bytes) becomes two
                            // characters. rfc keeps the Base64 form only if this conversion
                            // throws.
                            rfc = new String(jsonString.getBytes("UTF-8"), "ISO-8859-1");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Log.e("Request", jsonString);

                        // Starts the task with the endpoint, the converted JSON and the auth
                        // constant; its result arrives in processFinish.
                        myHttpCheckPartner.execute("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/CheckPartner", rfc, CHECK_PARTNER_AUTH);

                    } else { //No internet
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Enter Valid Phone Number", Toast.LENGTH_SHORT).show();
                }
            }
        });

        AlertDialog finalAlertDialog = alertDialog;
        // Cancel closes the dialog, re-enables send and cancels the running task.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalAlertDialog.dismiss();
                sendButton.setEnabled(true);
                myHttpCheckPartner.cancel(true);
            }
        });
        // Touching outside the dialog does not close it, so only the cancel button or
        // processFinish changes its state.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Receives the dealer check outcome string. It resets the spinner, task and send button first,
     * so the user can send again whatever the result.
     */
    @Override
    public void processFinish(String output) {

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
        myHttpCheckPartner = new MyHttpCheckPartner(this);
        sendButton.setEnabled(true);

        //Success codes
        if (output.equalsIgnoreCase("Success")) {

            // A status containing "not found" opens dealer registration with the entered phone
            // number.
            if (checkPartnerResponse.getStatus().contains("not found")) {

                //Partner not found in Siebel backend
                Intent i = new Intent(LoginActivity.this, DealerRegistration.class);
                i.putExtra("PartnerMobile", phone_no.getText().toString());
                startActivity(i);


            } else {
                //Partner found in Siebel backend
                if (checkPartnerResponse.getMobileFlag().equalsIgnoreCase("Y")) {

                    //Already Registered
                    alertDisplay("Dealer Code already registered for Dealer: " + checkPartnerResponse.getDealerName() + ". Please use " + checkPartnerResponse.getSite() + "/Password to login into the application. In case of issues, please contact administrator at support@service.example");

                } else {
                    //Mobile flag in Siebel not matched
                    alertDisplay("Registered Phone no. for the dealer code: " + dealer_code.getText().toString() + " is different from what has been entered. In case of issues, please contact administrator at support@service.example");

                }
            }
        } else if (output.contains("unexpected end of stream on com.android.okhttp.Address")) {

            // This specific dropped-connection message is turned into a short retry prompt.
            Toast.makeText(LoginActivity.this, "Some Error Occurred. Click the Button Again", Toast.LENGTH_SHORT).show();

        } else {
            // Any other output text is shown to the user as it is.
            Toast.makeText(LoginActivity.this, output, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a plain message dialog whose OK button just dismisses it.
     */
    private void alertDisplay(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();
            }
        });
        AlertDialog nonExistError = builder.create();
        nonExistError.show();
    }
}
