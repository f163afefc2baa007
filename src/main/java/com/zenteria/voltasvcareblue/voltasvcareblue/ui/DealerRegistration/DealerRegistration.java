/*
 * Runs the dealer sign-up form: it fills in fields from lookups, checks the input and sends the
 * registration request. The steps come in a set order. A complete 15-character GST number first
 * triggers a partner-existence check (callSiebelApi, then onSuccess and checkGSTPartner) and then
 * a GST lookup (callGSTAPI and updateList), which stores the business state in myState and fixes
 * the trade name. Only after that is a 6-digit pin code accepted; createRequestforAreaPincode and
 * processFinishQueryMap load cities and areas, but only if their state matches myState. Submit
 * runs hasEmptyField and then createRequest, and the outcome is handled in
 * processFinishInsertPartner. Every network call reports back through one of the four callback
 * interfaces this activity implements.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.DealerRegistration;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request.ChannelPartnerBusinessAddress;
import com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request.ChannelPartnerMobileRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request.ContactDetails;
import com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request.DRRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request.DRRequestBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request.DRRequestSMessage;
import com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request.ListOfChannelPartnerBusinessAddress;
import com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request.ListOfContactDetails;
import com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Request.ListOfUPBGEAIChannelPartnerCopyRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.DealerRegistration.Response.InsertPartnerResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpCall;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpInsertPartner;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpProductLOV;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpQueryMap;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVProductRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVProductRequestBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVProductRequestSM;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVUPBGListOfValuesRestAPIBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.ListOfUPBGListValuesRestIO;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Response.LOVProductResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Response.LOVResponseUPBGListOfValuesRestAPIBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Request.ListOfUPBGAreaMasterIOReq;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Request.QueryAreaMapReq;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Request.QueryAreaMapReqBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Request.QueryAreaMapReqSM;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Request.UPBGAreaQueryRestAPIBCReq;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Response.QueryAreaMapRes;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAreaMap.Response.UPBGAreaQueryRestAPIBCRes;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.RegexValidator.RegexValidator;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.interfaces.Interfaces;
import com.zenteria.voltasvcareblue.voltasvcareblue.network.serverCalls.ServerCalls;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Base.BaseActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.CONST;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each async helper created here receives this activity and reports back through one of the
 * implemented callbacks: processFinishInsertPartner, processFinish for the list of values,
 * processFinishQueryMap, and onSuccess for MyHttpCall.
 */
public class DealerRegistration extends BaseActivity implements MyHttpInsertPartner.AsyncResponse , MyHttpProductLOV.AsyncResponse, MyHttpQueryMap.AsyncResponse , MyHttpCall.AsyncResponse {

    /**
     * Form inputs. Most are typed by the user, but district and state are filled by the pin code
     * lookup, and p_name is filled and then locked by the GST lookup. parentDealerEt is shown only
     * when the sub-dealer answer is "Y".
     */
    EditText p_name,pan,gst,str_addr1,str_addr2,pin_code,p_email,p_mobile,personal_email,personal_mobile,last_name,first_name,district,state,
            parentDealerEt;
    /**
     * These drop-down fields get their adapters from lists that are filled at run time: cities and
     * areas from the pin code lookup, division types from the list-of-values call, and sub-dealer
     * from the fixed Y/N list.
     */
    AutoCompleteTextView cityAtv, divisionTypeAtv,areaAtv,subDealer;
    TextView parentDealerTv;
    Button submit;
    MyHttpInsertPartner myHttpInsertPartner;
    MyHttpProductLOV myHttpProductLOV;
    /**
     * Counts empty or failed division-type responses and starts at 0. Because retries stop once
     * the count reaches 3, at most three requests go out: a failure raises it to 1 and retries, a
     * second raises it to 2 and retries, and a third raises it to 3 and stops.
     */
    int failedDivisionTypeRequests;
    MyHttpQueryMap myHttpQueryMap;
    FrameLayout progressFrame;
    ImageView back;


    /**
     * Holds the rows from the last pin code response. It is recreated at the start of every
     * processFinishQueryMap call and passed to initCityAreaMap.
     */
    ArrayList<UPBGAreaQueryRestAPIBCRes> queryAreaMapList;
    ScrollView scrollView;

    @Inject
    SharedPrefferenceModel sharedPrefferenceModel;

    private final List<String> states;

    RegexValidator regexValidator;

    /**
     * The insert callback reads the server's result from this object, obtained once in the
     * constructor through a static getter. The callback string only tells success from failure.
     */
    InsertPartnerResponse res;

    /**
     * processFinish reads the division-type values from this object; the callback string is only
     * the status.
     */
    LOVProductResponse response;

    /**
     * processFinishQueryMap reads the pin code rows from this object, obtained once in the
     * constructor.
     */
    QueryAreaMapRes queryAreaMapRes;

    /**list and hashmap to store different values*/
    ArrayList<String> divisionTypeList;
    /**
     * Maps each city to its areas in response order. An area is appended once for every row it
     * appears in, without a duplicate check.
     */
    Map<String,List<String>> cityAreaMap;
    /**
     * Distinct cities in first-seen order. If it is empty, no pin code lookup has succeeded, and
     * hasEmptyField treats the pin code as invalid.
     */
    List<String> cityList;
    /**
     * Filled only when a city is picked from its drop-down, from that city's entry in cityAreaMap.
     */
    List<String> areaList;

    /**
     * The city and area adapters are rebuilt whenever their lists are replaced, because the lists
     * are new objects each time rather than edited in place.
     */
    ArrayAdapter<String> divisionTypeAdapter,cityAdapter,areaAdapter,subDealerAdapter;
    /**
     * Guards the one-time PAN prefix in the GST watcher. It is true while the GST field holds
     * fewer than 2 characters and false once the prefix has been added.
     */
    private boolean temp = true;
    /**
     * The branch name from the first pin code row. It goes into the registration request as the
     * parent organisation and stays "" until a pin code lookup succeeds.
     */
    private String parentOrgName = "";
    /**
     * Resubmission budget for SBL-DAT-00215 errors. Starting at 2, it allows two automatic
     * resubmissions, so three insert attempts in all. The code only ever lowers it, so the budget
     * covers the whole life of this activity.
     */
    private int count = 2;
    /**
     * Tag given to MyHttpCall and checked again in onSuccess, so only the existence-check response
     * is routed to checkGSTPartner.
     */
    private final String CHECK_PARTNER_EXIST = "CHECK_PARTNER_EXIST";

    /**
     * Kept so that anonymous listeners can pass the activity as a Context to Toast without
     * qualifying this.
     */
    private final Activity activity;
    /**
     * Taken from the application singleton; callGSTAPI uses it for the GST lookup.
     */
    private final ServerCalls serverCalls;
    /**
     * Business state text from the GST lookup's "stcd" field. It stays null until updateList
     * succeeds, and while it is null checkValidState rejects every pin code.
     */
    private String myState;
    MyHttpCall myHttpCall;
    /**
     * Always "Y" then "N", so position 0 in the sub-dealer drop-down means "Y".
     */
    List<String> subDealerList;


    /**
     * Runs before onCreate, so it sets up only non-view state. The response holders, the validator
     * and the empty lists must exist before any listener or callback reads them.
     */
    public DealerRegistration() {
        activity = this;
        serverCalls = MyApplication.getInstance().getSingleInstance().getServerCalls();
        // Initialize Lists
        this.states = Arrays.asList("Pondicherry","Dadar And Nagar Haveli","Daman And Diu","Andaman And Nicobar","Orissa");
        regexValidator = new RegexValidator();
        res = InsertPartnerResponse.getInsertPartnerResponse();
        response = LOVProductResponse.getLovProductResponse();
        queryAreaMapRes= QueryAreaMapRes.getQueryAreaMapRes();
        divisionTypeList = new ArrayList<>();
        cityAreaMap = new HashMap<>();
        cityList = new ArrayList<>();
        areaList = new ArrayList<>();
    }

    /**
     * Hides the soft keyboard. It takes the window token from the focused view, or from a new
     * unattached view when nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }



    /**
     * Binds every view first, then attaches listeners, then sets defaults in initViews, and only
     * then starts the division-type request. The listeners and the callback depend on views that
     * must already be bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealer_details_entry);
        // use full screen width and height
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the keyboard closed when the screen opens, even though a text field may hold
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Created before any request so that the back button and onBackPressed can call cancel on
        // objects that are never null.
        myHttpInsertPartner = new MyHttpInsertPartner(this);
        myHttpProductLOV = new MyHttpProductLOV(this);
        progressFrame = (FrameLayout) findViewById(R.id.progress_frame);


        p_name = (EditText)findViewById(R.id.dealer_name_et);
        cityAtv = (AutoCompleteTextView)findViewById(R.id.city_et);

        p_mobile = (EditText) findViewById(R.id.mobile_et);

        p_email = (EditText) findViewById(R.id.email_et);

        pan = (EditText)findViewById(R.id.pan_code_et);

        gst = (EditText) findViewById(R.id.vat_et);

        parentDealerTv = (TextView) findViewById(R.id.parent_dealer_tv);
        pin_code = (EditText) findViewById(R.id.pincode_et);

        str_addr1 = (EditText) findViewById(R.id.address_line1_et);
        str_addr2 = (EditText) findViewById(R.id.address_line2_et);

        divisionTypeAtv = (AutoCompleteTextView) findViewById(R.id.division_type_code_et);

        personal_mobile = (EditText)findViewById(R.id.phone_et);

        personal_email = (EditText) findViewById(R.id.personal_email_et);

        first_name = (EditText)findViewById(R.id.fname_et);

        last_name = (EditText)findViewById(R.id.lname_et);

        state = (EditText)findViewById(R.id.state_et);

        district = (EditText)findViewById(R.id.district_et);
        areaAtv = (AutoCompleteTextView) findViewById(R.id.select_area_atv);

        subDealer = (AutoCompleteTextView) findViewById(R.id.sub_dealer_atv);


        parentDealerEt =(EditText)findViewById(R.id.parent_dealer_et);

        back = (ImageView)findViewById(R.id.backImage);
        submit = (Button) findViewById(R.id.dealer_details_submit);
        scrollView = (ScrollView)findViewById(R.id.scrollView);


        // Closes the screen and cancels any pending insert or division-type request, so neither
        // callback runs on a finished activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
                myHttpInsertPartner.cancel(true);
                myHttpProductLOV.cancel(true);
            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hasEmptyField flags at most one problem per tap. The request is built only when
                // every check passes.
                if (!hasEmptyField())
                    createRequest();
            }
        });

        // A caller can prefill the business mobile number through the "PartnerMobile" extra.
        if(getIntent().hasExtra("PartnerMobile")){
            p_mobile.setText(getIntent().getExtras().getString("PartnerMobile"));
        }

        // These touch listeners clear the error background that hasEmptyField or an error response
        // set on a field. They return false, so the touch still focuses the field and places the
        // cursor as usual.
        first_name.setOnTouchListener(new View.OnTouchListener() {
           @Override
           public boolean onTouch(View view, MotionEvent motionEvent) {
              first_name.setBackgroundResource(R.drawable.fields_background_theme);
               return false;
           }
        });

        last_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                last_name.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });


        pan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                pan.setBackgroundResource(R.drawable.fields_background_theme);
                // Enables GST entry again, because the GST touch listener disables it while the
                // PAN is invalid.
                gst.setEnabled(true);
                return false;
            }
        });

        gst.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // GST entry needs a valid 10-character PAN first, because the GST watcher copies
                // the PAN into the number. If the PAN fails, the GST field is disabled and the PAN
                // field is marked and scrolled into view.
                if (pan.getText().toString().length() < 10 || !regexValidator.valinPan(pan.getText().toString())) {
                    Toast.makeText(activity, "First enter valid 10 digit Pan No.", Toast.LENGTH_SHORT).show();
                    gst.setEnabled(false);
                    pan.setBackgroundResource(R.drawable.error_fields_background);
                    focusOnView(pan);
                }
                gst.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });


        str_addr1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                str_addr1.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });

        str_addr2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                str_addr2.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });

        p_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                p_name.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });

        pin_code.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                pin_code.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });

        divisionTypeAtv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                divisionTypeAtv.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });

        p_email.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                p_email.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });

        personal_email.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                personal_email.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });

        p_mobile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                p_mobile.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });

        personal_mobile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                personal_mobile.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });

        cityAtv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                cityAtv.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });

        areaAtv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                areaAtv.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });

        subDealer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                subDealer.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });

        parentDealerEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                parentDealerEt.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });

        initViews();
        createRequestLOV("DIVISION_TYPE");

        p_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Moves the cursor to the start whenever focus changes, so a long name shows its
                // beginning.
                p_name.setSelection(0);

            }
        });


        // City Autocomplete Textview
        cityAtv.setDropDownVerticalOffset(8);
        cityAtv.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_card));

        cityAtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Threshold 0 and a fresh adapter let the full city list show without typing.
                // Height is capped at 450 px above four entries; otherwise each row is taken as
                // the GST field's height, so 3 cities with a 120 px field give a 360 px list.
                cityAtv.setThreshold(0);
                cityAtv.setAdapter(cityAdapter);
                if (cityList.size() != 0) {
                    if(cityList.size()>4) {
                        cityAtv.setDropDownHeight(450);
                    }else {
                        cityAtv.setDropDownHeight((gst.getHeight()) * cityList.size());
                    }
                    cityAtv.showDropDown();
                }
                else {
                    Toast.makeText(getApplicationContext(), "No city found associated with this pincode", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cityAtv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Does the same as the click handler and runs on both gaining and losing focus,
                // since the focus flag is not checked.
                cityAtv.setThreshold(0);
                cityAtv.setAdapter(cityAdapter);
                if (cityList.size() != 0) {
                    if(cityList.size()>4) {
                        cityAtv.setDropDownHeight(450);
                    }else {
                        cityAtv.setDropDownHeight((gst.getHeight()) * cityList.size());
                    }
                    cityAtv.showDropDown();
                }
                else {
                    Toast.makeText(getApplicationContext(), "No city found associated with this pincode", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cityAtv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The old area may not belong to the newly chosen city, so it is cleared before
                // the area list is rebuilt.
                areaAtv.setText("");
                areaList = new ArrayList<>();
                // The selected text is a key of cityAreaMap because cityAdapter's items are
                // exactly that map's keys. The areas are copied into a new list, and a new
                // areaAdapter is built for it.
                for (int count = 0; count < cityAreaMap.get(cityAtv.getText().toString()).size(); count++) {
                    areaList.add(cityAreaMap.get(cityAtv.getText().toString()).get(count));
                }
                areaAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, areaList);
            }
        });


        // Area Autocomplete Textview
        areaAtv.setDropDownVerticalOffset(8);
        areaAtv.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_card));
        areaAtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Areas come from the chosen city, so the drop-down opens only once the city text
                // is set. Height follows the same 450 px cap and per-row rule as the city list.
                if (cityAtv.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "Select city first", Toast.LENGTH_SHORT).show();
                }else {
                    areaAtv.setThreshold(0);
                    areaAtv.setAdapter(areaAdapter);
                    if (areaList.size() != 0) {
                        if(areaList.size()>4) {
                            areaAtv.setDropDownHeight(450);
                        }else {
                            areaAtv.setDropDownHeight((gst.getHeight()) * areaList.size());
                        }
                        areaAtv.showDropDown();
                    }
                    else {
                        Toast.makeText(getApplicationContext(), "No area found associated with the selected city", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        areaAtv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The same behaviour as the area click handler, run on every focus change.
                if (cityAtv.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "Select city first", Toast.LENGTH_SHORT).show();
                }else {
                    areaAtv.setThreshold(0);
                    areaAtv.setAdapter(areaAdapter);
                    if (areaList.size() != 0) {
                        if(areaList.size()>4) {
                            areaAtv.setDropDownHeight(450);
                        }else{
                            areaAtv.setDropDownHeight((gst.getHeight()) * areaList.size());
                        }
                        areaAtv.showDropDown();
                    }
                    else {
                        Toast.makeText(getApplicationContext(), "No area found associated with the selected city", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Sub Dealer Autocomplete Textview
        subDealer.setDropDownVerticalOffset(8);
        subDealer.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_card));
        subDealer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always two options, so the list height is twice the GST field's height.
                subDealer.setThreshold(0);
                subDealer.setAdapter(subDealerAdapter);
                subDealer.setDropDownHeight((gst.getHeight()) * subDealerList.size());
                subDealer.showDropDown();
            }
        });

        subDealer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                subDealer.setThreshold(0);
                subDealer.setAdapter(subDealerAdapter);
                subDealer.setDropDownHeight((gst.getHeight()) * subDealerList.size());
                subDealer.showDropDown();
            }
        });

        subDealer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
               // Position 0 is "Y". Choosing it shows the parent dealer fields. "N" hides them and
               // clears the code so that no old value is sent.
               if(i==0) {
                   parentDealerTv.setVisibility(View.VISIBLE);
                   parentDealerEt.setVisibility(View.VISIBLE);
               }else {
                   parentDealerTv.setVisibility(View.GONE);
                   parentDealerEt.setVisibility(View.GONE);
                   parentDealerEt.setText("");
               }
            }
        });
        // Must run after the sub-dealer listeners are set and before the user opens the list,
        // because the click handler reads subDealerList.
        initSubDealerOptionList();
        // Add TextChangedListener
        pan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // GST embeds the PAN after its first two characters, so any PAN edit clears GST.
                // Clearing also sets temp back through the GST watcher.
                gst.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        gst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "2" then "7" makes the length 2 while temp is true, so the text
                // becomes "27" followed by the PAN, such as "27ABCDE1234F". That setText calls
                // this watcher again with length 12, and temp is already false, so the PAN is not
                // added a second time.
                if (temp && gst.getText().toString().length() == 2) {
                    temp = false;
                    gst.setText(gst.getText().toString() + pan.getText().toString());
                    gst.setSelection(gst.getText().toString().length());
                }
                // Below 2 characters the field takes digits only, because the number starts with a
                // 2-digit state code. From 2 characters on it takes upper-case text for the PAN
                // and the rest.
                if (gst.getText().toString().length() >= 2) {
                    temp = false;
                    gst.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                } else {
                    temp = true;
                    gst.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                // Runs the existence check every time the text reaches exactly 15 characters, so
                // deleting a character and typing it again sends another check.
                if (gst.getText().toString().length() == 15){
                    callSiebelApi();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        pin_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The lookup runs only for a full 6-digit code entered after GST is complete,
                // because processFinishQueryMap compares the pin code's state with myState from
                // the GST lookup. Otherwise the code is cleared; that setText runs this watcher
                // again at length 0, which does nothing.
                if (pin_code.getText().toString().length() == 6) {
                    if (gst.getText().toString().length() == 15) {
                        createRequestforAreaPincode();
                    }
                    else {
                        pin_code.setText("");
                        alertDisplay("ERROR: Please enter your GST number first.");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {

            }
        });

    }

    /**
     * Starts the first GST step. It shows progress and sends the GSTIN body with the registration
     * auth constant, and the tagged reply comes back through onSuccess.
     */
    private void callSiebelApi() {
        showProgressDialog();
        myHttpCall = new MyHttpCall(this, CHECK_PARTNER_EXIST);
        String url = "https://api.northwind.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/CheckGSTIN";
        myHttpCall.execute(url, requestBody(), CONST.DEALER_REGISTRATION_AUTH);
    }

    /**
     * Produces {"body":{"GSTIN":"..."}} with the GST text trimmed; Gson writes the nested map as a
     * nested object.
     */
    private String requestBody() {
        Map<String, Object> map = new HashMap<>();
        Map<String, String> body = new HashMap<>();
        body.put("GSTIN", gst.getText().toString().trim());

        map.put("body", body);
        Log.e("dsa", map.toString());

        return new Gson().toJson(map);
    }

    private void initViews() {
        // Prefills division type with "Sales" and hides the parent dealer fields until the
        // sub-dealer answer is "Y".
        divisionTypeAtv.setText("Sales");
        parentDealerEt.setVisibility(View.GONE);
        parentDealerTv.setVisibility(View.GONE);
    }

    private void initSubDealerOptionList() {
        subDealerList = new ArrayList<>();
        subDealerList.add("Y");
        subDealerList.add("N");
        subDealerAdapter = new ArrayAdapter<>(this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, subDealerList);
    }

    /**
     * Clears city and area first so that no choice from an earlier pin code survives. It then
     * wraps the pin code in the area-master query, nesting each layer inside the next.
     */
    private void createRequestforAreaPincode(){
        cityAtv.setText("");
        areaAtv.setText("");
        progressFrame.setVisibility(View.VISIBLE);
        myHttpQueryMap = new MyHttpQueryMap(this);

        UPBGAreaQueryRestAPIBCReq  body= new UPBGAreaQueryRestAPIBCReq();
        body.setPincode(pin_code.getText().toString());
        ListOfUPBGAreaMasterIOReq listOfUPBGAreaMasterIOReq = new ListOfUPBGAreaMasterIOReq();
        listOfUPBGAreaMasterIOReq.setUPBGAreaQueryRestAPIBC(body);
        QueryAreaMapReqSM queryAreaMapReqSM = new QueryAreaMapReqSM();
        queryAreaMapReqSM.setListOfUPBGAreaMasterIO(listOfUPBGAreaMasterIOReq);
        queryAreaMapReqSM.setIntObjectFormat("Siebel Hierarchical");
        queryAreaMapReqSM.setMessageType("Integration Object");
        queryAreaMapReqSM.setIntObjectName("UPBGAreaMasterIO");
        QueryAreaMapReqBody body1 = new QueryAreaMapReqBody();
        body1.setSiebelMessage(queryAreaMapReqSM);
        QueryAreaMapReq queryAreaMapReq = new QueryAreaMapReq();
        queryAreaMapReq.setBody(body1);

        Gson gson = new Gson();
        String json = gson.toJson(queryAreaMapReq);
        String base64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        //convert to iso-8859-1
        try {
            // The value sent is the JSON's UTF-8 bytes read back as ISO-8859-1, one character per
            // byte. For plain ASCII JSON this is the JSON text unchanged.
            base64 = new String( json.getBytes( "UTF-8" ), "ISO-8859-1" );

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.e("Request", json);

        // The result arrives in processFinishQueryMap, which also hides the progress frame shown
        // above.
        myHttpQueryMap.execute("https://api.northwind.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/QueryAreaMap", base64,CONST.DEALER_REGISTRATION_AUTH );

    }

    /**
     * Normalises known variant state names before comparing them with myState. Both "Dadar And
     * Nagar Haveli" and "Daman And Diu" become the merged name. The Ladakh branch changes myState
     * itself, and only when the row's state matched none of the earlier names.
     */
    private boolean checkValidState(String string) {

        if(string.equalsIgnoreCase("Pondicherry")){
            string = "Puducherry";
        }
        else if(string.equalsIgnoreCase("Dadar And Nagar Haveli") || string.equalsIgnoreCase("Daman And Diu")){
            string = "Dadar And Nagar Haveli Daman And Diu";
        }else if(string.equalsIgnoreCase("Andaman And Nicobar")){
            string = "Andaman and Nicobar Islands";
        }else if(string.equalsIgnoreCase("Orissa")){
            string = "Odisha";
        }else if("Ladakh".equals(myState)){
            myState = "Jammu and Kashmir";
        }

        // A case-insensitive substring test, not equality. A row state of "Orissa" becomes
        // "Odisha" and matches a myState of "Odisha". With myState null the result is always
        // false.
        return myState != null && myState.toLowerCase().contains(string.toLowerCase());
    }

    /**
     * The state of the first row decides whether the whole pin code is accepted. If it matches,
     * every row is copied and district, state and parentOrgName come from row 0. If it does not,
     * the pin code and the related fields are cleared and the alert names the expected state.
     */
    @Override
    public void processFinishQueryMap(String Output) {
        // A new instance is prepared so that the next pin code entry starts from an unused helper.
        myHttpQueryMap = new MyHttpQueryMap( this);
        progressFrame.setVisibility(View.GONE);
        queryAreaMapList = new ArrayList<>();
        if(Output.equalsIgnoreCase("success")) {
            if (!queryAreaMapRes.getSiebelMessage().getUPBGAreaQueryRestAPIBC().isEmpty()) {
                if (checkValidState(queryAreaMapRes.getSiebelMessage().getUPBGAreaQueryRestAPIBC().get(0).getState())) {
                    state.setText(queryAreaMapRes.getSiebelMessage().getUPBGAreaQueryRestAPIBC().get(0).getState());
                    for (int i = 0; i < queryAreaMapRes.getSiebelMessage().getUPBGAreaQueryRestAPIBC().size(); i++) {
                        queryAreaMapList.add(queryAreaMapRes.getSiebelMessage().getUPBGAreaQueryRestAPIBC().get(i));
                    }
                    initCityAreaMap(queryAreaMapList);
                    district.setText(queryAreaMapRes.getSiebelMessage().getUPBGAreaQueryRestAPIBC().get(0).getDistrict());
                    state.setText(queryAreaMapRes.getSiebelMessage().getUPBGAreaQueryRestAPIBC().get(0).getState());
                    parentOrgName = queryAreaMapRes.getSiebelMessage().getUPBGAreaQueryRestAPIBC().get(0).getBranchName();

                } else {
                    pin_code.setText("");
                    district.setText("");
                    cityAtv.setText("");
                    state.setText("");
                    queryAreaMapList.clear();
                    cityList.clear();
                    areaList.clear();
                    cityAtv.setText("");
                    areaAtv.setText("");
                    alertDisplay("ERROR: Please enter the " + myState +" Pincode");
                }
            }

            else {
                // An empty result keeps the typed pin code but clears every derived field and
                // list, so hasEmptyField will then report the pin code as invalid.
                Toast.makeText(this,"Pincode not found",Toast.LENGTH_SHORT).show();
                district.setText("");
                cityAtv.setText("");
                state.setText("");
                queryAreaMapList.clear();
                cityList.clear();
                areaList.clear();
                cityAtv.setText("");
                areaAtv.setText("");
            }
        }
        else {
            // A failed call clears the same derived state as an empty result, so a later submit
            // cannot use cities from an earlier pin code.
            Toast.makeText(this,"Error fetching area list. Please try again",Toast.LENGTH_SHORT).show();
            district.setText("");
            cityAtv.setText("");
            state.setText("");
            queryAreaMapList.clear();
            cityAtv.setText("");
            areaAtv.setText("");
            cityList.clear();
            areaList.clear();
        }
    }


    /***initialize City and Area mapping*/
    private void initCityAreaMap(List<UPBGAreaQueryRestAPIBCRes> queryAreaMapList) {
        // Groups rows by city in first-seen order. Rows (A,x), (B,y), (A,z) give cityList [A, B]
        // and the map A→[x, z], B→[y]. The map and the list are replaced here, but areaList is
        // not.
        cityAreaMap = new HashMap<>();
        cityList = new ArrayList<>();
        for(int i =0; i<queryAreaMapList.size();i++ ){
            if(cityAreaMap.containsKey(queryAreaMapList.get(i).getCity())){
                cityAreaMap.get(queryAreaMapList.get(i).getCity()).add(queryAreaMapList.get(i).getArea());
            }else {
                List<String> list = new ArrayList<>();
                list.add(queryAreaMapList.get(i).getArea());
                cityList.add(queryAreaMapList.get(i).getCity());
                cityAreaMap.put(queryAreaMapList.get(i).getCity(),list);
            }

        }
        // A new adapter is needed because cityList is a new object; the city click handler sets it
        // on the field.
        cityAdapter = new ArrayAdapter<>(this,R.layout.autocompletetextview_hint_layout,R.id.tvHintCompletion,cityList);
        Log.e("map: ",cityAreaMap.entrySet()+"");
    }

    /**
     * An else-if chain that checks fields in form order and stops at the first problem, marking
     * that field, scrolling to it and showing one toast. Returns true when any check fails,
     * including invalid values, not just empty ones.
     */
    private Boolean hasEmptyField(){
        Boolean isEmpty = false;
        if (TextUtils.isEmpty(p_name.getText().toString())) {
            p_name.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(p_name);
            isEmpty = true;
            emptyfieldToast();
        }
        else if (TextUtils.isEmpty(str_addr1.getText().toString())) {
            str_addr1.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(str_addr1);
            isEmpty = true;
            emptyfieldToast();
        }else if (TextUtils.isEmpty(str_addr2.getText().toString())) {
            str_addr2.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(str_addr2);
            isEmpty = true;
            emptyfieldToast();
        }
        else if (pin_code.getText().toString().length() != 6) {
            pin_code.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(pin_code);
            isEmpty = true;
            Toast.makeText(activity, "Enter valid pin code", Toast.LENGTH_SHORT).show();
        }else if(cityList.isEmpty()) {
            pin_code.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(pin_code);
            isEmpty = true;
            Toast.makeText(this, "Invalid pin code", Toast.LENGTH_SHORT).show();
        }
        else if (!cityList.isEmpty() && TextUtils.isEmpty(cityAtv.getText().toString())) {
            cityAtv.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(cityAtv);
            isEmpty = true;
            emptyfieldToast();
        }
        else if (!areaList.isEmpty() && TextUtils.isEmpty(areaAtv.getText().toString())) {
            areaAtv.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(areaAtv);
            isEmpty = true;
            emptyfieldToast();
        }
        else if (!regexValidator.validateEmail(p_email.getText().toString())) {
            p_email.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(p_email);
            isEmpty = true;
            Toast.makeText(getApplicationContext(), "Invalid email", Toast.LENGTH_SHORT).show();
        }
        else if (p_mobile.getText().toString().length() < 10) {
            p_mobile.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(p_mobile);
            isEmpty = true;
            Toast.makeText(getApplicationContext(), "Invalid phone number", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(pan.getText().toString()) || pan.getText().toString().length() < 10) {
            pan.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(pan);
            isEmpty = true;
            Toast.makeText(activity, "Pan no must be of 10 characters", Toast.LENGTH_SHORT).show();
        }
        else if(!regexValidator.valinPan(pan.getText().toString())){
            pan.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(pan);
            isEmpty = true;
            Toast.makeText(this, "Invalid pan no", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(gst.getText().toString()) || gst.getText().toString().length() < 15) {
            gst.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(gst);
            isEmpty = true;
            Toast.makeText(activity, "Gst no must be of 15 characters", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(divisionTypeAtv.getText().toString())) {
            divisionTypeAtv.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(divisionTypeAtv);
            isEmpty = true;
            emptyfieldToast();
        }
        else if (TextUtils.isEmpty(subDealer.getText().toString())) {
            subDealer.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(subDealer);
            isEmpty = true;
            emptyfieldToast();
        }

        else if (subDealer.getText().toString().equalsIgnoreCase("Y") && TextUtils.isEmpty(parentDealerEt.getText().toString())) {
            parentDealerEt.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(parentDealerEt);
            isEmpty = true;
            emptyfieldToast();
        }

        else if (TextUtils.isEmpty(first_name.getText().toString())) {
            first_name.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(first_name);
            isEmpty = true;
            emptyfieldToast();
        }
        else if (TextUtils.isEmpty(last_name.getText().toString())) {
            last_name.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(last_name);
            isEmpty = true;
            emptyfieldToast();
        }
        else if (!regexValidator.validateEmail(personal_email.getText().toString())) {
            personal_email.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(personal_email);
            isEmpty = true;
            Toast.makeText(getApplicationContext(), "Invalid email", Toast.LENGTH_SHORT).show();
        }
        else if (personal_mobile.getText().toString().length() < 10) {
            personal_mobile.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(personal_mobile);
            isEmpty = true;
            Toast.makeText(getApplicationContext(), "Invalid phone number", Toast.LENGTH_SHORT).show();
        }

        return isEmpty;
    }

    private void emptyfieldToast(){
        Toast.makeText(getApplicationContext(),"Field cannot be empty",Toast.LENGTH_SHORT).show();
    }
    /**to focus on the particular view*/
    private final void focusOnView(final View view){
        // Posting puts the scroll in the queue so that it runs after the current event or layout
        // pass. It scrolls to the view's top offset within its parent.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, view.getTop());
            }
        });
    }

    /**
     * Sends the list-of-values query for the given type with Active "Y". Without a connection it
     * only shows the no-internet alert, which leaves the screen open and stops the retry chain.
     */
    private void createRequestLOV(String type){
        myHttpProductLOV = new MyHttpProductLOV(this);
        if (!Constant.checkInternetConnection(this)) {
            alertDisplay(getResources().getString(R.string.checkInternet));

        }else {
            progressFrame.setVisibility(View.VISIBLE);

            LOVUPBGListOfValuesRestAPIBC body = new LOVUPBGListOfValuesRestAPIBC();
            body.setActive("Y");
            body.setType(type);
            ListOfUPBGListValuesRestIO listOfUPBGListValuesRestIO = new ListOfUPBGListValuesRestIO();
            listOfUPBGListValuesRestIO.setUPBGListOfValuesRestAPIBC(body);
            LOVProductRequestSM lovProductRequestSM = new LOVProductRequestSM();
            lovProductRequestSM.setIntObjectFormat("Siebel Hierarchical");
            lovProductRequestSM.setMessageType("Integration Object");
            lovProductRequestSM.setIntObjectName("UPBGListValuesRestIO");
            lovProductRequestSM.setListOfUPBGListValuesRestIO(listOfUPBGListValuesRestIO);

            LOVProductRequestBody body1 = new LOVProductRequestBody();
            body1.setSiebelMessage(lovProductRequestSM);

            LOVProductRequest lovProductRequest = new LOVProductRequest();
            lovProductRequest.setBody(body1);

            Gson gson = new Gson();
            String json = gson.toJson(lovProductRequest);
            String base64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
            //convert to iso-8859-1
            try {
                // Like the pin code request, the body sent is the UTF-8 JSON bytes read as
                // ISO-8859-1.
                base64 = new String(json.getBytes("UTF-8"), "ISO-8859-1");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Log.e("Request", json);
            myHttpProductLOV.execute("https://api.northwind.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/QueryListValues", base64, CONST.DEALER_REGISTRATION_AUTH);
        }
    }

    /** Builds the division type dropdown list from the list-of-values response*/

    @Override
    public void processFinish(String Output) {
        // Only values equal to "SSD", ignoring case, are kept, and blank values are skipped. Empty
        // results and failures both send a new request, up to three requests in all.
        divisionTypeList = new ArrayList<>();
        progressFrame.setVisibility(View.GONE);
        // A new instance is prepared because a retry below calls createRequestLOV, which creates
        // its own instance as well.
        myHttpProductLOV = new MyHttpProductLOV( this);

        // Only an empty list or a non-success status counts toward failedDivisionTypeRequests; a
        // non-empty successful reply does not.
        if(Output.equalsIgnoreCase("success")) {
            if( !(response.getSiebelMessage().getUPBGListOfValuesRestAPIBC().size() == 0)) {

                for (int i = 0; i < response.getSiebelMessage().getUPBGListOfValuesRestAPIBC().size(); i++) {
                    if (!response.getSiebelMessage().getUPBGListOfValuesRestAPIBC().get(i).getValue().equalsIgnoreCase("")) {
                        if (response.getSiebelMessage().getUPBGListOfValuesRestAPIBC().get(i).getValue().equalsIgnoreCase("SSD")) {
                            divisionTypeList.add(response.getSiebelMessage().getUPBGListOfValuesRestAPIBC().get(i).getValue());
                        }

                        // The adapter is rebuilt and set for each non-blank row, all sharing
                        // divisionTypeList, so the last one stays. If every value is blank, no
                        // adapter is set and the "Sales" default remains.
                        divisionTypeAdapter = new ArrayAdapter<String>(this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, divisionTypeList);
                        divisionTypeAtv.setAdapter(divisionTypeAdapter);
                    }
                }
            }
            else {
                Toast.makeText(this, "Some error occurred. Division type list empty", Toast.LENGTH_SHORT).show();
                if (++failedDivisionTypeRequests < 3)
                    createRequestLOV("DIVISION_TYPE");
            }
        }
        else {
            Toast.makeText(this, "500: Error while populating divion type list", Toast.LENGTH_SHORT).show();
            if (++failedDivisionTypeRequests < 3)
                createRequestLOV("DIVISION_TYPE");
        }
    }


    /**builds and sends the partner registration request */
    private void createRequest() {
        // A fresh helper is created for each submit, including automatic resubmissions after
        // SBL-DAT-00215.
        myHttpInsertPartner= new MyHttpInsertPartner(this);
        if (!Constant.checkInternetConnection(this)) {
            Toast.makeText(this, "Connect To Internet First", Toast.LENGTH_SHORT).show();

        } else {
            progressFrame.setVisibility(View.VISIBLE);

            // The request always carries one contact and one address, each in its own
            // single-element list, with the address marked primary ("Y").
            ContactDetails contactDetails = new ContactDetails();
            contactDetails.setFirstName(first_name.getText().toString());
            contactDetails.setLastName(last_name.getText().toString());
            contactDetails.setCellularPhone(personal_mobile.getText().toString());
            contactDetails.setEmailAddress(personal_email.getText().toString());
            List<ContactDetails> list2 = new ArrayList<>();
            list2.add(contactDetails);
            ListOfContactDetails listOfContactDetails = new ListOfContactDetails();
            listOfContactDetails.setContactDetails(list2);
            ChannelPartnerBusinessAddress channelPartnerBusinessAddress = new ChannelPartnerBusinessAddress();
            channelPartnerBusinessAddress.setIsPrimaryMVG("Y");
            channelPartnerBusinessAddress.setPostalCode(pin_code.getText().toString());
            channelPartnerBusinessAddress.setStreetAddress(str_addr1.getText().toString());
            channelPartnerBusinessAddress.setStreetAddress2(str_addr2.getText().toString());
            channelPartnerBusinessAddress.setArea(areaAtv.getText().toString());
            channelPartnerBusinessAddress.setCity(cityAtv.getText().toString());
            channelPartnerBusinessAddress.setDistrict(district.getText().toString());
            channelPartnerBusinessAddress.setState(state.getText().toString());
            List<ChannelPartnerBusinessAddress> list1 = new ArrayList<>();
            list1.add(channelPartnerBusinessAddress);
            ListOfChannelPartnerBusinessAddress listOfChannelPartnerBusinessAddress = new ListOfChannelPartnerBusinessAddress();
            listOfChannelPartnerBusinessAddress.setChannelPartnerBusinessAddress(list1);
            // The arguments are positional, so their order must match the
            // ChannelPartnerMobileRequest constructor. GST is upper-cased and passed twice, PAN is
            // upper-cased, parentOrgName comes from the pin code lookup, and the parent dealer
            // text is "" when the answer is "N".
            ChannelPartnerMobileRequest channelPartnerMobile = new ChannelPartnerMobileRequest("Dealer",divisionTypeAtv.getText().toString(), gst.getText().toString().toUpperCase(),p_email.getText().toString(),"",
                    p_mobile.getText().toString(),p_name.getText().toString(),pan.getText().toString().toUpperCase(),"","","Dealer", gst.getText().toString().toUpperCase(),parentOrgName,subDealer.getText().toString(),
                    parentDealerEt.getText().toString(), listOfChannelPartnerBusinessAddress, listOfContactDetails);
            ListOfUPBGEAIChannelPartnerCopyRequest listOfUPBGEAIChannelPartnerCopyRequest = new ListOfUPBGEAIChannelPartnerCopyRequest();
            listOfUPBGEAIChannelPartnerCopyRequest.setChannelPartnerMobile(channelPartnerMobile);
            DRRequestSMessage drRequestSMessage = new DRRequestSMessage();
            drRequestSMessage.setIntObjectFormat("Siebel Hierarchical");
            drRequestSMessage.setIntObjectName("UPBG EAI Channel Partner Mobile");
            drRequestSMessage.setMessageType("Integration Object");
            drRequestSMessage.setListOfUPBGEAIChannelPartnerCopy(listOfUPBGEAIChannelPartnerCopyRequest);

            DRRequestBody body1 = new DRRequestBody();
            body1.setSiebelMessage(drRequestSMessage);

            DRRequest drRequest = new DRRequest();
            drRequest.setBody(body1);

            Gson gson = new Gson();
            String json = gson.toJson(drRequest);
            String base64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
            //convert to iso-8859-1
            try {
                base64 = new String( json.getBytes( "UTF-8" ), "ISO-8859-1" );

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // The reply is handled in processFinishInsertPartner, which hides the progress frame
            // shown above.
            myHttpInsertPartner.execute("https://api.northwind.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/InsertPartner", base64,CONST.DEALER_REGISTRATION_AUTH);

        }
    }
    /** To display response of insertPartner api call
     */
    @Override
    public void processFinishInsertPartner(String Output) {
        // Error texts from the server are matched by substring to the field they concern. An empty
        // error counts as success only if a dealer code (CSN) came back.
        progressFrame.setVisibility(View.GONE);
        myHttpInsertPartner= new MyHttpInsertPartner( this);
        if(Output.equalsIgnoreCase("success")){
            if(res.getError().equalsIgnoreCase("")) {
                if(res.getSiebelMessage().getChannelPartnerMobile().getCSN()!= null)
                    alertDisplay("You have been successfully registered as a Northwind Dealer. Your Dealer Code is: "+ res.getSiebelMessage().getChannelPartnerMobile().getCSN()+". Your credentials will be sent on your registered mobile and email address from crm@northwind.example in a few minutes.");

                else
                    Toast.makeText(getApplicationContext(), "Dealer code Not generated. Try again", Toast.LENGTH_SHORT).show();
            }
            else if(res.getError().contains("bounded picklist for the field 'Postal Code' in")){
                pin_code.setBackgroundResource(R.drawable.error_fields_background);
                focusOnView(pin_code);
                Toast.makeText(this, "Enter valid pin code", Toast.LENGTH_SHORT).show();
            }
            else if(res.getError().contains("GST Number amd Pincode")){
                gst.setBackgroundResource(R.drawable.error_fields_background);
                focusOnView(gst);
                alertDisplay("ERROR: State Code (first 2 digits) in GST No. not associated with entered Pin-Code");

            }
            else if(res.getError().contains("GST Number amd PAN")) {
                gst.setBackgroundResource(R.drawable.error_fields_background);
                focusOnView(gst);
                alertDisplay("ERROR: PAN No. in GST No. doesn't match with the entered PAN No.");
            }
            else if(res.getError().contains("UPBG Parent Dealer Picklist")){
                parentDealerEt.setBackgroundResource(R.drawable.error_fields_background);
                focusOnView(parentDealerEt);
                alertDisplay("ERROR: Wrong Parent Dealer Code Entered");
            }
            else if(res.getError().equalsIgnoreCase("PAN and GST Already Associated with another Partner.")){
                gst.setBackgroundResource(R.drawable.error_fields_background);
                pan.setBackgroundResource(R.drawable.error_fields_background);
                focusOnView(pan);
                alertDisplay("ERROR: PAN and GST Already Associated with another Partner.");
            }
            else if(res.getError().contains("Street Address 2")){
                str_addr2.setBackgroundResource(R.drawable.error_fields_background);
                focusOnView(str_addr2);
                alertDisplay("ERROR: Address already registered with another dealer");
            }
            else if(res.getError().contains("SBL-DAT-00215")){
                // count starts at 2, so the first two occurrences resubmit the same form, lowering
                // it to 1 and then 0, and the third gives up with a toast.
                if(count == 0){
                    Toast.makeText(activity, "Network Error. Try Again Later",Toast.LENGTH_SHORT).show();
                }else {
                    count--;
                    createRequest();
                }
            }
            else {
                Toast.makeText(this,"Some error occurred. Please try again",Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // On a non-success status the raw status text is shown as a toast.
            Toast.makeText(getApplicationContext(),Output,Toast.LENGTH_SHORT).show();
        }

    }

/***method to display custom dialog*/
    private void alertDisplay(String message){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The no-internet message and any text containing "ERROR" only close the dialog, leaving
        // the form for correction. Every other message closes the screen on Ok, which is how the
        // success message ends the flow.
        if(message.equalsIgnoreCase(getResources().getString(R.string.checkInternet))) {
            alertDialogBuilder.setMessage(message)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    });
        }
        else if(message.contains("ERROR")){
            alertDialogBuilder.setMessage(message)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    });
        }
        else{
            alertDialogBuilder.setMessage(message)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                            arg0.dismiss();
                        }
                    });
        }

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // The dialog ignores taps outside it, so the user has to press Ok.
        alertDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onBackPressed() {
        // Pending insert and division-type requests are cancelled so their callbacks do not touch
        // a finishing activity.
        super.onBackPressed();
        myHttpInsertPartner.cancel(true);
        myHttpProductLOV.cancel(true);
        finish();
    }

    @Override
    public void onSuccess(String url, String responseString, String tag) {
        // Progress is hidden for every MyHttpCall reply, but only a reply carrying the
        // existence-check tag is processed further.
        hideProgressDialog();
        if (tag.equals(CHECK_PARTNER_EXIST)) {
            checkGSTPartner(responseString);
        }
    }

    /**
     * Any "Status" other than "Not Registered", in any case, counts as an existing partner: PAN
     * and GST are cleared and focus returns to PAN. Only "Not Registered" goes on to the GST
     * lookup. A reply without "Status", or one that cannot be parsed, shows a toast.
     */
    private void checkGSTPartner(String responseString) {
        try {
            JSONObject response = new JSONObject(responseString);
            if (response.has("Status")) {
                if (!response.getString("Status").equalsIgnoreCase("Not Registered")) {
                    pan.requestFocus();
                    gst.setText("");
                    // Clearing PAN also fires the PAN watcher, which clears GST again and sets
                    // temp back for fresh entry.
                    pan.setText("");
                    alertDisplay("ERROR: PAN and GST Already Associated with another Partner.");
                } else {
                    callGSTAPI();
                }
            } else {
                showToast("Server error");
            }
        } catch (JSONException e) {
            showToast(e.getMessage());
            e.printStackTrace();
        }
    }

    private void callGSTAPI() {
        showProgressDialog();
        // An "error" flag that is true rejects the number. Otherwise data.sts must be "Active"
        // before updateList runs; any other status is shown, for example "ERROR: Your GST Number
        // has been Cancelled". On failure only the progress is hidden, and myState keeps its
        // earlier value.
        serverCalls.callGST(gst.getText().toString(), new Interfaces.OnResult<JsonElement>() {
            @Override
            public void onSuccess(JsonElement result) {
                try {
                    JSONObject response = new JSONObject(result.toString());
                    if (response.has("error") && response.getBoolean("error")) {
                        gst.setText("");
                        alertDisplay("ERROR: Invalid GST Number!!");
                    } else {
                        JSONObject jsonObject = response.getJSONObject("data");
                        String resSts = jsonObject.getString("sts");
                        if (resSts.equalsIgnoreCase("Active")) {
                            updateList(response);
                        } else {
                            gst.setText("");
                            alertDisplay("ERROR: Your GST Number has been "+ resSts);
                        }
                    }
                } catch (JSONException e) {
                    showToast("Server error");
                    e.printStackTrace();
                }

                // Runs after both the success and the parse-error paths, so the progress indicator
                // never stays up after a reply.
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Sets myState from data.pradr.addr.stcd, which checkValidState later compares as text with
     * the pin code row's state. It also fills in the trade name and locks it so the name sent is
     * the looked-up one. If any key is missing, parsing stops at that point with a toast.
     */
    private void updateList(JSONObject result) {
        try {
            if (result.has("data")) {
                JSONObject data = result.getJSONObject("data");
                // state code of the principal place of business
                JSONObject pradr = data.getJSONObject("pradr");
                JSONObject addr = pradr.getJSONObject("addr");
                myState = addr.getString("stcd");

                // showing the data from api to update the detail in the form...

                p_name.setText(data.getString("tradeNam"));
                // Locked so that the registered trade name is not edited before submission.
                p_name.setEnabled(false);

            }
        } catch (JSONException e) {
            showToast("Server error");
            e.printStackTrace();
        }
    }


}
