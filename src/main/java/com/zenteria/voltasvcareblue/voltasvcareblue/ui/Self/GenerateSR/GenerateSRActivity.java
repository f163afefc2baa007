/*
 * Builds a screen on which a signed-in dealer raises a stock-repair service request for one
 * product. The product's group, capacity, serial and type come in through the launching intent. At
 * start it fires two lookups whose replies come back through the callback methods:
 * processFinishDuplicateLOV fills the duplicate-reason choices and processFinish fills the symptom
 * choices. Submitting needs a symptom, an appointment date in the allowed window and at least one
 * photo; the reply arrives in processFinishGenerateSR, which either hands the photos to a
 * background work request under the new SR number or, for a duplicate, loops through a
 * confirmation and reason dialog into a second submission. While a request is in flight, the
 * progress overlay and isBackClicked block navigation.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.ButterKnife;

import com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request.GenerateSRRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request.GenerateSRRequestBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request.GenerateSRRequestSiebelMessage;
import com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request.ListOfUPBGServiceRequestRestInsertAPIBO;
import com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request.Response.GenerateSRResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request.UPBGServiceRequestRestAPIBCRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.ItemData;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpGenerateSR;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpProductLOV;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVProductRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVProductRequestBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVProductRequestSM;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVUPBGListOfValuesRestAPIBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.ListOfUPBGListValuesRestIO;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Response.LOVProductResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Response.LOVResponseUPBGListOfValuesRestAPIBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.SpinnerAdapter;
import com.zenteria.voltasvcareblue.voltasvcareblue.duplicateLOV.MyHttpDuplicateLOV;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.sessionConfig.SessionConfig;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.Repo.ProductRepo;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.ProductList.ProductDetailsDisplayActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.Utility;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.CONST;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class GenerateSRActivity extends AppCompatActivity implements ImageAdapter.ImageClickListener, MyHttpGenerateSR.AsyncResponse, MyHttpProductLOV.AsyncResponse, MyHttpDuplicateLOV.AsyncResponse {

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a camera
     * capture from a gallery pick.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int SELECT_FILE = 1;
    /**
     * Holds the SR number of the last successful submission; processFinishGenerateSR sets it
     * before queuing the attachments.
     */
    public static String SRString = "";
    AutoCompleteTextView symptomAtv;
    TextView pickDate_tv;
    FrameLayout progressLayout;
    ProgressBar progressBar;
    TextView imageCount;
    EditText serial_no;
    TextView selectImage_tv;
    ImageView back;
    /**
     * Replaced by a new ImageAdapter every time the photo lists change, instead of being updated
     * in place.
     */
    @SuppressLint("StaticFieldLeak")
    public static RecyclerView.Adapter adapter;
    EditText comments;
    Button generateSr_btn;
    public static RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Parallel to imageList: entry i here is the Base64 JPEG sent for the drawable at index i
     * there. Every add and remove touches both lists at the same index, so their sizes always
     * match. Being static, both lists outlive this screen until clearFields empties them.
     */
    public static List<AttachmentData> imageList2 = new ArrayList<>();
    /**
     * Preview drawables shown in the horizontal list and in the enlarged view, indexed the same as
     * imageList2.
     */
    public static List<BitmapDrawable> imageList = new ArrayList<>();
    ConstraintLayout view;
    ImageView enlargedImage;

    private DatePickerDialog.OnDateSetListener mDateListener;
    MyHttpGenerateSR myHttpGenerateSR;
    MyHttpDuplicateLOV myHttpDuplicateLOV;
    /**
     * Shared reply holder; processFinishGenerateSR reads the SR number and error message from here
     * rather than from its string argument.
     */
    GenerateSRResponse res = GenerateSRResponse.getGenerateSRResponse();
    Bundle bundle;
    /**
     * Shared reply holder for the symptom lookup, read by processFinish and initSymptomList.
     */
    LOVProductResponse responseOfLOV = LOVProductResponse.getLovProductResponse();
    MyHttpProductLOV myHttpProductLOV;
    String imgString = "";
    final Activity activity = this;
    private ArrayList<String> symptomList = new ArrayList<>();
    ArrayAdapter<String> symptomAdapter;
    /**
     * startdate keeps the last picked day as day/month/year and is what the date field shows.
     */
    String userChosenTask = "", startdate;
    private String profilePhoto = "";
    private Bitmap profileBitmap;
    ProductRepo productRepo = ProductRepo.getProductRepo();


    /**
     * Filled from the intent extras in onCreate; type also filters the symptom lookup, so it must
     * be read before createRequestLOV runs.
     */
    String group = "", capacity = "", sno = "", type = "", PickTime = "", externalSrNo;
    final public static int PERMISSION_GRANT_CODE = 1;

    @Inject
    SharedPrefferenceModel mySharedPreferences;
    private final SessionConfig sessionConfig = MyApplication.getInstance().getSingleInstance().getSessionConfig();
    /**
     * Gates the system back key in onBackPressed: false while a request is running, true again
     * once a reply is handled or the screen resumes.
     */
    Boolean isBackClicked = false;
    private Dialog duplicateSRDialog;
    /**
     * Entry 0 is always the placeholder "Select Duplicate Reason"; fetched or fallback reasons are
     * appended after it, and the reason dialog rejects the placeholder.
     */
    private ArrayList<ItemData> duplicateReasonList;
    /**
     * True when the screen was opened from product registration; leaving then also opens the
     * product details screen.
     */
    Boolean fromRegisterProduct = false;

    /**
     * -1 is DialogInterface.BUTTON_POSITIVE, so only "Yes" in the duplicate warning opens the
     * reason dialog and "No" just closes it.
     */
    DialogInterface.OnClickListener duplicateSrListener = (dialog, which) -> {
        if (which == -1) {
            showCustomAlert();
        }
    };

    /**
     * Binds the views, starts the duplicate-reason and symptom lookups, and wires every listener.
     * Order matters: myHttpDuplicateLOV and back must exist before getDuplicateSrValues, and the
     * extras must be read before createRequestLOV, which filters by type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generate_sr_screen);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Keeps the keyboard closed on entry. The injection that follows fills
        // mySharedPreferences, which the request builders read for login name, account, address
        // and auth.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((MyApplication)getApplication() ).getAppComponent().injectGenerateSRScreen(this);
        symptomAtv = findViewById(R.id.symptom_atv);
        pickDate_tv = findViewById(R.id.pick_date_tv);
        progressLayout = findViewById(R.id.progress_frame);
        progressBar = findViewById(R.id.progress_bar);
        // A clickable, focusable overlay swallows touches on the form beneath it while the
        // progress bar shows.
        progressLayout.setClickable(true);
        progressLayout.setFocusable(true);
        imageCount = findViewById(R.id.ImageListCount);
        serial_no = findViewById(R.id.serial_number_et);
        selectImage_tv = findViewById(R.id.textView4);
        back = findViewById(R.id.backImage_generateSR);
        comments = findViewById(R.id.comments_et);
        generateSr_btn = findViewById(R.id.generateSR_Btn);
        recyclerView = findViewById(R.id.image_container_rv);
        view = findViewById(R.id.imageDisplayView);
        enlargedImage = findViewById(R.id.enlargedImage);
        // Photos are laid out in one horizontal row.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The photo row and the enlarged-image panel stay hidden until a photo is added or tapped.
        recyclerView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        myHttpGenerateSR = new MyHttpGenerateSR(this);
        myHttpDuplicateLOV = new MyHttpDuplicateLOV(this);
        // Seeds the placeholder before the lookup so that fetched reasons land after index 0.
        duplicateReasonList = new ArrayList<>();
        duplicateReasonList.add(new ItemData("Select Duplicate Reason"));
        getDuplicateSrValues();

        // getBoolean gives false when the extra is missing, so the screen then behaves as if
        // opened from elsewhere.
        bundle = getIntent().getExtras();
        group = bundle.getString("Group");
        capacity = bundle.getString("Capacity");
        sno = bundle.getString("sno");
        type = bundle.getString("Type");
        fromRegisterProduct = bundle.getBoolean("fromRegisterProduct");
        serial_no.setText(sno);
        // The symptom lookup's reply arrives in processFinish.
        createRequestLOV();

        symptomAtv.setDropDownVerticalOffset(8);
        symptomAtv.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_card));

        // Threshold 0 with WRAP_CONTENT height shows the whole symptom list on a tap, even before
        // anything is typed.
        symptomAtv.setOnClickListener(v -> {
            symptomAtv.setThreshold(0);
            symptomAtv.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            symptomAtv.setAdapter(symptomAdapter);
            symptomAtv.showDropDown();
        });

        // Runs on both gaining and losing focus and opens the dropdown either way.
        symptomAtv.setOnFocusChangeListener((v, hasFocus) -> {
            symptomAtv.setThreshold(0);
            symptomAtv.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            symptomAtv.setAdapter(symptomAdapter);
            symptomAtv.showDropDown();
        });

        // Leaves the screen, first opening product details when it came from registration. It then
        // empties the shared photo lists and cancels all three lookups so that no late reply
        // reaches this closed screen.
        back.setOnClickListener(v -> {

            if(fromRegisterProduct) {
                Intent intent = new Intent(getApplicationContext(), ProductDetailsDisplayActivity.class);
                GenerateSRActivity.this.startActivity(intent);
            }
            finish();
            clearFields();
            myHttpProductLOV.cancel(true);
            myHttpGenerateSR.cancel(true);
            myHttpDuplicateLOV.cancel(true);

        });
        view.setOnClickListener(v -> view.setVisibility(View.GONE));
        // Offers two sources: the positive button opens the camera and the negative button opens
        // the gallery. Taps outside close the dialog.
        selectImage_tv.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Choose Image from Gallery or Capture Image")
                    .setCancelable(false)
                    .setPositiveButton("Camera", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The camera opens only when Utility.checkPermission reports true;
                            // userChosenTask records the choice so onRequestPermissionsResult can
                            // resume it.
                            boolean result = Utility.checkPermission(GenerateSRActivity.this);
                            Log.e("RESULT", String.valueOf(result));
                            if (result) {
                                userChosenTask = "Take Photo";
                                Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                                cameraIntent();
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("Gallery", (dialog, which) -> {
                        // Gallery access first needs storage permission; without it a permission
                        // request is made instead, and the picker is not opened on this tap.
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), ("android.permission.WRITE_EXTERNAL_STORAGE")) == PackageManager.PERMISSION_GRANTED) {
                            boolean result = Utility.checkPermission(this);
                            if (result) {
                                galleryIntent();
                                userChosenTask = "Choose from Library";
                            }
                            dialog.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION_GRANT_CODE);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
            alert.setCanceledOnTouchOutside(true);

        });
        // Opens a date picker preset to today; mDateListener, assigned further down, runs when the
        // user confirms. It is assigned before any tap can occur.
        pickDate_tv.setOnClickListener(v -> {
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dialog = new DatePickerDialog(
                    GenerateSRActivity.this,
                    android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                    mDateListener,
                    year, month, day);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

        });

        // DatePicker months count from 0, so 1 is added. Values are not zero-padded: day 5 with
        // month index 2 shows as "5/3/" plus the year, which getDate still parses.
        mDateListener = (datePicker, year, month, day) -> {
            month = month + 1;
            startdate = day + "/" + month + "/" + year;
            String date = startdate;
            pickDate_tv.setText(date);
        };

        // Checks run in order and stop at the first failure: a picked date, at least one photo, a
        // date inside getDate's window, then a non-empty symptom.
        generateSr_btn.setOnClickListener(v -> {
            if (pickDate_tv.getText().toString().equalsIgnoreCase(""))
                Toast.makeText(this, "Please Pick Date of Appointment", Toast.LENGTH_SHORT).show();
            else if (imageList.isEmpty())
                Toast.makeText(this, "Please Select Images", Toast.LENGTH_SHORT).show();
            else if (getDate(String.valueOf(pickDate_tv.getText())).equalsIgnoreCase("fail")) {
                Toast.makeText(this, "Appointment Date should be within 6 days from tomorrow", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(symptomAtv.getText().toString())) {
                Toast.makeText(activity, "Symptom field cannot be left blank", Toast.LENGTH_SHORT).show();
            } else {
                // Disabling the button blocks a second submission until a reply, a missing
                // connection or onResume enables it again.
                generateSr_btn.setEnabled(false);
                generateSRRequest();
            }

        });


    }

    /**
     * Builds the duplicate-reason dialog afresh on each call, dismissing any earlier one first so
     * that only one exists. On a valid choice it hides the dialog and resends the request with the
     * reason and remarks.
     */
    private void showCustomAlert() {

        if (duplicateSRDialog != null)
            duplicateSRDialog.dismiss();
        duplicateSRDialog = new Dialog(activity);
        duplicateSRDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        duplicateSRDialog.setCancelable(false);
        duplicateSRDialog.setContentView(R.layout.duplicae_sr_layout);

        // The spinner lists duplicateReasonList as loaded so far, so reasons still arriving when
        // this runs are not shown.
        Spinner duplicateReasonSpinner = duplicateSRDialog.findViewById(R.id.selectTechnicianSpinner);
        EditText duplicateRemarksET = duplicateSRDialog.findViewById(R.id.duplicateRemarksET);
        Button btn = duplicateSRDialog.findViewById(R.id.proceed_btn);

        SpinnerAdapter siebelStatusSpinnerAdapter = new SpinnerAdapter(
                GenerateSRActivity.this,
                R.layout.spinner_status_item,
                R.id.txt,
                duplicateReasonList);
        duplicateReasonSpinner.setAdapter(siebelStatusSpinnerAdapter);

        duplicateSRDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        duplicateSRDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        duplicateSRDialog.show();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The reason is read from the selected ItemData, so position 0 gives back the
                // placeholder text, which the next check rejects.
                String duplicateReason = ((ItemData) duplicateReasonSpinner.getSelectedItem()).getText();
                String duplicateRemarks = duplicateRemarksET.getText().toString();
                // Remarks are required only for "Other Reason"; any other real reason goes through
                // with empty remarks.
                if (duplicateReason.equals("Select Duplicate Reason")) {
                    Toast.makeText(GenerateSRActivity.this, "Select duplicate reason to proceed", Toast.LENGTH_SHORT).show();
                } else if (duplicateReason.equals("Other Reason") && duplicateRemarks.equals("")) {
                    Toast.makeText(GenerateSRActivity.this, "Enter duplicate remarks to proceed", Toast.LENGTH_SHORT).show();
                } else {
                    // hide keeps the dialog object, so processFinishGenerateSR can show it again
                    // if the duplicate submission fails.
                    duplicateSRDialog.hide();
                    generateDuplicateSRRequest(duplicateReason,duplicateRemarks);
                }

            }
        });

    }

    private void timePicker() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, android.R.style.Theme_Holo_Dialog, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String hr;
                String min;
                if (hourOfDay < 10) {
                    hr = "0" + hourOfDay;
                } else
                    hr = String.valueOf(hourOfDay);

                if (minute < 10)
                    min = "0" + minute;
                else
                    min = String.valueOf(minute);

                PickTime = hr + ":" + min + ":00";
                pickDate_tv.setText(startdate + " " + PickTime);
            }
        }, hour, minute, true);

        timePickerDialog.show();
    }

    /**
     * Builds an external SR id from the login name followed by the current local time as a
     * 14-digit yyyyMMddHHmmss stamp. Two calls by the same login within one second give the same
     * id.
     */
    private String getExternalSrNo() {

        String srStart = mySharedPreferences.getLoginName();
        String maxId = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        maxId = srStart + dateFormat.format(new Date());

        return maxId;
    }

    /**
     * Sends the service request built from the form and the intent extras; the reply lands in
     * processFinishGenerateSR. A fresh MyHttpGenerateSR is made so each submission runs on an
     * unused instance.
     */
    private void generateSRRequest() {

        myHttpGenerateSR = new MyHttpGenerateSR(this);
        if (!Constant.checkInternetConnection(this)) {
            generateSr_btn.setEnabled(true);
            Toast.makeText(this, getResources().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
        } else {
            // Locks both the back arrow and the back key until the reply is handled.
            back.setEnabled(false);
            isBackClicked = false;
            progressLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            // Each attempt gets a new external id and keeps it in externalSrNo.
            externalSrNo = getExternalSrNo();
            // getDate is called again here; the button handler already checked that it is not
            // "fail", so this yields the month/day/year form.
            UPBGServiceRequestRestAPIBCRequest upbgServiceRequestRestAPIBCRequest = new UPBGServiceRequestRestAPIBCRequest(
                    externalSrNo,
                    "0",
                    "Stock Repairs",
                    sno.toUpperCase(),
                    "Technical",
                    group,
                    "",
                    mySharedPreferences.getAccountId(),
                    "General",
                    mySharedPreferences.getAddressId(),
                    "",
                    "",
                    symptomAtv.getText().toString(),
                    getDate(pickDate_tv.getText().toString()),
                    "Open",
                    type,
                    capacity,
                    comments.getText().toString(),
                    "Pre-Sales",
                    "Dealer App"
            );

            ListOfUPBGServiceRequestRestInsertAPIBO listOfUPBGServiceRequestRestInsertAPIBO = new ListOfUPBGServiceRequestRestInsertAPIBO(upbgServiceRequestRestAPIBCRequest);
            GenerateSRRequestSiebelMessage siebelMessage = new GenerateSRRequestSiebelMessage(
                    "Integration Object",
                    "UPBGSRValRestAPIIO",
                    "Siebel Hierarchical",
                    listOfUPBGServiceRequestRestInsertAPIBO
            );
            // The request is nested request → body → message → list → single record; the body's
            // first argument is left empty.
            GenerateSRRequestBody body = new GenerateSRRequestBody("", siebelMessage);
            GenerateSRRequest req = new GenerateSRRequest(body);
            String json = new Gson().toJson(req);
            String data = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
            try {
                // The UTF-8 bytes are turned into a string with one character per byte, so writing
                // it back as ISO-8859-1 reproduces those UTF-8 bytes exactly.
                data = new String(json.getBytes("UTF-8"), "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.e("Request", json);
            // Uses the logged-in user's auth value from shared preferences.
            myHttpGenerateSR.execute("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/ValidateSR", data, mySharedPreferences.getAuth());
        }

    }

    /**
     * Dismisses the reason dialog so it does not stay attached to a stopped window.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (duplicateSRDialog != null)
            duplicateSRDialog.dismiss();
    }

    /**
     * Asks for the list of duplicate reasons with a body of the form
     * {"body":{"Entity":"QuerySRDupReasonLOV"}}. The reply goes to processFinishDuplicateLOV.
     * Without a connection it only shows a toast, so duplicateReasonList keeps just its
     * placeholder.
     */
    private void getDuplicateSrValues() {

        if (!Constant.checkInternetConnection(this)) {
            Toast.makeText(this, getResources().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
        } else {
            back.setEnabled(false);
            isBackClicked = false;
            progressLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            JsonObject root = new JsonObject();

            JsonObject bjo = new JsonObject();
            bjo.addProperty("Entity", "QuerySRDupReasonLOV");
            root.add("body",bjo);

            String jsonSubmit = new Gson().toJson(root);
            String data = Base64.encodeToString(jsonSubmit.getBytes(), Base64.NO_WRAP);
            try {
                data = new String(jsonSubmit.getBytes("UTF-8"), "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.e("Request", jsonSubmit);


            // Authenticates with the fixed CONST value rather than the user's auth, unlike the
            // other two requests.
            myHttpDuplicateLOV.execute("https://api.service.example/siebel/v1.0/service/UPBGAppAPI/Dispatch", data, CONST.DEALER_REGISTRATION_AUTH);
        }
    }

    /**
     * Same request as generateSRRequest with the same 20 leading fields, plus the chosen duplicate
     * reason and remarks as two trailing arguments. It is sent only from the reason dialog after a
     * "Duplicate SR" error. A new external id is generated for this attempt as well.
     */
    private void generateDuplicateSRRequest(String dupReason,String dupRemarks) {

        myHttpGenerateSR = new MyHttpGenerateSR(this);
        if (!Constant.checkInternetConnection(this)) {
            generateSr_btn.setEnabled(true);
            Toast.makeText(this, getResources().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
        } else {
            back.setEnabled(false);
            isBackClicked = false;
            progressLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            externalSrNo = getExternalSrNo();
            UPBGServiceRequestRestAPIBCRequest upbgServiceRequestRestAPIBCRequest = new UPBGServiceRequestRestAPIBCRequest(
                    externalSrNo,
                    "0",
                    "Stock Repairs",
                    sno.toUpperCase(),
                    "Technical",
                    group,
                    "",
                    mySharedPreferences.getAccountId(),
                    "General",
                    mySharedPreferences.getAddressId(),
                    "",
                    "",
                    symptomAtv.getText().toString(),
                    getDate(pickDate_tv.getText().toString()),
                    "Open",
                    type,
                    capacity,
                    comments.getText().toString(),
                    "Pre-Sales",
                    "Dealer App",
                    dupReason,
                    dupRemarks
            );

            ListOfUPBGServiceRequestRestInsertAPIBO listOfUPBGServiceRequestRestInsertAPIBO = new ListOfUPBGServiceRequestRestInsertAPIBO(upbgServiceRequestRestAPIBCRequest);
            GenerateSRRequestSiebelMessage siebelMessage = new GenerateSRRequestSiebelMessage(
                    "Integration Object",
                    "UPBGSRValRestAPIIO",
                    "Siebel Hierarchical",
                    listOfUPBGServiceRequestRestInsertAPIBO
            );
            GenerateSRRequestBody body = new GenerateSRRequestBody("", siebelMessage);
            GenerateSRRequest req = new GenerateSRRequest(body);
            String json = new Gson().toJson(req);
            String data = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
            try {
                data = new String(json.getBytes("UTF-8"), "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.e("Request", json);
            myHttpGenerateSR.execute("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/ValidateSR", data, mySharedPreferences.getAuth());
        }

    }


    /**
     * Resets the date field and empties both static photo lists together, keeping them the same
     * length, then rebinds a new adapter so the row shows no photos.
     */
    private void clearFields() {

        pickDate_tv.setText("");
        pickDate_tv.setHint("Pick Date");
        imageList.clear();
        imageList2.clear();
        adapter = new ImageAdapter(imageList, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }
    /**
     * Lets the user choose any image through the system chooser; the result comes back with
     * SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Resumes the picker recorded in userChosenTask, but only for request code 123 and only when
     * both of the first two results are granted (0 is PERMISSION_GRANTED).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == 0 && grantResults[1] == 0) {
            if (userChosenTask.equals("Take Photo")) {
                cameraIntent();
            } else if (userChosenTask.equals("Choose from Library")) {
                galleryIntent();
            }
        }
    }

    /**
     * Starts the camera without an output file, so the result carries only the small bitmap in the
     * "data" extra.
     */
    final void cameraIntent() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Cancelled or failed picks (resultCode not RESULT_OK) are ignored, and no photo is added.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    /**
     * Turns the camera thumbnail into a JPEG at quality 70 and Base64-encodes it without line
     * breaks for upload. The encoded copy goes into imageList2 and a drawable of the bitmap into
     * imageList, then the row and the "Image Count" label are refreshed.
     */
    private void onCaptureImageResult(Intent data)
    {
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        if (thumbnail != null) {
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 70, baos);

        }
        imgString = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);

        // Names the attachment after the current millisecond, for example 1700000000000.jpg, and
        // tags its source as Camera.
        imageList2.add(new AttachmentData(imgString, System.currentTimeMillis() + ".jpg", "Camera"));
        profileBitmap = thumbnail;
        imageList.add(new BitmapDrawable(getResources(), thumbnail));
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new ImageAdapter(imageList, this);
        recyclerView.setAdapter(adapter);
        imageCount.setText("Image Count: " + imageList2.size());
        adapter.notifyDataSetChanged();


    }

    /**
     * Loads the chosen image at full size through the content resolver and compresses it to JPEG
     * at quality 70. The encoded copy goes into imageList2 and a preview into imageList.
     */
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        if (data != null) {
            try {
                Context context = getApplicationContext();
                if (context != null) {
                    bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Nothing to add when the selected file could not be read as an image
        if (bm == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 70, baos);

        imgString = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);

        imageList2.add(new AttachmentData(imgString, System.currentTimeMillis() + ".jpg", "Gallery"));
        // The preview is decoded back from the compressed bytes, so it shows the same quality-70
        // image that will be uploaded.
        Bitmap immagex = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
        profileBitmap = immagex;
        imageList.add(new BitmapDrawable(getResources(), immagex));
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new ImageAdapter(imageList, this);
        recyclerView.setAdapter(adapter);
        imageCount.setText("Image Count: " + imageList2.size());
        adapter.notifyDataSetChanged();

    }

    /**
     * Shows the tapped photo full size; a tap on the panel hides it again.
     */
    @Override
    public void onImageClick(int postion) {
        view.setVisibility(View.VISIBLE);
        enlargedImage.setImageDrawable(imageList.get(postion));
    }

    /**
     * Asks for confirmation before deleting. "YES" removes the same index from both lists to keep
     * them aligned, then rebuilds the adapter and the count; "NO" only closes the dialog.
     */
    @Override
    public void onCancelClick(final int index) {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("Do you want to delete the image")
                .setCancelable(false)
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                imageList.remove(index);
                                imageList2.remove(index);
                                adapter = new ImageAdapter(imageList, GenerateSRActivity.this);
                                recyclerView.setAdapter(adapter);
                                imageCount.setText("Image Count: " + imageList2.size());
                                adapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        alert.setCanceledOnTouchOutside(true);

    }

    /**
     * Parses a day/month/year string, which SimpleDateFormat turns into midnight local time of
     * that day. It accepts the date only when that midnight falls after now and before now plus 6
     * days. 6*24*60*60*1000 is 518,400,000 ms, which still fits in an int.
     */
    public String getDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date date1 = null;
        try {
            date1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long dateL=date1.getTime();
        // Today's midnight is already past, so today fails. Tomorrow's midnight passes. The
        // midnight six days ahead is 6 days minus the time elapsed today from now, so it passes
        // except exactly at midnight. Seven days ahead always fails. An accepted value is returned
        // as zero-padded month/day/year, so "5/3/" plus a year becomes "03/05/" plus that year.
        if ((dateL > System.currentTimeMillis()) && (dateL < (System.currentTimeMillis() + 6 * 24 * 60 * 60 * 1000))) {
            sdf.applyPattern("MM/dd/yyyy");
            String date2 = sdf.format(date1);
            return date2;
        } else {
            return "fail";
        }
    }

    /**
     * The back key does nothing while a request is pending, that is while isBackClicked is false.
     * Otherwise it leaves, clears the shared photo lists and cancels the symptom and submit tasks.
     */
    @Override
    public void onBackPressed() {
        if (isBackClicked) {
            super.onBackPressed();
            clearFields();
            myHttpProductLOV.cancel(true);
            myHttpGenerateSR.cancel(true);
        }
    }


    /**
     * Handles the submit reply. An accepted reply with an SR number queues the attachments through
     * updateImage and shows a confirmation that must be acknowledged. Any error unlocks the
     * screen, shows the message and may lead into the duplicate-reason flow. The button is enabled
     * again first and the task object renewed, so a retry can be sent on either path.
     */
    @Override
    public void processFinishGenerateSR(String output) {
        generateSr_btn.setEnabled(true);
        myHttpGenerateSR=new MyHttpGenerateSR(this);

        // Success is judged from the fields of res; a failed call (no reply parsed) carries its
        // status there as the error. An empty error message means the request was accepted.
        if (!output.equalsIgnoreCase("success"))
            res.setErrorMessage(output);
        if (res.getErrorMessage().equalsIgnoreCase("")) {
            // Attachments are queued and the confirmation dialog below is shown only when an SR
            // number came back.
            if (!(res.getSiebelMessage().getUPBGServiceRequestRestAPIBC().getSRNumber().equalsIgnoreCase(""))) {
                SRString=res.getSiebelMessage().getUPBGServiceRequestRestAPIBC().getSRNumber();
                // The progress overlay stays up here; updateImage hides it once the work request
                // is queued.
                updateImage(SRString);
            } else {

                Toast.makeText(this, "SR No. Not Generated", Toast.LENGTH_SHORT).show();
                progressLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                back.setEnabled(true);
                isBackClicked = true;
                return;
            }
            // The confirmation cannot be dismissed by back or outside taps; only "Ok" finishes the
            // screen.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage("SR Number: " + res.getSiebelMessage().getUPBGServiceRequestRestAPIBC().getSRNumber() + " Generated").
                    setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            back.setEnabled(true);
                            isBackClicked = true;
                            clearFields();

                            // Mirrors the back-arrow behaviour, returning to product details when
                            // the screen came from registration.
                            if(fromRegisterProduct) {
                                Intent intent = new Intent(getApplicationContext(), ProductDetailsDisplayActivity.class);
                                GenerateSRActivity.this.startActivity(intent);
                            }

                            finish();
                        }
                    });
            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);
        } else {
            // The error branch unlocks navigation so the user can fix the form or leave.
            progressLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            isBackClicked = true;
            back.setEnabled(true);

            Toast.makeText(this, res.getErrorMessage(), Toast.LENGTH_SHORT).show();

            // Shows the previously hidden reason dialog again after a failed duplicate submission,
            // so the user can change the reason or remarks.
            if(duplicateSRDialog!=null)
                duplicateSRDialog.show();

            // The error text is matched by substring; only a message containing "Duplicate SR"
            // offers the chance to resubmit with a reason.
            if (res.getErrorMessage().contains("Duplicate SR")) {
                new AlertDialog.Builder(this)
                        .setMessage("You are trying to create a duplicate SR.\nDo you want to proceed ?")
                        .setPositiveButton("Yes", duplicateSrListener)
                        .setNegativeButton("No", duplicateSrListener)
                        .setCancelable(false)
                        .show();
            }
        }

    }

    /**
     * Unlocks the button and navigation on every resume, including the return from the camera or
     * gallery.
     */
    @Override
    protected void onResume() {
        super.onResume();
        generateSr_btn.setEnabled(true);
        back.setEnabled(true);
        isBackClicked=true;
    }

    /**
     * Stores the attachment list on the session config under the SR number, then queues a one-time
     * AttachmentHandler job. The job's only input is that number, under the key "SRNum". The job
     * waits for any network connection and retries with linear backoff starting at 10,000 ms. The
     * progress overlay is hidden on the UI thread whether queuing succeeds or throws.
     */
    public void updateImage(String srNum) {

        sessionConfig.setListAttachments(srNum, imageList2);
        // Queuing runs on a plain background thread; view changes go back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Constraints constraints = new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build();
                try {
                    Log.e("Image List2 Size:", "" + imageList2.size());

                    WorkManager mWorkManager = WorkManager.getInstance(getApplicationContext());
                    Data.Builder data = new Data.Builder();
                    data.putString("SRNum", srNum);
                    OneTimeWorkRequest mRequest = new OneTimeWorkRequest.Builder(AttachmentHandler.class)
                            .setConstraints(constraints)
                            .setInputData(data.build())
                            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                            .build();
                    mWorkManager.enqueue(mRequest);
                    runOnUiThread(() -> {
                        progressLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        progressLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    });
                }
            }
        }).start();


    }

    /**
     * Requests the symptom values: active entries of type FS_SYMPTOM_CODE described as "Stock
     * Repairs" with the product type as parent, so type must already be set. The reply lands in
     * processFinish.
     */
    private void createRequestLOV() {

        myHttpProductLOV = new MyHttpProductLOV(this);
        if (!Constant.checkInternetConnection(this)) {
            // Without a connection, alertDisplay shows a message whose "Ok" calls this method
            // again, so it keeps asking until a connection exists.
            alertDisplay(getResources().getString(R.string.checkInternet));
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            LOVUPBGListOfValuesRestAPIBC listOfValuesRestAPIBC = new LOVUPBGListOfValuesRestAPIBC();
            listOfValuesRestAPIBC.setActive("Y");
            listOfValuesRestAPIBC.setType("FS_SYMPTOM_CODE");
            listOfValuesRestAPIBC.setDescription("Stock Repairs");
            listOfValuesRestAPIBC.setParent(type);

            ListOfUPBGListValuesRestIO listOfValues = new ListOfUPBGListValuesRestIO();
            listOfValues.setUPBGListOfValuesRestAPIBC(listOfValuesRestAPIBC);

            LOVProductRequestSM lovProductRequestSM = new LOVProductRequestSM();
            lovProductRequestSM.setIntObjectFormat("Siebel Hierarchical");
            lovProductRequestSM.setMessageType("Integration Object");
            lovProductRequestSM.setIntObjectName("UPBGListValuesRestIO");
            lovProductRequestSM.setListOfUPBGListValuesRestIO(listOfValues);

            LOVProductRequestBody lovProductRequestBody = new LOVProductRequestBody();
            lovProductRequestBody.setSiebelMessage(lovProductRequestSM);

            LOVProductRequest lovProductRequest = new LOVProductRequest();
            lovProductRequest.setBody(lovProductRequestBody);
            String json1 = new Gson().toJson(lovProductRequest);
            String data = Base64.encodeToString(json1.getBytes(), Base64.NO_WRAP);
            try {
                data = new String(json1.getBytes("UTF-8"), "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.e("Request", json1);


            myHttpProductLOV.execute("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/QueryListValues", data, mySharedPreferences.getAuth());


        }

    }

    // Shows the message and retries the symptom list request on Ok
    private void alertDisplay(String displayMessage) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(displayMessage)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        createRequestLOV();
                        dialog.dismiss();
                    }
                });
        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
        // The dialog can only be closed through "Ok", so the retry cannot be skipped.
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);

    }

    /**
     * Handles the symptom-list reply: hides the overlay and renews the task object. Exactly one
     * value is written straight into the field; any other count builds the dropdown list.
     */
    @Override
    public void processFinish(String output) {


        progressLayout.setVisibility(View.GONE);
        myHttpProductLOV = new MyHttpProductLOV(this);

        if (output.equalsIgnoreCase("success")) {
            if (responseOfLOV.getSiebelMessage().getUPBGListOfValuesRestAPIBC().size() == 1) {
                symptomAtv.setText(responseOfLOV.getSiebelMessage().getUPBGListOfValuesRestAPIBC().get(0).getValue());
            } else
                initSymptomList();

        } else {
            // A failed fetch only shows a toast; no new request starts by itself.
            Toast.makeText(this, "Error fetching symptom list. Please Try Again", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Rebuilds symptomList from the reply values in their reply order and wraps it in the adapter
     * that the field's tap and focus listeners attach.
     */
    private void initSymptomList() {
        symptomList = new ArrayList<>();
        for (LOVResponseUPBGListOfValuesRestAPIBC lovResponseUPBGListOfValuesRestAPIBC : responseOfLOV.getSiebelMessage().getUPBGListOfValuesRestAPIBC()) {
            symptomList.add(lovResponseUPBGListOfValuesRestAPIBC.getValue());
        }
        symptomAdapter = new ArrayAdapter<>(GenerateSRActivity.this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, symptomList);

    }

    /**
     * Appends each "Value" of the "List Of Values" array under "SiebelMessage" to
     * duplicateReasonList, after the placeholder. On a parse error or a failed call, five fixed
     * reasons are appended instead. A parse failure partway through keeps the values already added
     * and puts the fixed five after them.
     */
    @Override
    public void processFinishDuplicateLOV(String output, String data) {
        progressLayout.setVisibility(View.GONE);
        if (output.equalsIgnoreCase("success")) {
            try {
                JSONObject jObj = new JSONObject(data);
                JSONArray listOfValues = jObj.getJSONObject("SiebelMessage").getJSONArray("List Of Values");
                for (int i = 0; i < listOfValues.length(); i++) {
                    JSONObject myObject = listOfValues.getJSONObject(i);
                    String duplicateReason = myObject.getString("Value");
                    duplicateReasonList.add(new ItemData(duplicateReason));
                }
            } catch (Exception e) {
                // The fixed reasons include "Other Reason", the one choice for which the reason
                // dialog requires remarks.
                Toast.makeText(this, "Error fetching duplicate values list", Toast.LENGTH_SHORT).show();
                duplicateReasonList.add(new ItemData("Other Reason"));
                duplicateReasonList.add(new ItemData("Same Call Type"));
                duplicateReasonList.add(new ItemData("Same Category"));
                duplicateReasonList.add(new ItemData("Same Group"));
                duplicateReasonList.add(new ItemData("Same Serial"));
            }
        } else {
            Toast.makeText(this, "Error fetching duplicate values list", Toast.LENGTH_SHORT).show();
            duplicateReasonList.add(new ItemData("Other Reason"));
            duplicateReasonList.add(new ItemData("Same Call Type"));
            duplicateReasonList.add(new ItemData("Same Category"));
            duplicateReasonList.add(new ItemData("Same Group"));
            duplicateReasonList.add(new ItemData("Same Serial"));
        }
    }
}
