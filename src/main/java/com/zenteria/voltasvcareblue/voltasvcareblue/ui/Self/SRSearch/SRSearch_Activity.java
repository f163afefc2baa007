/*
 * Lets a signed-in user find a service request either by SR number or by a 10-digit mobile number,
 * and also serves as a start point for stock selection, visit lists and technician lookup. An
 * SR-number search sends a QueryDetail request on a background thread through ServerConnection,
 * parses the JSON and passes the fields as extras to Sr_search_Display_Activity. A mobile search
 * goes through MyHttpQuerySRWithContact; processFinishQuerySR then offers the accounts held in
 * QuerySRRepo and opens SRListDisplayActivity for the chosen one. When the saved SR-list flag is
 * set, createRequest fetches the franchisee's SR numbers, and processFinish and initSRList turn
 * them into the autocomplete dropdown. For divisions listed in STRINGS.divisions, searchTechID
 * loads technicians that onSuccess and updateList place in techIdList for the picker in
 * showCustomAlert.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenteria.voltasvcareblue.voltasvcareblue.MapMyIndiaActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpCall;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpQuerySRList;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpQuerySRWithContact;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest.Body;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest.ListOfUPBGSRDetailAPIIO;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest.QuerySRListDetailRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest.SiebelMessage;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest.UPBGAPIDetailSRBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.QuerySRwithContact.QuerySRwithContactRes;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.SRList.ListOfUPBGMobileSRListIO;
import com.zenteria.voltasvcareblue.voltasvcareblue.SRList.QuerySrListResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.SRList.SRListRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.SRList.SRListRequestBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.SRList.SRListRequestSiebelMessage;
import com.zenteria.voltasvcareblue.voltasvcareblue.SRList.UPBGMobileSRListBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.ViewModelFactory;
import com.zenteria.voltasvcareblue.voltasvcareblue.VisitModel.TechnicianDetails;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomUI.CustomSpinner;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.HttpResponseContainers;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginCallBackNotifier;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.ServerConnection;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.ProductList.ProductDetailsDisplayActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SrSearchDisplay.Sr_search_Display_Activity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Visit.VisitListActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.STRINGS;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.Utils;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.ApiResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.CONST;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Each of the three AsyncResponse interfaces has its own callback here: processFinish for the SR
 * list, processFinishQuerySR for the mobile-number search and onSuccess for the MyHttpCall
 * technician query.
 */
public class SRSearch_Activity extends AppCompatActivity implements MyHttpQuerySRList.AsyncResponse , MyHttpQuerySRWithContact.AsyncResponse,MyHttpCall.AsyncResponse {

    /**
     * Same object as this; showCustomAlert uses it as the context for the technician Dialog.
     */
    final Activity activity = this;
    @BindView(R.id.welcome_text)
    TextView welcomeText;
    @BindView(R.id.dateText)
    TextView dateText;
    Button logout;
    /**
     * mobileno is read by checkValidation and by searchSRfromMobile, which copies its text into
     * the request body.
     */
    EditText search_et,mobileno;
    @BindView(R.id.back)
    ImageView back;

    @Inject
    ViewModelFactory viewModelFactory;
    SrSearchViewModel viewModel;
    /**
     * Built anew on each showCustomAlert call; the Proceed button dismisses it before starting the
     * map screen.
     */
    private Dialog searchTechniciansDialog;
    /**
     * Holds a header row first and then "name/techId" entries; the spinner handler in
     * showCustomAlert skips position 0 and splits the other entries on "/".
     */
    private ArrayList<String> techIdList=new ArrayList<>();
    private MyHttpCall myHttpCall;
    /**
     * Tag handed to MyHttpCall with the technician request; onSuccess receives a tag argument
     * alongside the body.
     */
    private final String TECH_LIST_API="TECH_LIST_API";

    @Inject
    SharedPrefferenceModel mySharedPreferences;

    /**
     * Shared by the SR-number search and the mobile search; it is built non-cancelable so it stays
     * up until a callback dismisses it.
     */
    ProgressDialog progressDialog;
    FrameLayout progressLayout;

    /**
     * SR numbers appended by initSRList; its size decides both whether the dropdown opens and how
     * tall it is.
     */
    List<String> srList = new ArrayList<>();
    ArrayAdapter<String> adapter;
    /**
     * Records which adapter already carries a DataSetObserver, so repeated focus and click events
     * add at most one observer per adapter instance.
     */
    private ArrayAdapter<String> observedAdapter;
    AutoCompleteTextView inputSrText;
    /**
     * processFinish and initSRList read the SR list from this shared instance returned by the
     * static getter.
     */
    QuerySrListResponse response = QuerySrListResponse.getQuerySrListResponse();
    QuerySRwithContactRes sr_response = QuerySRwithContactRes.getInstance();

    MyHttpQuerySRList myHttpQuerySRList;
    MyHttpQuerySRWithContact myHttpQuerySRWithContact;
    /**
     * Shared holder of the mobile-search results: the account names and, per account index, the SR
     * list that the OK button in showAccountDialogue checks.
     */
    QuerySRRepo repo = QuerySRRepo.getInstance();
    TextView or;
    ArrayAdapter<String> accountAdapter;
    /**
     * A copy of the repo's account names, rebuilt on each initAccountList call and backing
     * accountAdapter.
     */
    ArrayList<String> accountList;
    RelativeLayout searchRL;
    @BindView(R.id.searchTechnician)
    Button searchTechnicianButton;
    @BindView(R.id.searchSr)
    Button sr_search;

    @BindView(R.id.selectStockBtn)
    Button stockSelection_btn;

    Button visitListButton;
    /**
     * Index into the repo's account list chosen in the account dialog; it starts at 0 and keeps
     * its last value across dialogs, so OK without a new pick reuses it.
     */
    int accPos = 0;
    /**
     * Loaded from assets in onCreate and applied to the warning dialog's button and text.
     */
    Typeface edittexttypeface;
    /**
     * Division name passed by the screen that launched this one, read once in onCreate.
     */
    String typeText;
    Intent typeIntent;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srsearch_theme2);
        // Fills every @BindView field; dateText, welcomeText and the bound buttons are null before
        // this call.
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //Keep the keyboard hidden when the screen opens

        ((MyApplication) getApplication()).getAppComponent().injectInSearch(this);
        // The injection on the line above must run first; until then mySharedPreferences is null
        // and the welcome text would throw.
        dateText.setText(getDateFormatted());
        welcomeText.setText("Welcome\n" + mySharedPreferences.getLastname());

        inputSrText = findViewById(R.id.input_sr_Text);
        mobileno = findViewById(R.id.input_mobile_sr_search);
        or=findViewById(R.id.or);
        visitListButton=findViewById(R.id.visitListButton);
        logout = findViewById(R.id.logout_btn);
        // The injected factory supplies the dependencies the view model needs; this screen scopes
        // it through ViewModelProviders.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SrSearchViewModel.class);
        progressLayout=findViewById(R.id.frame_layout_srSearch);
        // The transparent window background together with the small progress style shows only a
        // spinner, with no dialog frame.
        progressDialog=new ProgressDialog(this,R.style.ProgressTheme);
        // Created once here for createRequest; processFinish replaces it with a fresh object after
        // each reply so a later request has an unused instance.
        myHttpQuerySRList=new MyHttpQuerySRList(SRSearch_Activity.this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        edittexttypeface = Typeface.createFromAsset(getAssets(),"fonts/UniversLTStd-BoldCn.otf");
        progressLayout.setVisibility(View.GONE);
        // Both buttons start enabled; onResume re-enables them as well, because each click handler
        // disables its own button.
        stockSelection_btn.setEnabled(true);
        sr_search.setEnabled(true);

        typeIntent = getIntent();
        typeText = typeIntent.getStringExtra("divisionName");
        // The same division test also drives visitListButton below; the technician list is
        // requested right away so it is usually filled by the time the dialog is opened.
        if (STRINGS.divisions.contains(mySharedPreferences.getDivision()) ){
            searchTechnicianButton.setVisibility(View.VISIBLE);
            searchTechID();
        }else {
            searchTechnicianButton.setVisibility(View.GONE);
        }


        // The dialog shows whatever techIdList holds at the moment of the click, which may be
        // empty if the technician query has not answered yet or failed.
        searchTechnicianButton.setOnClickListener(view ->{
            showCustomAlert();
        } );

        // With the SR-list flag set the screen acts as a sub-screen: back, stock selection and the
        // "or" divider appear, logout is hidden and the SR list is fetched for the dropdown.
        // Without it, logout shows and the date gets 16 px of top padding.
        if (mySharedPreferences.getSrListLoad()) {
            stockSelection_btn.setVisibility(View.VISIBLE);
            logout.setVisibility(View.GONE);
            dateText.setPadding(0, 0, 0, 0);
            or.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
            createRequest();
        } else {
            stockSelection_btn.setVisibility(View.GONE);
            logout.setVisibility(View.VISIBLE);
            dateText.setPadding(0, 16, 0, 0);
            or.setVisibility(View.GONE);
            back.setVisibility(View.GONE);
        }

        visitListButton.setVisibility(STRINGS.divisions.contains(mySharedPreferences.getDivision()) ?  View.VISIBLE : View.GONE);

        // When the visit-list button stands alone because stock selection is hidden, its params
        // are replaced with full width and zero start margin; the LinearLayout params assume its
        // parent is a LinearLayout.
        if (visitListButton.getVisibility() == View.VISIBLE && stockSelection_btn.getVisibility() == View.GONE) {
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            btnParams.setMarginStart(0);
            visitListButton.setLayoutParams(btnParams);
        }
        visitListButton.setOnClickListener(v -> {
            startActivity(new Intent(this, VisitListActivity.class));
        });

        inputSrText.setDropDownVerticalOffset(8);
        // Runs on gaining and on losing focus, since hasFocus is not checked. Height rule: more
        // than 4 SRs caps the list at 450 px; otherwise each row is taken to be as tall as the
        // field, e.g. 3 SRs with a 120 px field give 360 px. When srList is empty the dropdown
        // stays closed, which also covers adapter still being null.
        inputSrText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange (View v, boolean hasFocus) {
                inputSrText.setThreshold(0);
                inputSrText.setAdapter(adapter);
                if (srList.size() !=0) {
                    if (srList.size()>4) {
                        inputSrText.setDropDownHeight(450);
                    }
                    else{
                        inputSrText.setDropDownHeight(inputSrText.getHeight() * srList.size());
                    }
                        // Registered once per adapter instance; when filtering changes the visible
                        // count, onChanged resizes the list, e.g. typing until 2 matches remain
                        // gives 2 × the field height.
                        if (observedAdapter != adapter) {
                        observedAdapter = adapter;
                        adapter.registerDataSetObserver(new DataSetObserver() {
                            @Override
                            public void onChanged () {
                                super.onChanged();
                                if (adapter.getCount()>4) {
                                    inputSrText.setDropDownHeight(450);
                                }
                                else{

                                    inputSrText.setDropDownHeight(inputSrText.getHeight() * adapter.getCount());
                                }

                            }

                            @Override
                            public void onInvalidated () {
                                super.onInvalidated();
                            }
                        });
                        }
                    inputSrText.showDropDown();
                }
            }

        });
        // Repeats the focus logic for taps on a field that already has focus, where no focus
        // change would fire and the dropdown would otherwise stay shut.
        inputSrText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                inputSrText.setThreshold(0);
                inputSrText.setAdapter(adapter);
                if (srList.size() !=0) {
                    if (srList.size()>4) {
                        inputSrText.setDropDownHeight(450);
                    }
                    else{
                        inputSrText.setDropDownHeight(inputSrText.getHeight() * srList.size());
                    }
                    // This shares observedAdapter with the focus listener, so whichever handler
                    // runs first for a new adapter registers its observer and the other skips.
                    if (observedAdapter != adapter) {
                    observedAdapter = adapter;
                    adapter.registerDataSetObserver(new DataSetObserver() {
                        @Override
                        public void onChanged () {
                            super.onChanged();
                            if (adapter.getCount()>4) {
                                inputSrText.setDropDownHeight(450);
                            }
                            else{

                                inputSrText.setDropDownHeight(inputSrText.getHeight() * adapter.getCount());
                            }

                        }

                    });
                    }
                    inputSrText.showDropDown();
                }
            }
        });
        // Clears all saved preferences before opening the login screen; finish() only marks the
        // activity to close, so the lines after it still run.
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                finish();
                mySharedPreferences.clearData();
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(i);
                SRSearch_Activity.this.finish();
            }
        });

    }

    /**
     * Builds the nested SR-list request, SRListRequest, body, SiebelMessage with its format, name
     * and type, list IO and business component, carrying the franchisee code taken from the stored
     * account id. The reply arrives in processFinish.
     */
    private void createRequest() {
        UPBGMobileSRListBC upbgMobileSRListBC = new UPBGMobileSRListBC();
        upbgMobileSRListBC.setFranchiseeCode(mySharedPreferences.getAccountId());

        ListOfUPBGMobileSRListIO listOfUPBGMobileSRListIO = new ListOfUPBGMobileSRListIO();
        listOfUPBGMobileSRListIO.setUPBGMobileSRListBC(upbgMobileSRListBC);

        SRListRequestSiebelMessage siebelMessage = new SRListRequestSiebelMessage();
        siebelMessage.setListOfUPBGMobileSRListIO(listOfUPBGMobileSRListIO);
        siebelMessage.setIntObjectFormat("Siebel Hierarchical");
        siebelMessage.setIntObjectName("UPBGMobileSRListIO");
        siebelMessage.setMessageType("Integration Object");

        SRListRequestBody srListRequestBody = new SRListRequestBody();
        srListRequestBody.setSiebelMessage(siebelMessage);

        SRListRequest srListRequest = new SRListRequest();
        srListRequest.setBody(srListRequestBody);

        Gson gson = new Gson();
        String jsonInString = gson.toJson(srListRequest);
        String jsonBody;
        jsonBody = Base64.encodeToString(jsonInString.getBytes(),Base64.NO_WRAP);
        try {
            // The string sent is the JSON's UTF-8 bytes re-read as ISO-8859-1, one char per byte,
            // so a two-byte UTF-8 character becomes two chars; the Base64 value from the line
            // above is kept only if this conversion throws.
            jsonBody = new String(jsonInString.getBytes("UTF-8"),"ISO-8859-1");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.e("Request",jsonInString);
        // Authorization comes from the stored auth value; progressLayout is not shown for this
        // request, and processFinish hides it.
        myHttpQuerySRList.execute("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/QuerySRList",jsonBody,mySharedPreferences.getAuth());

    }

    @OnClick(R.id.searchSr)
    void onSearchClicked() {

        hideKeyboard(this);

        if (checkValidation()) {
            if (!Constant.checkInternetConnection(SRSearch_Activity.this)) {

                Toast.makeText(SRSearch_Activity.this, getResources().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();

            } else if (inputSrText.getText().toString().equals("")) {

                Toast.makeText(SRSearch_Activity.this, getResources().getString(R.string.enterSerialNumber), Toast.LENGTH_SHORT).show();
            } else {
                String username = mySharedPreferences.getEnteredUserName();
                String password = mySharedPreferences.getEnteredPassword();

                String srNumber = inputSrText.getText().toString();
                // Wraps the typed SR number in the fixed Siebel envelope; Gson serializes this
                // object graph into the request body inside the worker thread.
                QuerySRListDetailRequest querySRDetailRequest = new QuerySRListDetailRequest(new Body(new SiebelMessage("Integration Object", "UPBGSRDetailAPIIO", "Siebel Hierarchical", new ListOfUPBGSRDetailAPIIO(new UPBGAPIDetailSRBC(srNumber)))));
                // Disabling the button blocks repeated taps while the request runs; the error
                // paths, showWarningDialog and onResume enable it again.
                if (progressDialog != null) {
                    progressDialog.show();
                    sr_search.setEnabled(false);
                }

                ServerConnection serverConnection = new ServerConnection();
                Gson gson = new Gson();
                // The network call runs off the main thread; each callback returns to it through
                // runOnUiThread, because dialogs, buttons and Toasts must be touched on the UI
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the username and password typed at login, read from preferences
                        // before the thread starts.
                        serverConnection.getServerConnection("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/QueryDetail", username, password, gson.toJson(querySRDetailRequest), true, new LoginCallBackNotifier() {
                            @Override
                            public void onSuccess (String response, HttpResponseContainers.HttpResponseEnum responseEnum) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run () {
                                        try {
                                            // The result is judged by the enum's name compared
                                            // case-insensitively with "SUCCESS"; any other value
                                            // goes to the error Toast branch.
                                            if (responseEnum.toString().equalsIgnoreCase("SUCCESS")) {
                                                if (progressDialog != null) {
                                                    progressDialog.dismiss();
                                                    progressDialog.cancel();
                                                }
                                                JSONObject jsonObject = new JSONObject(response);
                                                JSONObject siebelMessageJsonObject = jsonObject.getJSONObject("SiebelMessage");

                                                // When the reply lacks the detail object the warning
                                                // dialog re-enables the button. On the success path
                                                // the button stays disabled until onResume runs
                                                // after the user returns.
                                                if (siebelMessageJsonObject.has("UPBGAPIDetailSRBC")) {

                                                    JSONObject detailsJsonObject = siebelMessageJsonObject.getJSONObject("UPBGAPIDetailSRBC");
                                                    // getString throws on any missing key. The catch
                                                    // then dismisses the progress dialog, re-enables
                                                    // the button and shows an error message.
                                                    String bsmName = detailsJsonObject.getString("BSM Name");
                                                    String bsmContact = detailsJsonObject.getString("BSM Phone");
                                                    String abmName = detailsJsonObject.getString("ASM Name");
                                                    String abmContact = detailsJsonObject.getString("ASM Phone");
                                                    String franchiseName = detailsJsonObject.getString("SA Name");
                                                    String franchiseContact = detailsJsonObject.getString("SA Phone");
                                                    String customerName = detailsJsonObject.getString("Contact");
                                                    String customerContact = detailsJsonObject.getString("RegisteredPhone");

                                                    String city = detailsJsonObject.getString("City");

                                                    String status = detailsJsonObject.getString("Status");
                                                    String subStatus = detailsJsonObject.getString("SubStatus");
                                                    String callType = detailsJsonObject.getString("CallType");
                                                    String unitStatus = detailsJsonObject.getString("UnitStatus");
                                                    String category = detailsJsonObject.getString("Category");

                                                    String technicianWholeName = detailsJsonObject.getString("Technician");
                                                    // The technician field is split on commas and
                                                    // re-ordered: "Last,First" yields technicianName
                                                    // "First" and updatedName "Last", sent as "First
                                                    // Last". A space after the comma survives, so "Last,
                                                    // First" gives " First Last". A name without a comma
                                                    // gives "Name " with a trailing space, and with
                                                    // three or more parts only the first part is used.
                                                    String techArray[] = technicianWholeName.split(",");
                                                    String technicianName = "";
                                                    String updatedName = "";
                                                    if (techArray.length == 2) {
                                                        technicianName = techArray[1];
                                                        updatedName = techArray[0];
                                                    } else {
                                                        technicianName = techArray[0];
                                                    }

                                                    String technicianContact = detailsJsonObject.getString("Technician Phone");
                                                    String srNum = detailsJsonObject.getString("SRNUM");

                                                    Intent intent = new Intent(SRSearch_Activity.this, Sr_search_Display_Activity.class);
                                                    // Extra keys are matched by exact string, including
                                                    // the spelling "bsmConatct", so any rename here has
                                                    // to be mirrored wherever these extras are read.
                                                    intent.putExtra("bsmName", bsmName);
                                                    intent.putExtra("bsmConatct", bsmContact);
                                                    intent.putExtra("asmName", abmName);
                                                    intent.putExtra("asmContact", abmContact);
                                                    intent.putExtra("franchiseName", franchiseName);
                                                    intent.putExtra("franchiseContact", franchiseContact);
                                                    intent.putExtra("customerName", customerName);
                                                    intent.putExtra("customerContact", customerContact);
                                                    intent.putExtra("status", status);
                                                    intent.putExtra("subStatus", subStatus);
                                                    intent.putExtra("callType", callType);
                                                    intent.putExtra("unitStatus", unitStatus);
                                                    intent.putExtra("category", category);
                                                    intent.putExtra("technicianName", technicianName + " " + updatedName);
                                                    intent.putExtra("technicianPhone", technicianContact);
                                                    intent.putExtra("city", city);
                                                    intent.putExtra("srNum", srNum);
                                                    startActivity(intent);
                                                } else {
                                                    showWarningDialog();
                                                }

                                            } else {

                                                // Reached when the response enum is not SUCCESS; the
                                                // dialog is closed and the button re-enabled so the
                                                // user can retry.
                                                if (progressDialog != null) {
                                                    progressDialog.dismiss();
                                                    progressDialog.cancel();
                                                    sr_search.setEnabled(true);

                                                }

                                                Toast.makeText(SRSearch_Activity.this, "Some error occured.Please try again after sometime.", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (JSONException e) {
                                            // Catches a body that is not valid JSON, a missing
                                            // SiebelMessage and any missing detail key, since
                                            // JSONObject.getString throws for absent keys.
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                                progressDialog.cancel();
                                                sr_search.setEnabled(true);

                                            }

                                            Toast.makeText(SRSearch_Activity.this, "Some error occured.Please try again after sometime.", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }

                                    }
                                });


                            }

                            @Override
                            public void onFailure (String error, HttpResponseContainers.HttpResponseEnum responseEnum) {
                                // Transport failures take the same recovery as a bad reply:
                                // progress dismissed, button re-enabled, generic error Toast.
                                runOnUiThread(() -> {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                    progressDialog.cancel();
                                    sr_search.setEnabled(true);

                                }

                                Toast.makeText(SRSearch_Activity.this, "Some error occured.Please try again after sometime.", Toast.LENGTH_SHORT).show();
                                });
                            }
                        });
                    }
                }).start();
            }
        }
    }


    /**
     * Exactly one input may be used. Both filled: rejected. SR empty and mobile not exactly 10
     * characters, including both empty: rejected. SR empty and mobile 10 characters: the mobile
     * search starts and false is returned so the caller stops. SR filled and mobile empty: true.
     * Length counts characters, so "98765 4321" with a space also counts as 10.
     */
    private boolean checkValidation () {
        if (!TextUtils.isEmpty(mobileno.getText().toString()) && !TextUtils.isEmpty(inputSrText.getText().toString())) {
            Toast.makeText(SRSearch_Activity.this,"You can either enter Mobile or SR but not both",Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(inputSrText.getText().toString()) && mobileno.getText().toString().length() != 10) {
            Toast.makeText(SRSearch_Activity.this,"Enter valid mobile no",Toast.LENGTH_SHORT).show();
            return  false;
        } else if(TextUtils.isEmpty(inputSrText.getText().toString()) && mobileno.getText().toString().length() == 10){
            searchSRfromMobile();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the phone-number JSON by string concatenation and sends it with the fixed
     * CONST.DEALER_REGISTRATION_AUTH value rather than the stored login auth. The reply lands in
     * processFinishQuerySR; sr_search stays enabled during this request.
     */
    private void searchSRfromMobile(){
        if (Constant.checkInternetConnection(SRSearch_Activity.this)) {
            progressDialog.show();
            myHttpQuerySRWithContact = new MyHttpQuerySRWithContact(SRSearch_Activity.this);
            String jsonBody = "{\n" +
                    "   \"body\": {\"Phone Number\":\""+mobileno.getText().toString()+"\"}\n" +
                    "}\n";
            Log.e("request: ",jsonBody);
            String s = Base64.encodeToString(jsonBody.getBytes(), Base64.NO_WRAP);
            try {
                // Same conversion as in createRequest: UTF-8 bytes read back as ISO-8859-1,
                // replacing the Base64 string made on the line above.
                s = new String(jsonBody.getBytes("UTF-8"), "ISO-8859-1");
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            myHttpQuerySRWithContact.execute("https://api.service.example/siebel/v1.0/service/UPBGAccountSRQueryAPI/QuerySRWithContact",s, CONST.DEALER_REGISTRATION_AUTH );
        }
        else
            Toast.makeText(SRSearch_Activity.this, "Please connect to internet", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void processFinishQuerySR (String status) {
        progressDialog.dismiss();
        myHttpQuerySRWithContact = new MyHttpQuerySRWithContact(SRSearch_Activity.this);
        if (status.equalsIgnoreCase("Success")) {
            if (!repo.getAccountList().isEmpty()) {
                initAccountList();
                showAccountDialogue();
            }else{
                Toast.makeText(SRSearch_Activity.this,"No Account Found",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(SRSearch_Activity.this,"Something went wrong. Try again later",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the repo's names into a new list on each call, so entries from an earlier search are
     * not carried over into the dropdown.
     */
    private void initAccountList () {
        accountList = new ArrayList<>();
        for (int i = 0; i < repo.getAccountList().size(); i++) {
            accountList.add(repo.getAccountList().get(i));
        }
        accountAdapter = new ArrayAdapter<String>(SRSearch_Activity.this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, accountList);

    }

    /**
     * The dropdown height rule: more than 5 accounts gives a 500 px list, otherwise the list wraps
     * its content. OK leaves the dialog open while SRListDisplayActivity starts.
     */
    private void showAccountDialogue () {
        AlertDialog.Builder builder = new AlertDialog.Builder(SRSearch_Activity.this);
        View view = getLayoutInflater().inflate(R.layout.multiple_accounts_popup, null);

        builder.setView(view);
        builder.create();
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        AutoCompleteTextView accountATv = view.findViewById(R.id.accountsAtv_sr_search);
        Button ok_btn = view.findViewById(R.id.ok);

        Button cancel_btn = view.findViewById(R.id.cancel);

        accountATv.setDropDownVerticalOffset(8);
        accountATv.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_card));
        // The click and focus handlers share one body, so the list opens whether the user taps a
        // focused field or moves focus into it.
        accountATv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                accountATv.setThreshold(0);
                accountATv.setAdapter(accountAdapter);
                if (accountList.size() !=0) {
                    if (accountList.size()>5) {
                        accountATv.setDropDownHeight(500);
                    }
                    else{
                        accountATv.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                accountATv.showDropDown();
            }
        });
        accountATv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange (View v, boolean hasFocus) {
                accountATv.setThreshold(0);
                accountATv.setAdapter(accountAdapter);
                if (accountList.size() !=0) {
                    if (accountList.size()>5) {
                        accountATv.setDropDownHeight(500);
                    }
                    else{
                        accountATv.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                accountATv.showDropDown();

            }
        });

        accountATv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                // Maps the tapped row back to the repo index. With no filter active the adapter
                // holds every account and the position is used directly. Once typing filters the
                // list, the chosen text is looked up instead: if accounts are A, B, C and typing
                // "B" leaves one row, position 0 maps to indexOf("B") = 1. With duplicate names
                // indexOf returns the first match.
                accPos = accountAdapter.getCount() == accountList.size() ? position : accountList.indexOf(accountAdapter.getItem(position));
            }
        });

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // accPos may still be 0 or the previous choice if no row was picked in this
                // dialog.
                if (repo.getSrList(accPos).isEmpty()) {
                    Toast.makeText(SRSearch_Activity.this, "No SR found with selected account", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(SRSearch_Activity.this, SRListDisplayActivity.class);
                    intent.putExtra("accPos",accPos);
                    startActivity(intent);
                }
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                alertDialog.dismiss();
            }
        });
        // Outside taps no longer close the dialog, so it closes through the cancel button (or
        // system back).
        alertDialog.setCanceledOnTouchOutside(false);
    }


    @OnClick(R.id.selectStockBtn)
    void setStockSelection_btn () {
        // Disabled to stop a second launch from a double tap; onResume enables it again.
        stockSelection_btn.setEnabled(false);
        startActivity(new Intent(this, ProductDetailsDisplayActivity.class));
    }

    @OnClick(R.id.back)
    void onBack(){
        finish();
    }

    /**
     * Maps a view-model status to the progress dialog: LOADING shows it, SUCCESS hides it, ERROR
     * hides it and shows the error-string Toast.
     */
    private void consumeResponse(ApiResponse apiResponse) {

        switch (apiResponse.status) {

            case LOADING:
                progressDialog.show();
                break;

            case SUCCESS:
                progressDialog.dismiss();
                break;

            case ERROR:
                progressDialog.dismiss();
                Toast.makeText(this, getResources().getString(R.string.errorString), Toast.LENGTH_SHORT).show();
                break;

        }

    }

    /**
     * Returns the nested map {"body": {RuleSet, Entity, sSupervisorLogin}} in the shape Gson would
     * serialize into a request body.
     */
    private Map<String , Map<String, String>> getSupervisorId() {
        Map<String, String> Map = new HashMap<>();

        Map.put("RuleSet", "UPBGMobileAPI");
        Map.put("Entity", "QuerySupTechnician");
        Map.put("sSupervisorLogin", "TESTUSER1");
        Map<String, Map<String, String>> body = new HashMap<>();
        body.put("body",Map);
        return  body;
    }


    /**
     * Same field extraction and hand-off as the SR-number path in onSearchClicked, but reading a
     * Retrofit response. Only HTTP 200 is parsed, and a JSON error is only printed, with no Toast,
     * dialog or button change.
     */
    private void renderSuccessResponse(Response<JsonElement> response) {

        try {
            if (response.code() == 200) {
                JSONObject jsonObject = new JSONObject(response.body().toString());
                JSONObject siebelMessageJsonObject = jsonObject.getJSONObject("SiebelMessage");

                if (siebelMessageJsonObject.has("UPBGAPIDetailSRBC")) {

                    JSONObject detailsJsonObject = siebelMessageJsonObject.getJSONObject("UPBGAPIDetailSRBC");
                    String bsmName = detailsJsonObject.getString("BSM Name");
                    String bsmContact = detailsJsonObject.getString("BSM Phone");
                    String abmName = detailsJsonObject.getString("ASM Name");
                    String abmContact = detailsJsonObject.getString("ASM Phone");
                    String franchiseName = detailsJsonObject.getString("SA Name");
                    String franchiseContact = detailsJsonObject.getString("SA Phone");
                    String customerName = detailsJsonObject.getString("Contact");
                    String customerContact = detailsJsonObject.getString("RegisteredPhone");

                    String city = detailsJsonObject.getString("City");

                    String status = detailsJsonObject.getString("Status");
                    String subStatus = detailsJsonObject.getString("SubStatus");
                    String callType = detailsJsonObject.getString("CallType");
                    String unitStatus = detailsJsonObject.getString("UnitStatus");
                    String category = detailsJsonObject.getString("Category");

                    String technicianWholeName = detailsJsonObject.getString("Technician");
                    // Same comma rule as in onSearchClicked: "Last,First" is sent as "First Last",
                    // and a single part keeps a trailing space.
                    String techArray[] = technicianWholeName.split(",");
                    String technicianName = "";
                    String updatedName ="";
                    if (techArray.length == 2) {
                        technicianName = techArray[1];
                        updatedName = techArray[0];
                    } else
                        technicianName = techArray[0];

                    String technicianContact = detailsJsonObject.getString("Technician Phone");
                    String srNum = detailsJsonObject.getString("SRNUM");

                    Intent intent = new Intent(SRSearch_Activity.this, Sr_search_Display_Activity.class);
                    intent.putExtra("bsmName", bsmName);
                    intent.putExtra("bsmConatct", bsmContact);
                    intent.putExtra("asmName", abmName);
                    intent.putExtra("asmContact", abmContact);
                    intent.putExtra("franchiseName", franchiseName);
                    intent.putExtra("franchiseContact", franchiseContact);
                    intent.putExtra("customerName", customerName);
                    intent.putExtra("customerContact", customerContact);
                    intent.putExtra("status", status);
                    intent.putExtra("subStatus", subStatus);
                    intent.putExtra("callType", callType);
                    intent.putExtra("unitStatus", unitStatus);
                    intent.putExtra("category", category);
                    intent.putExtra("technicianName", technicianName + " " + updatedName);
                    intent.putExtra("technicianPhone", technicianContact);
                    intent.putExtra("city", city);
                    intent.putExtra("srNum", srNum);
                    startActivity(intent);
                } else {
                    showWarningDialog();
                }

            } else {

                Toast.makeText(this, "Some error occured.Please try again after sometime.", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    /**
     * Produces "<day of month> <full month name>, <year>", a newline, then the weekday, e.g. "7
     * <month name>, <year>" with the weekday under it. The day is not zero-padded, and each part
     * calls Calendar.getInstance separately.
     */
    public String getDateFormatted() {
        Calendar calendar = Calendar.getInstance();
        Integer year = calendar.get(Calendar.YEAR);
        String month = getMonth();
        Integer date = calendar.get(Calendar.DAY_OF_MONTH);
        String day = getDayOfTheWeek();
        String allDate = date + " " + month + ", " + year + "\n" + day;
        return allDate;
    }

    /**
     * Maps Calendar's weekday constant to a fixed English name; the result stays English whatever
     * the device locale.
     */
    private String getDayOfTheWeek() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        String dow = "";
        if (Calendar.MONDAY == day) {
            dow = "Monday";
        } else if (Calendar.TUESDAY == day) {
            dow = "Tuesday";
        } else if (Calendar.WEDNESDAY == day) {
            dow = "Wednesday";
        } else if (Calendar.THURSDAY == day) {
            dow = "Thursday";
        } else if (Calendar.FRIDAY == day) {
            dow = "Friday";
        } else if (Calendar.SATURDAY == day) {
            dow = "Saturday";
        } else if (Calendar.SUNDAY == day) {
            dow = "Sunday";
        }
        return dow;
    }

    private String getMonth() {
        Calendar calendar = Calendar.getInstance();
        // "MMMM" gives the full month name in the device's default locale, unlike the fixed
        // English weekday names.
        String month = new SimpleDateFormat("MMMM").format(calendar.getTime());
        return month;
    }

    /**
     * Reached when an SR search returns no detail record, so it re-enables the search button; the
     * progress dialog was already dismissed before this is called.
     */
    public void showWarningDialog () {
        sr_search.setEnabled(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(SRSearch_Activity.this);
        View view = getLayoutInflater().inflate(R.layout.srnumber_warning_box, null);

        builder.setView(view);
        builder.create();
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Button ok = view.findViewById(R.id.okWarningButton);

        TextView warningText = view.findViewById(R.id.syncText);

        ok.setTypeface(edittexttypeface);
        warningText.setTypeface(edittexttypeface);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void processFinish (String status) {
        progressLayout.setVisibility(View.GONE);
        myHttpQuerySRList = new MyHttpQuerySRList(SRSearch_Activity.this);

        if (status.equalsIgnoreCase("Success")) {
            if (response.getSiebelMessage().getUPBGMobileSRListBC() == null || response.getSiebelMessage().getUPBGMobileSRListBC().size() == 0) {
                Toast.makeText(SRSearch_Activity.this,"SRList is Empty",Toast.LENGTH_SHORT).show();
            } else {
                initSRList();
            }
        } else {

            Toast.makeText(SRSearch_Activity.this,"Error Fetching List. Enter SR Manually",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Re-reads the shared response and appends its SR numbers to srList without clearing it, so a
     * second call adds the same numbers again. The new adapter differs from observedAdapter, so
     * the next focus or click registers an observer on it.
     */
    private void initSRList () {
        response = QuerySrListResponse.getQuerySrListResponse();
        if (response.getSiebelMessage().getUPBGMobileSRListBC().size() != 0) {
            for (int i = 0; i < response.getSiebelMessage().getUPBGMobileSRListBC().size(); i++) {
                srList.add(response.getSiebelMessage().getUPBGMobileSRListBC().get(i).getSRNumber());
                Log.e("SR Number: ",response.getSiebelMessage().getUPBGMobileSRListBC().get(i).getSRNumber());
            }
        }
        adapter = new ArrayAdapter<String>(SRSearch_Activity.this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, srList);

    }

    /**
     * Static, so any activity can call it; it needs only the activity's window token.
     */
    public static void hideKeyboard (Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    @Override
    protected void onResume() {
        super.onResume();
        stockSelection_btn.setEnabled(true);
        sr_search.setEnabled(true);
    }
    /**
     * The spinner lists techIdList. Position 0 is the header and is ignored; other items are split
     * on "/" and the second part trimmed, e.g. "Name / T12" gives "T12". A "/" inside the name
     * would move the id. Proceed always starts the map screen, without a tech_id extra when
     * nothing was picked; a later pick overwrites the extra.
     */
    private void showCustomAlert() {
        searchTechniciansDialog = new Dialog(activity);
        searchTechniciansDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchTechniciansDialog.setContentView(R.layout.search_technicians_dialog);
        CustomSpinner selectTechSpn = searchTechniciansDialog.findViewById(R.id.selectTechnicianSpinner);
        selectTechSpn.setLabel("Select Technician");
        Button btnProceed = searchTechniciansDialog.findViewById(R.id.proceed_btn);

        Intent itn = new Intent(this, MapMyIndiaActivity.class);
        selectTechSpn.setListItems(techIdList, (item, position) -> {
            if (position>0) {
                itn.putExtra("tech_id", item.split("/")[1].trim());
            }
        });

        searchTechniciansDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        searchTechniciansDialog.show();

        btnProceed.setOnClickListener(v -> {
            if (searchTechniciansDialog!=null) {
                searchTechniciansDialog.dismiss();
                startActivity(itn);
            }
        });

    }
    /**
     * Sends the franchisee-code body with the stored auth; the reply comes back in onSuccess.
     * Without internet only a Toast shows and techIdList stays empty, header included.
     */
    private void  searchTechID(){
        if (Constant.checkInternetConnection(SRSearch_Activity.this)) {
            myHttpCall=new MyHttpCall(SRSearch_Activity.this,TECH_LIST_API);
            myHttpCall.execute("https://api.service.example/siebel/v1.0/service/UPBGVisitQueryActiveTechnician/QueryTech",requestBody(),
                    mySharedPreferences.getAuth());
        }
        else
            Toast.makeText(SRSearch_Activity.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
    }
    /**
     * Serializes {"body": {"Franchisee Code": <division code>}} with Gson.
     */
    private String requestBody(){
        Map<String,String> body=new HashMap<>();
        body.put("Franchisee Code",mySharedPreferences.getDivisionCode());
        Map<String,Map<String,String>> bodyMap=new HashMap<>();
        bodyMap.put("body",body);
        return new Gson().toJson(bodyMap);
    }
    private void showToast(String msg){
        Toast.makeText(SRSearch_Activity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess (String status, String body, String tag) {
        if(status.equalsIgnoreCase("success")){

            try {
                JSONObject object=new JSONObject(body);
                if(object.has("SiebelMessage")){
                    JSONObject siebelMessage=object.getJSONObject("SiebelMessage");
                    JSONArray array=new JSONArray();
                    if(siebelMessage.get("Contact") instanceof JSONObject){
                        JSONObject contact=(JSONObject)siebelMessage.get("Contact");
                        array.put(contact);
                    }else{
                        array=siebelMessage.getJSONArray("Contact");
                    }
                    updateList(Utils.getList(array.toString()));
                }else{
                    showToast(object.getString("StatusMessage"));
                }
            } catch (Exception e) {
                Toast.makeText(SRSearch_Activity.this, "Error fetching technicians list", Toast.LENGTH_SHORT).show();
                showToast(e.getMessage());
            }
        }
    }
    /**
     * Appends the header, then only technicians whose skill level contains L1 to L4 as a
     * substring: "L2" is kept, "L5" is dropped, and "L10" is kept because it contains "L1". Each
     * call adds another header. A null skill level throws, which the catch in onSuccess reports.
     */
    private void updateList(List<TechnicianDetails> list) {
        techIdList.add("Technician ID's");
        for (int i=0; i<list.size(); i++) {
            String skillLevel = list.get(i).getSkillLevel();
            if (skillLevel.contains("L1") || skillLevel.contains("L2") ||
                    skillLevel.contains("L3") || skillLevel.contains("L4")) {
                techIdList.add(list.get(i).getName()+"/"+list.get(i).getTechId());
            }
        }
    }
}
