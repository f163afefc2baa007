/*
 * Startup screen that shows the installed version and then decides where to send the user.
 * onCreate injects dependencies, reads the version name, prepares a progress dialog and calls
 * initApi. Without a connection, initApi shows a blocking alert whose Ok button calls it again;
 * with no saved username, it waits three seconds and routes on the saved first name. With a saved
 * username, it sends a branch query with the saved credentials on a worker thread and handles the
 * callbacks on the UI thread, where the server's active version and the stored profile fields
 * choose between the login, customer-or-self and service-request search screens. A failed call, a
 * non-success response or a JSON error sends the user to the login screen.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SplashScreen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest.Body;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest.ListOfUPBGBranchAuthorizationRequestIO;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest.QueryTechnicianRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest.SiebelMessage;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryTechnicianRequest.UPBGTechnicianAuthorizationBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.ViewModelFactory;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.CustomerSelfActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.HttpResponseContainers;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginCallBackNotifier;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.ServerConnection;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SRSearch_Activity;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.ApiResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Response;

public class SplashScreen extends AppCompatActivity {

    /**
     * Set by the members injector, and needed before the view model is requested in onCreate.
     */
    @Inject
ViewModelFactory viewModelFactory;

  /**
   * Installed version name, shown on screen; because it is static, every instance shares it, and
   * it keeps an earlier value if a later lookup fails.
   */
  public static String currentVersion="";
    private int MY_REQUEST_CODE = 11;
    /**
     * Shared spinner for the startup request; it is shown before the worker thread starts and
     * dismissed on each callback path before the screen is left.
     */
    ProgressDialog progressDialog;

    /**
     * Supplies the saved username, password and profile fields that drive routing.
     */
    @Inject
    SharedPrefferenceModel mySharedPreferences;
    SplashScreenViewModel viewModel;
    TextView versionTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_theme2);

        ((MyApplication) getApplication()).getAppComponent().injectInSplashScreen(this);
        // viewModelFactory is assigned only by the injection call just above, so this lookup must
        // come after it.
        viewModel= ViewModelProviders.of(this,viewModelFactory).get(SplashScreenViewModel.class);


        // Hides the status bar so the splash layout fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        try {
            // versionName comes from the installed package; if the lookup throws, currentVersion
            // keeps its previous value, which is empty on a first launch.
            currentVersion=getPackageManager().getPackageInfo(getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        versionTv = findViewById(R.id.versionTv);
        // Example: a versionName of 1.5 is shown as "Version 1.5".
        versionTv.setText("Version "+currentVersion);


        progressDialog=new ProgressDialog(this,R.style.ProgressTheme);
        // Not cancelable, so the back key cannot hide the spinner while the startup request runs;
        // the transparent background leaves only the small progress widget visible.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // getCurrentFocus() can return null this early, and hideKeyboard accepts that.
        hideKeyboard(getCurrentFocus());
        // Routing starts straight away; initApi is also called again from the no-connection alert.
        initApi();
    }

// Reads the latest version shown on the Play Store listing
private class GetVersionCode extends AsyncTask<Void, String, String> {

    @Override
    protected String doInBackground(Void... voids) {
        String newVersion = null;
        try {
            Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + SplashScreen.this.getPackageName() + "&hl=en")
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get();
            if (document != null) {
                Elements element = document.getElementsContainingOwnText("Current Version");
                for (Element ele : element) {
                    if (ele.siblingElements() != null) {
                        Elements sibElemets = ele.siblingElements();
                        for (Element sibElemet : sibElemets) {
                            newVersion = sibElemet.text();

                        }
                    }
                }
            }

        } catch (IOException e) {

            e.printStackTrace();
        }

        return newVersion;
    }

    @Override
    protected void onPostExecute(String onlineVersion) {
        super.onPostExecute(onlineVersion);
        if (onlineVersion != null && !onlineVersion.isEmpty()) {
            if (Float.valueOf(currentVersion) < Float.valueOf(onlineVersion)) {
                showVersionDialog();
            } else {
              initApi();
            }
        }
        Log.d("update", "Current version " + currentVersion + "playstore version " + onlineVersion);
    }


}
    /**
     * Chooses the next screen. It needs mySharedPreferences injected and progressDialog built, so
     * it runs at the end of onCreate. Every route to another screen of the app is followed by
     * finish(), so the splash screen does not stay on the back stack.
     */
    private void initApi() {

        // When the connectivity check fails, the else branch shows a retry alert instead.
        if (Constant.checkInternetConnection(getApplicationContext())) {
            // An empty saved username means no earlier login, so no server check is made and the
            // timed route below is used.
            if (!mySharedPreferences.getEnteredUserName().equals("")) {
                String username = mySharedPreferences.getEnteredUserName();
                String password = mySharedPreferences.getEnteredPassword();

                // Wraps the saved username in the nested SiebelMessage request, which is turned
                // into JSON with Gson when the call is made.
                QueryTechnicianRequest request = new QueryTechnicianRequest(new Body(new SiebelMessage("Integration Object", "UPBGBranchAuthorizationRequestIO", "Siebel Hierarchical", new ListOfUPBGBranchAuthorizationRequestIO(new UPBGTechnicianAuthorizationBC(username)))));

                // Shown on the UI thread before the worker starts, so the spinner stays up for the
                // whole request.
                if (progressDialog != null) {
                    progressDialog.show();
                }
                ServerConnection serverConnection = new ServerConnection();

                // The server call runs on its own thread so the UI thread is not blocked; results
                // come back through the LoginCallBackNotifier below.
                Thread serverConnectionThread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Posts the JSON request to the QueryBranch endpoint with the saved
                        // username and password.
                        serverConnection.getServerConnection("https://backend.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/QueryBranch", username, password, new Gson().toJson(request), true, new LoginCallBackNotifier() {
                            @Override
                            public void onSuccess(final String message, HttpResponseContainers.HttpResponseEnum responseEnumType) {
                                // Dialogs, toasts and activity starts must run on the main thread,
                                // so the callback work is posted there, whichever thread delivers
                                // the callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            // Compares the enum's name while ignoring case, so
                                            // only the SUCCESS constant takes this branch; any
                                            // other type falls through to the login route below.
                                            if (responseEnumType.toString().equalsIgnoreCase("SUCCESS")) {
                                                if (progressDialog != null) {
                                                    // The spinner is closed before parsing, so it is
                                                    // gone on every outcome of this branch, including a
                                                    // version mismatch.
                                                    progressDialog.dismiss();
                                                    progressDialog.cancel();
                                                }

                                                // getJSONObject throws JSONException when
                                                // SiebelMessage is absent or is not an object, and
                                                // the catch below turns that into a route to login.
                                                JSONObject jsonObject = new JSONObject(message);
                                                jsonObject = jsonObject.getJSONObject("SiebelMessage");
                                                // A reply without the branch authorization record is
                                                // treated as an error: a toast is shown and the user
                                                // is sent to login.
                                                if (!jsonObject.has("UPBG Branch Authorization BC")) {
                                                    Toast.makeText(getApplicationContext(), "Some error occurred.", Toast.LENGTH_SHORT).show();
                                                    startActivity(new Intent(SplashScreen.this, LoginActivity.class));
                                                    finish();
                                                } else {
                                                    jsonObject = jsonObject.getJSONObject("UPBG Branch Authorization BC");
                                                    // A missing "Active Version" also throws
                                                    // JSONException and ends at login.
                                                    String active = jsonObject.getString("Active Version");

                                                    // The division code is saved only when it is
                                                    // present; otherwise the earlier stored value stays.
                                                    if (jsonObject.has("Division Code")){
                                                        mySharedPreferences.setDivisionCode(jsonObject.getString("Division Code"));
                                                    }
                                                        Log.v("Active", "Version" + active);
                                                    // Only the expected active version may proceed
                                                    if (Float.parseFloat(active) != Float.parseFloat("2.09")) {
                                                        // Both sides are parsed as floats, so "2.090"
                                                        // matches while "2.1" does not; on a mismatch the
                                                        // update dialog is shown and the splash screen stays
                                                        // open.
                                                        showVersionDialog();
                                                    } else
                                                        {
                                                        // An empty saved first name means the profile was
                                                        // never stored or has been cleared, so the user has
                                                        // to log in again.
                                                        if (mySharedPreferences.getFirstName().equals("")) {
                                                            Intent i = new Intent(SplashScreen.this, LoginActivity.class);
                                                            startActivity(i);
                                                            finish();
                                                        } else if (mySharedPreferences.getDivision().equalsIgnoreCase("SSD")||mySharedPreferences.getDivision().equalsIgnoreCase("Sales")){
                                                            // Written before the next activity starts, so the
                                                            // stored flag matches the screen that was chosen.
                                                            mySharedPreferences.setSrListLoad(true);
                                                            startActivity(new Intent(SplashScreen.this, CustomerSelfActivity.class));
                                                            finish();
                                                        }else {
                                                            mySharedPreferences.setSrListLoad(false);
                                                            startActivity(new Intent(SplashScreen.this, SRSearch_Activity.class));
                                                            finish();
                                                        }

                                                    }
                                                }

                                            } else {
                                                // Any response type other than SUCCESS closes the
                                                // spinner and sends the user to login.
                                                if (progressDialog != null) {
                                                    progressDialog.dismiss();
                                                    progressDialog.cancel();
                                                }
                                                Intent i = new Intent(SplashScreen.this, LoginActivity.class);
                                                startActivity(i);
                                                finish();

                                            }
                                        } catch (JSONException e) {
                                            // Malformed or incomplete JSON also ends at login,
                                            // after the spinner is closed.
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                                progressDialog.cancel();
                                            }
                                            Intent i = new Intent(SplashScreen.this, LoginActivity.class);
                                            startActivity(i);
                                            finish();

                                            e.printStackTrace();
                                        }
                                    }

                                });
                            }

                            @Override
                            public void onFailure(final String errorMessage, HttpResponseContainers.HttpResponseEnum responseEnumType) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failed connection, whatever its error message or type,
                                        // closes the spinner and sends the user to login.
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                            progressDialog.cancel();
                                        }
                                        Intent i = new Intent(SplashScreen.this, LoginActivity.class);
                                        startActivity(i);
                                        finish();


                                    }
                                });
                            }

                        });


                    }
                });
                // Started once for each initApi call that reaches this branch.
                serverConnectionThread.start();


            } else {

                // Handler() binds to the current thread's looper, here the main thread, so the
                // routing runs on the UI thread after a delay of 3000 ms, that is, three seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Without a saved username there is no server check and no division test:
                        // an empty first name goes to login, anything else goes to service-request
                        // search, and srListLoad keeps its stored value.
                        if (mySharedPreferences.getFirstName().equals("")) {
                            Intent i = new Intent(SplashScreen.this, LoginActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            startActivity(new Intent(SplashScreen.this, SRSearch_Activity.class));
                            finish();
                        }
                    }
                }, 3000);

            }

        }else {
            // Offline path: the alert's Ok button calls initApi again, which checks the connection
            // once more and shows a new alert if it is still down.
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder
                    .setTitle("ALERT")
                    .setMessage("Connect to internet")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            initApi();
                        }
                    });
            AlertDialog dialog=builder.create();
            dialog.show();
            // Neither the back key nor a tap outside closes the alert, so Ok is the only way
            // forward.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

        }
    }

    /**
     * Maps an ApiResponse status to the spinner and the result handling: LOADING shows the
     * spinner, SUCCESS renders the data and then hides it, and ERROR hides it and shows the error
     * string.
     */
    private void consumeResponse(ApiResponse response) {

        switch (response.status) {

            case LOADING:
                progressDialog.show();
                break;

            case SUCCESS:
                renderSuccessResponse(response.data);
              progressDialog.dismiss();
                break;

            case ERROR:
                progressDialog.dismiss();
                Toast.makeText(this, getResources().getString(R.string.errorString), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Handles a Retrofit reply by HTTP code: 200 parses the body for the branch authorization
     * record and the active version, 401 and JSON errors go to login, and any other code leaves
     * the screen as it is.
     */
    private void renderSuccessResponse(Response<JsonElement> response) {

        try {

            if (response.code() == 200) {
                // body() holds a Gson JsonElement, whose toString() gives JSON text that org.json
                // can parse.
                JSONObject jsonObject = new JSONObject(response.body().toString());
                jsonObject = jsonObject.getJSONObject("SiebelMessage");
                if (!jsonObject.has("UPBG Branch Authorization BC")) {
                    Toast.makeText(getApplicationContext(), "Some error occured.", Toast.LENGTH_SHORT).show();
                } else {
                    jsonObject = jsonObject.getJSONObject("UPBG Branch Authorization BC");
                    String active = jsonObject.getString("Active Version");
                    Log.v("Active", "Verion" + active);
                    // Same version check as in initApi; a mismatch shows the update dialog instead
                    // of routing.
                    if (Float.parseFloat(active) != (Float.parseFloat("2.09"))) {
                        showVersionDialog();
                    } else
                        {
                        // Unlike initApi, this route has no division test and does not change
                        // srListLoad.
                        if (mySharedPreferences.getFirstName().equals("")){
                            Intent i = new Intent(SplashScreen.this, LoginActivity.class);
                            startActivity(i);
                            finish();
                        }else {
                            startActivity(new Intent(SplashScreen.this, SRSearch_Activity.class));
                            finish();
                        }

                    }

                }
            } else if (response.code() == 401) {
                Intent i = new Intent(SplashScreen.this, LoginActivity.class);
                startActivity(i);
                finish();
              return;
            }
        } catch (JSONException e) {
            Intent i = new Intent(SplashScreen.this, LoginActivity.class);
            startActivity(i);
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog built from the version_dialog layout that cannot be canceled; the only
     * handler set here is on the update button, which opens the app's store page.
     */
    private void showVersionDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);

        LayoutInflater layoutInflater=getLayoutInflater();
        View view=layoutInflater.inflate(R.layout.version_dialog,null);
        builder.setView(view);
        builder.create();

        AlertDialog alertDialog=builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        // The button is looked up in the inflated view, which the dialog is now showing.
        Button updateButton=view.findViewById(R.id.updateButton);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW on the store URL lets the system pick an app that can open it; the
                // dialog is still open when the user returns.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.zenteria.voltasvcareblue.voltasvcareblue"));
                startActivity(intent);
            }
        });
    }

    /**
     * Hides the soft keyboard for the given view's window; a null view, as when nothing has focus,
     * leads to no action.
     */
    public void hideKeyboard(View v) {

        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        }
    }

}
