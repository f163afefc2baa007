/*
 * Collects product, issue, appointment, customer and address details for a service request (SR)
 * and submits them through a chain of backend requests whose results come back in the
 * processFinish callbacks. The generate button runs hasEmptyField, then
 * createRequestInsertAccount. That call either creates a new account with its address and SR in
 * one request, or updates an existing account and then sends a separate ValidateSR request from
 * createRequestInsertOrUpdate. Typing a pincode fills city, area, district and state, and picking
 * a call type and category fetches the issue list. Attached images sit in two static,
 * index-aligned lists and are handed to a background work job once an SR number comes back.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen;

import static com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Constant.checkInternetConnection;

import android.Manifest;
import android.app.ActionBar;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request.GenerateSRRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request.GenerateSRRequestBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request.GenerateSRRequestSiebelMessage;
import com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request.ListOfUPBGServiceRequestRestInsertAPIBO;
import com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request.Response.GenerateSRResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.GenerateSR.Request.UPBGServiceRequestRestAPIBCRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request.InsertAccountReq;
import com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request.InsertAccountReqBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request.InsertAccountReqSM;
import com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request.ListOfUPBGAccountRestAPIIOReq;
import com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request.ListOfUPBGServiceRequestRestInsertAPIBOReq;
import com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request.ListOfUpbgaddressrestapibcReq;
import com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request.UPBGAccountRestAPIBCReq;
import com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request.UPBGAddressRestAPIBCReq;
import com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Request.UPBGServiceRequestRestAPIBCReq;
import com.zenteria.voltasvcareblue.voltasvcareblue.InsertAccount.Response.InsertAccountResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.ItemData;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpGenerateSR;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpInsertAccount;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpProductLOV;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpPurchaseFrom;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpQueryMap;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVProductRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVProductRequestBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVProductRequestSM;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVUPBGListOfValuesRestAPIBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.ListOfUPBGListValuesRestIO;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Response.LOVProductResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.PurchaseFrom.PurchaseFromRes;
import com.zenteria.voltasvcareblue.voltasvcareblue.PurchaseFrom.PurchaseFromUPBGSALESSSDQUERYRestBCRes;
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
import com.zenteria.voltasvcareblue.voltasvcareblue.SpinnerAdapter;
import com.zenteria.voltasvcareblue.voltasvcareblue.duplicateLOV.MyHttpDuplicateLOV;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.sessionConfig.SessionConfig;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.Repo.ProductRepo;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.Repo.QueryAccountRepo;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR.AttachmentData;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR.ImageAdapter;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.Utility;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.CONST;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is the listener for every request helper and for the image adapter, because each
 * helper is constructed with this activity. Each helper reports back through its own processFinish
 * method below, so the submission flow is a chain of callbacks rather than one sequential method.
 */
public class CustomerGenerateSR extends AppCompatActivity implements MyHttpProductLOV.AsyncResponse, MyHttpQueryMap.AsyncResponse, MyHttpInsertAccount.AsyncResponse, MyHttpGenerateSR.AsyncResponse, ImageAdapter.ImageClickListener, MyHttpDuplicateLOV.AsyncResponse {
    /**
     * Filled by the injection call in onCreate. It supplies the auth value for most endpoints, the
     * dealer account id sent as the routing dealer, and the login name used to build the external
     * SR number.
     */
    @Inject
    SharedPrefferenceModel mySharedPreferences;
    RelativeLayout addAddressContainer;
    final Activity activity = this;
    /**
     * These response objects are taken from shared getters when the activity is built. The code
     * reads each one only inside its matching callback, after the helper has reported its status,
     * so their contents are only meaningful right after that callback.
     */
    LOVProductResponse res = LOVProductResponse.getLovProductResponse();
    QueryAreaMapRes queryAreaMapRes = QueryAreaMapRes.getQueryAreaMapRes();
    PurchaseFromRes purchaseFromRes = PurchaseFromRes.getPurchaseFromRes();
    InsertAccountResponse insertAccountResponse = InsertAccountResponse.getInsertAccountResponse();
    GenerateSRResponse generateSRResponse = GenerateSRResponse.getGenerateSRResponse();
    MyHttpProductLOV myHttpProductLOV;
    MyHttpQueryMap myHttpQueryMap;
    MyHttpInsertAccount myHttpInsertAccount;
    MyHttpGenerateSR myHttpGenerateSR;
    MyHttpPurchaseFrom myHttpPurchaseFrom;
    RegexValidator regexValidator = new RegexValidator();
    ImageView scan;
    TextView imageCount, selectAddresstv;
    TextView selectImages;
    /**
     * recyclerView and adapter are static, so they outlive a single activity instance. Every image
     * change replaces the adapter with a new ImageAdapter over imageList instead of updating the
     * old adapter.
     */
    public static RecyclerView recyclerView;
    public static RecyclerView.Adapter adapter;
    private static final int REQUEST_CAMERA = 0;
    private static final int SELECT_FILE = 1;
    String userChosenTask = "";
    private Bitmap profileBitmap;
    /**
     * imageList2 holds the Base64 JPEG attachments to upload, and imageList holds the drawables
     * shown in the strip. Both are static and kept index-aligned: the capture and gallery handlers
     * append to both, and onCancelClick removes the same position from both. clearAll empties
     * them, and the success dialogs swap in new empty lists.
     */
    public static List<AttachmentData> imageList2 = new ArrayList<>();
    public static List<BitmapDrawable> imageList = new ArrayList<>();
    private String profilePhoto = "";
    /**
     * Tells onActivityResult and onRequestPermissionsResult whether the pending result belongs to
     * the barcode scanner (true) or to the camera/gallery picker (false). The scan button sets it
     * and the image button clears it, so only the most recent launch decides how a result is
     * routed.
     */
    boolean isfromScan = false;
    public static final int PERMISSION_GRANT_CODE = 1;
    /**
     * Static holder for the last SR number returned by either submission path. It is used as the
     * key under which images are stored and uploaded.
     */
    public static String SRString = "";
    /**
     * repo holds the searched accounts and their saved addresses. pos and addresspos index into
     * its lists. Whether its account list is empty decides which request shape
     * createRequestInsertAccount builds.
     */
    QueryAccountRepo repo = QueryAccountRepo.getQueryAccountRepo();
    ProductRepo productRepo = ProductRepo.getProductRepo();
    /**
     * Used only by updateImage, which stores the attachment list here under the SR number before
     * queuing the upload job.
     */
    private final SessionConfig sessionConfig = MyApplication.getInstance().getSingleInstance().getSessionConfig();

    RecyclerView.LayoutManager layoutManager;

    /**
     * addAddressVisible only mirrors whether the new-address panel is open, for the toggle link.
     * addNewAddress decides whether validation and submission use the typed address fields (true)
     * or the address picked in selectAddressAtv (false).
     */
    boolean addAddressVisible = false;
    boolean addNewAddress = false;
    /**
     * Set when a call type is picked from its dropdown. While it is empty, the category dropdown
     * refuses to open. It is sent as the SR sub-type and passed as the description filter of the
     * issue lookup.
     */
    String callTypeString = "";
    /**
     * While false, onBackPressed ignores the back key. It is cleared when a submission starts, and
     * set again by each result path, by the alert OK buttons and in onResume.
     */
    boolean isBackClicked = false;
    ScrollView scrollView;
    EditText email, district, alternatePhone, registeredPhone, strAdd1, strAdd2, state, pincode,
            serialNumber, comments;
    AutoCompleteTextView callTypeAtv, metroArea, cityAtv, issue;
    Button generateSR;
    TextView addAddressTv;
    AutoCompleteTextView selectAddressAtv;
    ArrayAdapter<String> addressAdapter;
    ArrayAdapter<String> areaAdapter;
    ArrayAdapter<String> issueAdapter;
    ArrayAdapter<String> cityAdapter;
    ArrayAdapter<String> divisionAdapter;
    ArrayAdapter<String> callTypeAdapter, adapter1, adapter2, adapter3;
    AutoCompleteTextView product_category, product_cap, product_group;
    EditText name;
    List<String> productCategoryList, productGroupList, productCapacityList;
    /**
     * Index into repo.addressDetailsList of the saved address picked in selectAddressAtv, already
     * shifted past the "Add New Address+" entry that sits at index 0 of addressList.
     */
    int addresspos;
    String purchaseFromRowId = "", addressId = "", accountId = "";
    /**
     * Index of the prefilled account in repo.accountList, read from the "accPos" extra. It stays 0
     * when the extra is absent.
     */
    int pos = 0;
    TextView purchaseDate, appointmentDate;
    private DatePickerDialog.OnDateSetListener mDateListener, mDateListener2;
    FrameLayout progressFrame;
    /**
     * startdate holds the last date picked in either date dialog, as day/month/year without zero
     * padding. For example, day 5 of the third month gives "5/3/" followed by the year.
     */
    String startdate = "", PickTime = "";
    ImageView back, validateFlag;
    /**
     * purchasedDate is the purchase date passed in the "purchaseDate" extra, or empty when the
     * product was not passed in. SRCategory is set to "Warranty" or "Out Of Warranty" as a side
     * effect of the two purchase-date converters and is sent in the validate-SR request.
     */
    String SRCategory = "", purchasedDate = "", imgString = "";
    List<String> addressList = new ArrayList<>();

    List<String> issueList = new ArrayList<>();
    List<String> metroAreList = new ArrayList<>();
    List<String> cityList = new ArrayList<>();
    List<String> divisionList = new ArrayList<>();
    List<String> callTypelist = new ArrayList<>();
    /**
     * Maps each city returned for the entered pincode to its list of areas. cityList keeps the
     * cities in first-seen order, and metroAreList holds the areas of the city currently chosen.
     */
    Map<String, List<String>> cityAreaMap = new HashMap<>();

    /**
     * Shared by both "Duplicate SR" prompts. "Yes" opens the reason dialog in showCustomAlert.
     * "No" only closes the prompt and leaves the form as it was.
     */
    DialogInterface.OnClickListener duplicateSrListener = (dialog, which) -> {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            showCustomAlert();
        }
    };
    /**
     * Chooses what the reason dialog resends: true replays createRequestInsertAccount, and false
     * sends createRequestInsertOrUpdateDuplicateSr. Only the account-insert error path sets it,
     * and it is never cleared afterwards.
     */
    private boolean insertNewAccount = false;
    private Dialog duplicateSRDialog;
    /**
     * Always starts with the placeholder "Select Duplicate Reason" at index 0, added in onCreate.
     * processFinishDuplicateLOV appends either the fetched reasons or a fixed fallback set after
     * it.
     */
    private ArrayList<ItemData> duplicateReasonList;
    /**
     * Last reason and remarks confirmed in the duplicate dialog; read back by the retry requests.
     */
    private String duplicateReasonText;
    private String duplicateRemarksText;
    private boolean isDuplicateSR = false;
    MyHttpDuplicateLOV myHttpDuplicateLOV;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_generatesr);
        // Full-screen window with the soft keyboard hidden at start, so the first field does not
        // pop the keyboard open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((MyApplication) getApplication()).getAppComponent().injectCustomerSR(this);
        // Injection on the line above must come first, because every request except the
        // duplicate-reason query takes its auth value from mySharedPreferences.
        myHttpProductLOV = new MyHttpProductLOV(this);
        myHttpQueryMap = new MyHttpQueryMap(this);
        myHttpInsertAccount = new MyHttpInsertAccount(this);
        myHttpGenerateSR = new MyHttpGenerateSR(this);
        duplicateReasonList = new ArrayList<>();
        myHttpDuplicateLOV = new MyHttpDuplicateLOV(this);
        // Placeholder at spinner index 0; showCustomAlert refuses to proceed while it is the
        // selected item.
        duplicateReasonList.add(new ItemData("Select Duplicate Reason"));
        scrollView = findViewById(R.id.CustomerSRScrollView);
        back = findViewById(R.id.backImage_generateSR);
        progressFrame = findViewById(R.id.progress_frame);
        generateSR = findViewById(R.id.generateSR_Btn);
        scan = findViewById(R.id.barcodeScan);
        selectImages = findViewById(R.id.selectImagestv);
        recyclerView = findViewById(R.id.image_container_rv);
        // Horizontal strip of thumbnails. It stays hidden until the capture or gallery handler
        // adds the first image.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVisibility(View.GONE);
        product_category = findViewById(R.id.product_name_atv);
        product_cap = findViewById(R.id.product_capacity_atv);
        product_group = findViewById(R.id.product_group_atv);
        serialNumber = findViewById(R.id.serial_number_et);
        name = findViewById(R.id.name_et);
        email = findViewById(R.id.Email_et);
        callTypeAtv = findViewById(R.id.call_type_atv);
        issue = findViewById(R.id.issue_with_product_atv);
        strAdd1 = findViewById(R.id.address_line1_et);
        strAdd2 = findViewById(R.id.address_line2_et);
        metroArea = findViewById(R.id.select_area_atv);
        district = findViewById(R.id.district_et);
        serialNumber = findViewById(R.id.serial_number_et);
        registeredPhone = findViewById(R.id.Phone_number_et);
        alternatePhone = findViewById(R.id.Alternate_number_et);
        addAddressContainer = findViewById(R.id.addAddressContainer);
        comments = findViewById(R.id.description_et);
        cityAtv = findViewById(R.id.city_et);
        imageCount = findViewById(R.id.ImageListCount);
        state = findViewById(R.id.state_et);
        pincode = findViewById(R.id.pincode_et);
        addAddressTv = findViewById(R.id.add_address_tv);
        selectAddressAtv = findViewById(R.id.select_address_atv);
        selectAddresstv = findViewById(R.id.select_address_tv);
        purchaseDate = findViewById(R.id.purchase_date_tv);
        appointmentDate = findViewById(R.id.preferred_date_tv);
        validateFlag = findViewById(R.id.verified_tag);

        addAddressContainer.setVisibility(View.GONE);
        // Toggles the new-address panel. Resetting the name and email selection to 0 scrolls those
        // fields back to the start of their text.
        addAddressTv.setOnClickListener(v -> {
            name.setSelection(0);
            email.setSelection(0);
            if (!addAddressVisible) {
                Toast.makeText(getApplicationContext(), "Scroll down to add address", Toast.LENGTH_SHORT).show();
                addAddressContainer.setVisibility(View.VISIBLE);
                addAddressVisible = true;
            } else {
                addAddressContainer.setVisibility(View.GONE);
                addAddressVisible = false;
            }
        });

        // Duplicate reasons are fetched once at start, so the reason dialog already has its list
        // if a later submission is flagged as a duplicate.
        getDuplicateSrValues();

        // With "accPos" the form is prefilled from an existing account. If that account has saved
        // addresses, the user picks one (addNewAddress false); otherwise a new address must be
        // typed. Without the extra the customer is new, and the new-address fields are required.
        if (getIntent().hasExtra("accPos")) {
            pos = getIntent().getExtras().getInt("accPos");
            initViews();
            if (!repo.addressDetailsList.isEmpty()) {
                addNewAddress = false;
                addAddressTv.setVisibility(View.GONE);
                addAddressContainer.setVisibility(View.GONE);
                initAddressList();
            } else {
                selectAddresstv.setVisibility(View.GONE);
                selectAddressAtv.setVisibility(View.GONE);
                addNewAddress = true;
                addAddressTv.setVisibility(View.VISIBLE);
            }
        } else {
            selectAddresstv.setVisibility(View.GONE);
            selectAddressAtv.setVisibility(View.GONE);
            addNewAddress = true;
            addAddressTv.setVisibility(View.VISIBLE);
        }

        // A "category" extra means the product is already known. Its fields are filled from the
        // extras and locked, and the call types offered are only those listed for that category.
        // Otherwise, all four fixed call types are offered.
        if (getIntent().hasExtra("category")) {
            product_category.setEnabled(false);
            product_group.setEnabled(false);
            product_cap.setEnabled(false);
            serialNumber.setEnabled(false);
            product_category.dismissDropDown();
            initProductDetailViews();
            initCallTypeWhenProductsAvailable();
        } else {
            initCallType();
        }
        // A passed-in phone number is shown and locked so it cannot be edited.
        if (getIntent().hasExtra("phoneNo")) {
            registeredPhone.setText(getIntent().getExtras().getString("phoneNo"));
            registeredPhone.setClickable(false);
            registeredPhone.setEnabled(false);
        }

        // finish() followed by clearAll() cancels pending requests and empties the static image
        // lists, so images from this form do not reappear on the next one.
        back.setOnClickListener(v -> {
            finish();
            clearAll();

        });
        // Image source dialog. Each button launches the camera or gallery only when storage
        // permission is already granted and Utility.checkPermission agrees. Otherwise it asks for
        // storage permission with PERMISSION_GRANT_CODE, and the user has to tap again.
        selectImages.setOnClickListener(v -> {
            isfromScan = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(CustomerGenerateSR.this);
            builder.setMessage("Choose Image from Gallery or Capture Image")
                    .setCancelable(false)
                    .setPositiveButton("Camera", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                boolean result = Utility.checkPermission(CustomerGenerateSR.this);
                                if (result) {
                                    cameraIntent();
                                    userChosenTask = "Take Photo";
                                }
                                dialog.dismiss();
                            } else {
                                Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_GRANT_CODE);
                            }
                        }
                    })
                    .setNegativeButton("Gallery", (dialog, id) -> {
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            boolean result = Utility.checkPermission(CustomerGenerateSR.this);
                            if (result) {
                                galleryIntent();
                                userChosenTask = "Choose from Library";
                            }
                            dialog.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_GRANT_CODE);
                        }

                    });
            AlertDialog alert11 = builder.create();
            alert11.show();
            alert11.setCanceledOnTouchOutside(true);


        });

        // Picking a call type with a locked product refetches issues for that call type and the
        // fixed category. Without a locked product it rebuilds the category list for the call type
        // and clears category, group, capacity and issue, which all depend on it.
        callTypeAtv.setOnItemClickListener((parent, arg1, position, arg3) -> {
            callTypeString = callTypeAtv.getText().toString();
            if (getIntent().hasExtra("category")) {
                issueList.clear();
                issue.setText("");
                createRequestforIssueLOV(callTypeString, product_category.getText().toString());
            } else {
                // Read from the adapter rather than from the text so the value is the exact list
                // entry that was tapped.
                String selectedItemSpinner = parent.getAdapter().getItem(position).toString();
                initCategoryLists(selectedItemSpinner);
                issueList.clear();
                product_category.setText("");
                product_group.setText("");
                product_cap.setText("");
                issue.setText("");

            }
        });
        // Click and focus both reattach the full call-type adapter and open it. The focus listener
        // does not check hasFocus, so it also runs when focus leaves the field.
        callTypeAtv.setOnClickListener(v -> {
            callTypeAtv.setDropDownHeight(ActionBar.LayoutParams.WRAP_CONTENT);
            callTypeAtv.setAdapter(callTypeAdapter);
            callTypeAtv.showDropDown();

        });
        callTypeAtv.setOnFocusChangeListener((v, hasFocus) -> {
            callTypeAtv.setDropDownHeight(ActionBar.LayoutParams.WRAP_CONTENT);
            callTypeAtv.setAdapter(callTypeAdapter);
            callTypeAtv.showDropDown();

        });

        // Height rule shared by the product dropdowns: more than 4 items gives a fixed 430 px,
        // otherwise one serial-field height per item. For example, 3 categories with a 120 px
        // field give 360 px.
        product_category.setDropDownVerticalOffset(8);
        product_category.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_card));
        product_category.setOnClickListener(v -> {
            if (callTypeString.isEmpty()) {
                Toast.makeText(activity, "Select call type first", Toast.LENGTH_SHORT).show();
            } else {
                product_category.setThreshold(0);
                if (productCategoryList.size() > 4) {
                    product_category.setDropDownHeight(430);
                } else {
                    product_category.setDropDownHeight(serialNumber.getHeight() * productCategoryList.size());
                }
                product_category.setAdapter(adapter1);
                product_category.showDropDown();
            }
        });
        // Same as the click handler, except that with a locked product the list is not opened on
        // focus.
        product_category.setOnFocusChangeListener((v, hasFocus) -> {
            if (callTypeString.isEmpty()) {
                Toast.makeText(activity, "Select call type first", Toast.LENGTH_SHORT).show();
            } else {
                product_category.setThreshold(0);
                if (productCategoryList.size() > 4) {
                    product_category.setDropDownHeight(430);
                } else {
                    product_category.setDropDownHeight(serialNumber.getHeight() * productCategoryList.size());
                }
                product_category.setAdapter(adapter1);

                if (!getIntent().hasExtra("category")) {
                    product_category.showDropDown();
                }

            }
        });

        // Picking a category fetches its issues for the current call type. It also clears group,
        // capacity and issue, since those are only valid for the previous category.
        product_category.setOnItemClickListener((parent, arg1, position, arg3) -> {
            String selectedItemSpinner = parent.getAdapter().getItem(position).toString();
            issueList.clear();
            createRequestforIssueLOV(callTypeString, selectedItemSpinner);
            product_group.setText("");
            product_cap.setText("");

            issue.setText("");
        });


        product_group.setDropDownVerticalOffset(8);
        product_group.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_card));
        // The group list is rebuilt from the current category text every time it opens. Capacity
        // is cleared because it depends on the group.
        product_group.setOnClickListener(v -> {
            if (product_category.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Select Product Category First", Toast.LENGTH_SHORT).show();
            } else {
                initGroupList(product_category.getText().toString());
                product_cap.setText("");
                product_group.setThreshold(0);
                if (productGroupList.size() > 4) {
                    product_group.setDropDownHeight(430);
                } else {
                    product_group.setDropDownHeight(serialNumber.getHeight() * productGroupList.size());
                }

                product_group.setAdapter(adapter2);
                product_group.showDropDown();
            }
        });
        product_group.setOnFocusChangeListener((v, hasFocus) -> {
            if (product_category.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Select Product Category First", Toast.LENGTH_SHORT).show();
            } else {
                initGroupList(product_category.getText().toString());
                product_cap.setText("");
                product_group.setThreshold(0);
                if (productGroupList.size() > 4) {
                    product_group.setDropDownHeight(430);
                } else {
                    product_group.setDropDownHeight(serialNumber.getHeight() * productGroupList.size());
                }
                product_group.setAdapter(adapter2);
                product_group.showDropDown();
            }
        });

        product_cap.setDropDownVerticalOffset(8);
        product_cap.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_card));
        // Capacity needs both category and group. Its list is rebuilt from the group text each
        // time it opens.
        product_cap.setOnClickListener(v -> {
            if (product_category.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Select Product Category First", Toast.LENGTH_SHORT).show();
            } else if (product_group.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Select Product Group First", Toast.LENGTH_SHORT).show();
            } else {
                initCapacityList(product_group.getText().toString());
                product_cap.setThreshold(0);
                if (productCapacityList.size() > 4) {
                    product_cap.setDropDownHeight(430);
                } else {
                    product_cap.setDropDownHeight(serialNumber.getHeight() * productCapacityList.size());
                }
                product_cap.setAdapter(adapter3);
                product_cap.showDropDown();
            }

        });
        product_cap.setOnFocusChangeListener((v, hasFocus) -> {

            if (product_category.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Select Product Category First", Toast.LENGTH_SHORT).show();
            } else if (product_group.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Select Product Group First", Toast.LENGTH_SHORT).show();
            } else {
                initCapacityList(product_group.getText().toString());
                product_cap.setThreshold(0);
                if (productCapacityList.size() > 4) {
                    product_cap.setDropDownHeight(430);
                } else {
                    product_cap.setDropDownHeight(serialNumber.getHeight() * productCapacityList.size());
                }
                product_cap.setAdapter(adapter3);
                product_cap.showDropDown();
            }
        });

        selectAddressAtv.setDropDownVerticalOffset(8);
        selectAddressAtv.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_card));
        // The tapped position is mapped back through addressList.indexOf, because typed text can
        // filter the ArrayAdapter and make adapter positions differ from list positions.
        selectAddressAtv.setOnItemClickListener((parent, arg1, position, arg3) -> {
            position = addressList.indexOf(addressAdapter.getItem(position));
            Log.e("Position", "" + position);
            // Entry 0 of addressList is the "Add New Address+" item added in initAddressList, so
            // its positions are one ahead of repo.addressDetailsList. For example, position 2
            // selects addressDetailsList index 1. Position 0 switches to entering a new address
            // instead.
            if (position > 0) {
                addresspos = position - 1;
                addNewAddress = false;
                addAddressTv.setVisibility(View.GONE);
                addAddressContainer.setVisibility(View.GONE);
            } else {
                Toast.makeText(getApplicationContext(), "Scroll down to add address", Toast.LENGTH_SHORT).show();
                addNewAddress = true;
                addAddressTv.setVisibility(View.VISIBLE);
            }

        });
        // With no entries the user is pushed to a new address. Otherwise the whole list is shown
        // regardless of typed text (threshold 0), sized to its content.
        selectAddressAtv.setOnClickListener(v -> {
            if (addressList.size() == 0) {
                Toast.makeText(getApplicationContext(), "No address found", Toast.LENGTH_SHORT).show();
                addNewAddress = true;
            } else {
                selectAddressAtv.setThreshold(0);
                selectAddressAtv.setAdapter(addressAdapter);
                if (addressList.size() != 0) {
                    selectAddressAtv.setDropDownHeight(ActionBar.LayoutParams.WRAP_CONTENT);
                }
                selectAddressAtv.showDropDown();

            }
        });
        selectAddressAtv.setOnFocusChangeListener((v, hasFocus) -> {
            if (addressList.size() == 0) {
                Toast.makeText(getApplicationContext(), "No address found", Toast.LENGTH_SHORT).show();
                addNewAddress = true;
            } else {
                selectAddressAtv.setThreshold(0);
                selectAddressAtv.setAdapter(addressAdapter);
                if (addressList.size() != 0) {
                    selectAddressAtv.setDropDownHeight(ActionBar.LayoutParams.WRAP_CONTENT);
                }
                selectAddressAtv.showDropDown();

            }
        });

        // Issue dropdown: more than 3 issues gives 338 px, otherwise one field height per issue.
        // An empty list means the last lookup found nothing or failed for this call type and
        // category, so a toast replaces the list.
        issue.setDropDownVerticalOffset(8);
        issue.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_card));
        issue.setOnClickListener(v -> {
            issue.setThreshold(0);
            issue.setAdapter(issueAdapter);

            if (issueList.size() != 0) {
                if (issueList.size()>3){
                    issue.setDropDownHeight(338);
                }else {
                    issue.setDropDownHeight(serialNumber.getHeight() * issueList.size());
                }
                issue.showDropDown();
            } else {
                issueList.clear();
                Toast.makeText(getApplicationContext(), callTypeString + " not available for selected product", Toast.LENGTH_SHORT).show();

            }
        });
        issue.setOnFocusChangeListener((v, hasFocus) -> {
            issue.setThreshold(0);
            issue.setAdapter(issueAdapter);
            if (issueList.size() != 0) {
                if (issueList.size()>3){
                    issue.setDropDownHeight(338);
                }else {
                    issue.setDropDownHeight(serialNumber.getHeight() * issueList.size());
                }
                issue.showDropDown();
            } else {
                issueList.clear();
                Toast.makeText(getApplicationContext(), callTypeString + " not available for selected product", Toast.LENGTH_SHORT).show();

            }
        });

        // Areas require a city first and come from that city's entry in cityAreaMap. The dropdown
        // still opens when the list is empty, after the "No area found" toast.
        metroArea.setDropDownVerticalOffset(8);
        metroArea.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_card));
        metroArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityAtv.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "Select city first", Toast.LENGTH_SHORT).show();
                } else {
                    metroArea.setThreshold(0);
                    metroArea.setAdapter(areaAdapter);

                    if (metroAreList.size() != 0) {
                        if (metroAreList.size()>3){
                            metroArea.setDropDownHeight(338);
                        }else {
                            metroArea.setDropDownHeight(serialNumber.getHeight() * metroAreList.size());
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No area found associated with the selected city", Toast.LENGTH_SHORT).show();

                    }
                    metroArea.showDropDown();
                }
            }
        });
        metroArea.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (cityAtv.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "Select city first", Toast.LENGTH_SHORT).show();
                } else {
                    metroArea.setThreshold(0);
                    metroArea.setAdapter(areaAdapter);

                    if (metroAreList.size() != 0) {
                        if (metroAreList.size()>3){
                            metroArea.setDropDownHeight(338);
                        }else {
                            metroArea.setDropDownHeight(serialNumber.getHeight() * metroAreList.size());
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No area found associated with the selected city", Toast.LENGTH_SHORT).show();

                    }
                    metroArea.showDropDown();
                }
            }
        });


        // Cities come from the last pincode lookup. More than 4 cities gives 450 px, otherwise the
        // state field's height per city. With no cities only a toast is shown.
        cityAtv.setDropDownVerticalOffset(8);
        cityAtv.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_card));
        cityAtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityAtv.setThreshold(0);
                cityAtv.setAdapter(cityAdapter);
                if (cityList.size() != 0) {
                    if (cityList.size() > 4) {
                        cityAtv.setDropDownHeight(450);
                    } else {
                        cityAtv.setDropDownHeight(state.getHeight() * cityList.size());
                    }
                    cityAtv.showDropDown();
                } else {
                    Toast.makeText(getApplicationContext(), "No city found associated with this pincode", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cityAtv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                cityAtv.setThreshold(0);
                cityAtv.setAdapter(cityAdapter);
                if (cityList.size() != 0) {
                    if (cityList.size() > 4) {
                        cityAtv.setDropDownHeight(450);
                    } else {
                        cityAtv.setDropDownHeight(state.getHeight() * cityList.size());
                    }
                    cityAtv.showDropDown();
                } else {
                    Toast.makeText(getApplicationContext(), "No city found associated with this pincode", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Choosing a city clears any area already typed and rebuilds metroAreList and areaAdapter
        // from that city's map entry. For example, a map {A: [x, z]} with city A selected gives
        // areas x and z.
        cityAtv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> slectedItem, View arg1, int pos,
                                    long arg3) {
                metroArea.setText("");
                metroAreList = new ArrayList<String>();
                for (int i = 0; i < cityAreaMap.get(cityAtv.getText().toString()).size(); i++) {
                    metroAreList.add(cityAreaMap.get(cityAtv.getText().toString()).get(i));
                }
                areaAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, metroAreList);
            }
        });


        // Submission starts only when every check in hasEmptyField passes and the device is
        // online. Otherwise the first failing field or the connectivity toast is shown.
        generateSR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasEmptyField()) {
                    if (checkInternetConnection(getApplicationContext())) {
                        createRequestInsertAccount();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Each touch listener restores the normal background after validation turned the field
        // red. Returning false lets the touch continue to the view's own click and focus handling.
        product_category.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                product_category.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });
        product_group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                product_group.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });
        product_cap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                product_cap.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });
        serialNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                serialNumber.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });
        purchaseDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                name.setSelection(0);
                email.setSelection(0);
                purchaseDate.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });
        callTypeAtv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                callTypeAtv.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });
        issue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                issue.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });
        comments.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                comments.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });
        appointmentDate.setOnTouchListener(new View.OnTouchListener() {
                                               @Override
                                               public boolean onTouch(View v, MotionEvent event) {
                                                   name.setSelection(0);
                                                   email.setSelection(0);
                                                   appointmentDate.setBackgroundResource(R.drawable.fields_background_theme);
                                                   return false;
                                               }
                                           }

        );
        selectImages.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                name.setSelection(0);
                email.setSelection(0);
                selectImages.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });
        name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                name.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });
        registeredPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                name.setSelection(0);
                email.setSelection(0);
                registeredPhone.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });

        alternatePhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                alternatePhone.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });


        email.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                email.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });

        selectAddressAtv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                selectAddressAtv.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });
        strAdd1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                strAdd1.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });
        strAdd2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                strAdd2.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });
        pincode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pincode.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });
        metroArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                metroArea.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });
        cityAtv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cityAtv.setBackgroundResource(R.drawable.fields_background_theme);
                return false;
            }
        });


        // name and email move the cursor to the start on every focus change, so long values are
        // shown from their first character.
        name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                name.setSelection(0);
            }
        });
        email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                email.setSelection(0);
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
            }
        });

        // The appointment picker opens on today with no limits. The allowed range is enforced
        // later by getDate during validation.
        appointmentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                int style = android.R.style.Theme_Holo_Light_Dialog_MinWidth;
                DatePickerDialog datePickerDialog = new DatePickerDialog(CustomerGenerateSR.this, style, mDateListener, year, month, day);
                datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                datePickerDialog.show();
            }


        });
        // DatePicker months are zero-based, so 1 is added. For example, month 2 and day 5 become
        // "5/3/" plus the year, with no zero padding. Both date listeners write the shared
        // startdate.
        mDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                month = month + 1;
                startdate = day + "/" + month + "/" + year;
                appointmentDate.setText(startdate);
            }
        };
        // A purchase date cannot be in the future: the picker's maximum date is set to the current
        // time.
        purchaseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int style = android.R.style.Theme_Holo_Light_Dialog_MinWidth;
                DatePickerDialog datePickerDialog;
                datePickerDialog = new DatePickerDialog(CustomerGenerateSR.this, style, mDateListener2, year, month, day);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                datePickerDialog.show();
            }
        });
        mDateListener2 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                month = month + 1;
                startdate = day + "/" + month + "/" + year;
                purchaseDate.setText(startdate);
            }
        };
        // When the serial reaches exactly 17 characters it is checked with validateSno, and a
        // toast warns if it is invalid. hasEmptyField checks any non-empty serial again on submit,
        // at any length.
        serialNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (serialNumber.getText().toString().length() == 17) {
                    if (!regexValidator.validateSno(serialNumber.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "Enter valid serial number", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Reaching exactly 6 characters fires the area lookup. Any later edit that brings the
        // length back to 6 fires it again.
        pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (pincode.getText().toString().length() == 6) {
                    createRequestforAreaPincode();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Barcode scan: setting isfromScan routes the result to the scanner branch of
        // onActivityResult. It uses camera 0, all barcode types, no beep and unlocked orientation.
        // The decoded text fills the serial field.
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isfromScan = true;
                boolean result = Utility.checkPermission(CustomerGenerateSR.this);
                if (result) {
                    IntentIntegrator intentIntegrator = new IntentIntegrator(activity);
                    intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                    intentIntegrator.setCameraId(0);
                    intentIntegrator.setPrompt("Press volume up key to turn on flash");
                    intentIntegrator.setBeepEnabled(false);
                    intentIntegrator.setOrientationLocked(false);
                    intentIntegrator.setBarcodeImageEnabled(true);
                    intentIntegrator.initiateScan();

                }
            }
        });

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });

    }

    /**
     * Requests the duplicate-reason values with the body {"body": {"Entity":
     * "QuerySRDupReasonLOV"}}. It sends the fixed CONST.DEALER_REGISTRATION_AUTH value instead of
     * the user's stored auth. The overlay shown here is hidden in processFinishDuplicateLOV. When
     * offline only a toast is shown, and the reason list keeps only its placeholder.
     */
    private void getDuplicateSrValues() {
        if (checkInternetConnection(this)) {
            progressFrame.setVisibility(View.VISIBLE);
            JsonObject object = new JsonObject();
            JsonObject bodyObject = new JsonObject();
            bodyObject.addProperty("Entity", "QuerySRDupReasonLOV");
            object.add("body", bodyObject);
            String request = new Gson().toJson(object);
            String requestBase64 = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
            try {
                requestBase64 = new String(request.getBytes("UTF-8"), "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.e("Request", request);
            myHttpDuplicateLOV.execute("https://api.service.example/siebel/v1.0/service/UPBGAppAPI/Dispatch", requestBase64, CONST.DEALER_REGISTRATION_AUTH);
        } else {
            Toast.makeText(this, getResources().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers only call types under which the locked category is listed. Each product entry whose
     * value matches the category text (case-insensitive) adds its parent, if that parent is one of
     * the four known call types. For example, entries (X, Breakdown) and (X, Demo) give
     * [Breakdown, Demo], and two matching entries with the same parent add it twice.
     */
    private void initCallTypeWhenProductsAvailable() {
        callTypelist = new ArrayList<>();
        for (int i = 0; i < productRepo.productCategoryList.size(); i++) {
            if (productRepo.productCategoryList.get(i).getValue().equalsIgnoreCase(product_category.getText().toString())) {
                if (productRepo.productCategoryList.get(i).getParent().equalsIgnoreCase("Breakdown") || productRepo.productCategoryList.get(i).getParent().equalsIgnoreCase("Installation") || productRepo.productCategoryList.get(i).getParent().equalsIgnoreCase("Demo") || productRepo.productCategoryList.get(i).getParent().equalsIgnoreCase("Preventive Maintenance")) {
                    callTypelist.add(productRepo.productCategoryList.get(i).getParent());
                }

            }
        }


        callTypeAdapter = new ArrayAdapter<>(this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, callTypelist);
    }

    /**
     * Checks fields top to bottom and stops at the first failure: it turns that field red, scrolls
     * to it, shows a toast and returns true. Issue is required only when the lookup returned
     * issues. Serial and alternate phone are checked only when filled, and email only when
     * visible. The address checks follow addNewAddress. The method returns false only if every
     * check passes.
     */
    private Boolean hasEmptyField() {
        if (TextUtils.isEmpty(callTypeAtv.getText().toString())) {
            callTypeAtv.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(callTypeAtv);
            emptyfieldToast();
            return true;
        } else if (TextUtils.isEmpty(product_category.getText().toString())) {
            product_category.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(product_category);
            emptyfieldToast();
            return true;
        } else if (TextUtils.isEmpty(product_group.getText().toString())) {
            product_group.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(product_group);

            emptyfieldToast();
            return true;
        } else if (TextUtils.isEmpty(product_cap.getText().toString())) {
            product_cap.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(product_cap);
            emptyfieldToast();
            return true;
        } else if (!TextUtils.isEmpty(serialNumber.getText().toString()) && !regexValidator.validateSno(serialNumber.getText().toString())) {
            serialNumber.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(serialNumber);
            Toast.makeText(this, "Invalid Serial Number", Toast.LENGTH_SHORT).show();
            return true;
        } else if (TextUtils.isEmpty(purchaseDate.getText().toString())) {
            purchaseDate.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(purchaseDate);
            emptyfieldToast();
            return true;
        } else if (issueList.size() != 0 && TextUtils.isEmpty(issue.getText().toString())) {
            issue.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(issue);
            emptyfieldToast();
            return true;
        } else if (TextUtils.isEmpty(comments.getText().toString())) {
            comments.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(comments);
            emptyfieldToast();
            return true;
        } else if (TextUtils.isEmpty(appointmentDate.getText().toString())) {
            appointmentDate.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(appointmentDate);
            emptyfieldToast();
            return true;
        } else if (getDate(appointmentDate.getText().toString()).equalsIgnoreCase("fail")) {
            appointmentDate.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(appointmentDate);
            Toast.makeText(this, "Appointment Date should be within 6 days from tomorrow", Toast.LENGTH_SHORT).show();
            return true;
        } else if (TextUtils.isEmpty(name.getText().toString())) {
            name.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(name);
            emptyfieldToast();
            return true;
        } else if (registeredPhone.getText().toString().length() < 10) {
            registeredPhone.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(registeredPhone);
            Toast.makeText(this, "Invalid phone no. ", Toast.LENGTH_SHORT).show();
            emptyfieldToast();
            return true;
        } else if (!TextUtils.isEmpty(alternatePhone.getText().toString()) && alternatePhone.getText().toString().length() < 10) {
            alternatePhone.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(alternatePhone);

            Toast.makeText(getApplicationContext(), "Invalid phone no", Toast.LENGTH_SHORT).show();
            return true;
        } else if (email.getVisibility() == View.VISIBLE && !regexValidator.validateEmail(email.getText().toString())) {
            email.setBackgroundResource(R.drawable.error_fields_background);
            focusOnView(email);
            Toast.makeText(getApplicationContext(), "Invalid email", Toast.LENGTH_SHORT).show();
            return true;
        } else if (addNewAddress) {
            addAddressContainer.setVisibility(View.VISIBLE);
            addAddressVisible = true;
            if (TextUtils.isEmpty(strAdd1.getText().toString())) {
                strAdd1.setBackgroundResource(R.drawable.error_fields_background);
                focusOnView(addAddressContainer);
                emptyfieldToast();
                return true;
            } else if (TextUtils.isEmpty(strAdd2.getText().toString())) {
                strAdd2.setBackgroundResource(R.drawable.error_fields_background);
                focusOnView(addAddressContainer);
                emptyfieldToast();
                return true;
            } else if (cityList.isEmpty() || pincode.getText().toString().length() != 6) {
                pincode.setBackgroundResource(R.drawable.error_fields_background);
                focusOnView(addAddressContainer);
                Toast.makeText(this, "Invalid pin code", Toast.LENGTH_SHORT).show();
                return true;
            } else if (!cityList.isEmpty() && TextUtils.isEmpty(cityAtv.getText().toString())) {
                cityAtv.setBackgroundResource(R.drawable.error_fields_background);
                focusOnView(addAddressContainer);
                emptyfieldToast();
                return true;
            } else if (!metroAreList.isEmpty() && TextUtils.isEmpty(metroArea.getText().toString())) {
                metroArea.setBackgroundResource(R.drawable.error_fields_background);
                focusOnView(addAddressContainer);
                emptyfieldToast();
                return true;
            }
        } else if (!addNewAddress) {
            addAddressContainer.setVisibility(View.GONE);
            addAddressVisible = false;
            if (TextUtils.isEmpty(selectAddressAtv.getText().toString())) {
                selectAddressAtv.setBackgroundResource(R.drawable.error_fields_background);
                focusOnView(selectAddressAtv);
                emptyfieldToast();
                return true;
            }
        }
        return false;
    }

    private void emptyfieldToast() {
        Toast.makeText(getApplicationContext(), "Field cannot be empty", Toast.LENGTH_SHORT).show();
    }

    /**
     * Scrolling is posted to the scroll view's queue so it runs after pending layout. The address
     * panel scrolls to its bottom edge, and every other view to its top.
     */
    private final void focusOnView(final View view) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (view.equals(addAddressContainer)) {
                    scrollView.scrollTo(0, view.getBottom());
                } else {
                    scrollView.scrollTo(0, view.getTop());
                }
            }
        });
    }

    /**
     * Cancels the four form-related request helpers and resets the static image strip to an empty
     * adapter.
     */
    private void clearAll() {
        myHttpGenerateSR.cancel(true);
        myHttpInsertAccount.cancel(true);
        myHttpProductLOV.cancel(true);
        myHttpQueryMap.cancel(true);

        imageList.clear();
        imageList2.clear();
        adapter = new ImageAdapter(imageList, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Opens a chooser for any image type. The pick returns to onActivityResult with SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }



    /**
     * Resumes the action waiting on permission, but only for request code 123 and only when the
     * first two results are granted. That action is the picker recorded in userChosenTask, or the
     * barcode scan when isfromScan is set.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!isfromScan) {

            if (requestCode == 123) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (userChosenTask.equals("Take Photo"))
                        cameraIntent();
                    else if (userChosenTask.equals("Choose from Library"))
                        galleryIntent();
                }
            }
        } else {
            if (requestCode == 123) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    IntentIntegrator intentIntegrator = new IntentIntegrator(activity);
                    intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                    intentIntegrator.setCameraId(0);
                    intentIntegrator.setPrompt("Press volume up key to turn on flash");
                    intentIntegrator.setBeepEnabled(false);
                    intentIntegrator.setOrientationLocked(false);
                    intentIntegrator.setBarcodeImageEnabled(true);
                    intentIntegrator.initiateScan();
                }
            }
        }

    }

    /**
     * Launches the camera without an output file. The result carries a bitmap in the "data" extra,
     * which onCaptureImageResult reads.
     */
    final void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * isfromScan decides where the result came from. Picker results are handled only on RESULT_OK.
     * A scanner result with content replaces the serial, which also runs the serial TextWatcher.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isfromScan) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == SELECT_FILE) {
                    onSelectFromGalleryResult(data);

                } else if (requestCode == REQUEST_CAMERA) {
                    onCaptureImageResult(data);

                }
            }
        } else {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() != null) {
                    serialNumber.setText("");
                    serialNumber.setText(result.getContents());
                }
            }
        }
    }


    /**
     * Compresses the returned bitmap to JPEG at quality 70 and Base64-encodes it without line
     * breaks. It is stored in imageList2 as "<current millis>.jpg" tagged "Camera", and the
     * matching drawable goes into imageList at the same index. If no bitmap comes back, the stored
     * string is empty.
     */
    private void onCaptureImageResult(Intent data) {
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
        }
        imgString = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        imageList2.add(new AttachmentData(imgString, System.currentTimeMillis() + ".jpg", "Camera"));
        profileBitmap = bitmap;
        imageList.add(new BitmapDrawable(getResources(), bitmap));
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new ImageAdapter(imageList, this);
        recyclerView.setAdapter(adapter);
        imageCount.setText("Image Count: " + imageList2.size());
        adapter.notifyDataSetChanged();


    }

    /**
     * Same steps as the camera path, but tagged "Gallery". The preview is decoded back from the
     * compressed JPEG bytes, so it shows the image at the quality that will be uploaded. A read
     * error is logged and nothing is added.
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
                return;
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
        imgString = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        imageList2.add(new AttachmentData(imgString, System.currentTimeMillis() + ".jpg", "Gallery"));
        Bitmap myBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));
        profileBitmap = myBitmap;
        imageList.add(new BitmapDrawable(getResources(), myBitmap));
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new ImageAdapter(imageList, this);
        recyclerView.setAdapter(adapter);
        imageCount.setText("Image Count: " + imageList2.size());
        adapter.notifyDataSetChanged();


    }

    /**
     * Deleting removes the same index from both lists, keeping drawables and attachments aligned,
     * then rebuilds the adapter and the count label.
     */
    @Override
    public void onCancelClick(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CustomerGenerateSR.this);
        builder.setMessage("Do you want to delete the image")
                .setCancelable(false)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        imageList.remove(position);
                        imageList2.remove(position);
                        adapter = new ImageAdapter(imageList, CustomerGenerateSR.this);
                        recyclerView.setAdapter(adapter);
                        imageCount.setText("Image Count: " + imageList2.size());
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
        alert11.setCanceledOnTouchOutside(true);
    }

    /**
     * Builds a 24-hour time with zero padding, e.g. 9 h 5 min becomes "09:05:00". It then appends
     * that time to the last picked date in the appointment field.
     */
    private void timePicker() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, android.R.style.Theme_Holo_Dialog, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String hour = "" + hourOfDay;
                String minutes = "" + minute;
                if (hourOfDay < 10) {
                    hour = "0" + hourOfDay;
                }
                if (minute < 10) {
                    minutes = "0" + minute;
                }
                PickTime = hour + ":" + minutes + ":00";
                appointmentDate.setText(startdate + " " + PickTime);

            }
        }, hour, minute, true);
        timePickerDialog.show();
    }

    /**
     * Parses day/month/year text as local midnight and accepts it only if it is after now and
     * before now plus 518,400,000 ms (6 × 86,400,000). Today's midnight has already passed, and
     * midnight seven days ahead is beyond the limit, so accepted days run from tomorrow to six
     * days ahead. Accepted dates are returned as MM/dd/yyyy, e.g. "5/3/Y" becomes "03/05/Y";
     * anything else returns "fail".
     */
    public String getDate(String appDate) {
        SimpleDateFormat sourceFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date parsed = null;
        try {
            parsed = sourceFormat.parse(appDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        assert parsed != null;
        long appDateInMil = parsed.getTime();
        long currentTime = System.currentTimeMillis();
        long sixDaysTime = currentTime + 518400000;
        if (appDateInMil > currentTime && appDateInMil < sixDaysTime) {
            sourceFormat.applyPattern("MM/dd/yyyy");
            String newDate = sourceFormat.format(parsed);
            return newDate;
        } else return "fail";

    }

    /**
     * Parses the picker's day/month/year text and sets SRCategory. The result is "Warranty" if the
     * purchase was at most 31,536,000,000 ms (365 days) before now, otherwise "Out Of Warranty".
     * For example, 200 days ago gives Warranty and 400 days ago gives Out Of Warranty. Returns the
     * date as MM/dd/yyyy.
     */
    public String getPurchaseDate(String purDate) {
        SimpleDateFormat sourceFormat = new SimpleDateFormat("d/MM/yyyy");
        Date parsed = null;
        try {
            parsed = sourceFormat.parse(purDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        assert parsed != null;
        long purDateInMil = parsed.getTime();
        long currentTime = System.currentTimeMillis();
        long oneYearTime = Long.parseLong("31536000000");
        if (currentTime - purDateInMil <= oneYearTime) {
            SRCategory = "Warranty";
        } else {
            SRCategory = "Out Of Warranty";
        }
        CharSequence newDate = DateFormat.format("MM/dd/yyyy", parsed);
        return newDate.toString();

    }

    /**
     * Same warranty rule and output as getPurchaseDate, but the input is parsed as MM/dd/yyyy.
     * createRequestInsertOrUpdate uses it when the field still holds the date passed in the
     * extras.
     */
    public String getPurchaseDateinMMDD(String purDate) {
        SimpleDateFormat sourceFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date parsed = null;
        try {
            parsed = sourceFormat.parse(purDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        assert parsed != null;
        long purDateInMil = parsed.getTime();
        long currentTime = System.currentTimeMillis();
        long oneYearTime = Long.parseLong("31536000000");
        if (currentTime - purDateInMil <= oneYearTime) {
            SRCategory = "Warranty";
        } else {
            SRCategory = "Out Of Warranty";
        }
        CharSequence newDate = DateFormat.format("MM/dd/yyyy", parsed);
        return newDate.toString();

    }

    /**
     * Fills the locked product fields from the extras. A non-empty "purchaseDate" extra is shown
     * and locks the purchase date field; an empty one leaves the field editable.
     */
    private void initProductDetailViews() {
        product_category.setText(getIntent().getExtras().getString("category"));
        product_group.setText(getIntent().getExtras().getString("group"));
        product_cap.setText(getIntent().getExtras().getString("capacity"));
        serialNumber.setText(getIntent().getExtras().getString("sno"));
        purchasedDate = getIntent().getExtras().getString("purchaseDate");
        if (!purchasedDate.equalsIgnoreCase("")) {
            purchaseDate.setEnabled(false);
            purchaseDate.setText(purchasedDate);
        } else {
            purchaseDate.setEnabled(true);
        }

    }

    /**
     * Prefills customer details from the account at pos and locks name and phone. Alternate phone
     * and its label are hidden. A validate flag of "Y" shows the verified tag and also locks
     * email.
     */
    private void initViews() {
        Log.e("phone no", repo.accountList.get(pos).getRegisteredPhone());
        alternatePhone.setVisibility(View.GONE);
        findViewById(R.id.Alternate_number_tv).setVisibility(View.GONE);
        name.setText(repo.accountList.get(pos).getAccount_name());
        email.setText(repo.accountList.get(pos).getEmail());
        registeredPhone.setText(repo.accountList.get(pos).getRegisteredPhone());
        alternatePhone.setText(repo.accountList.get(pos).getAlternatePhone());
        accountId = repo.accountList.get(pos).getId();
        name.setEnabled(false);
        registeredPhone.setEnabled(false);
        if (repo.getAccountList().get(pos).getValidate_flag().equalsIgnoreCase("Y")) {
            validateFlag.setVisibility(View.VISIBLE);
            email.setEnabled(false);
            email.setBackgroundResource(R.drawable.edit_text_design_grey);
        }
    }

    /**
     * Entry 0 is the "Add New Address+" option. Each saved address follows as one multi-line
     * string: street, street 2, area, city, district, state and postal code.
     */
    private void initAddressList() {
        addressList = new ArrayList<String>();
        addressList.add("Add New Address+");
        for (int i = 0; i < repo.addressDetailsList.size(); i++) {
            addressList.add(repo.addressDetailsList.get(i).getStreetAddress() + ", " + repo.addressDetailsList.get(i).getStreetAddress2() + ",\n" + repo.addressDetailsList.get(i).getMetroArea() + ", " + repo.addressDetailsList.get(i).getCity() + ", " + repo.addressDetailsList.get(i).getDistrict() + ",\n" + repo.addressDetailsList.get(i).getState() + ", " + repo.addressDetailsList.get(i).getPostalCode());
        }
        addressAdapter = new ArrayAdapter<>(this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, addressList);
    }

    /**
     * Categories are the values of product entries whose parent equals the chosen call type,
     * compared case-insensitively.
     */
    private void initCategoryLists(String selectedItemSpinner) {
        productCategoryList = new ArrayList<>();
        Log.e("REpo Category List: ", String.valueOf(productRepo.productCategoryList.size()));
        Log.e("REpo Category List: ", String.valueOf(productRepo.getCategoryList().size()));
        for (int i = 0; i < productRepo.productCategoryList.size(); i++) {
            if (productRepo.productCategoryList.get(i).getParent().equalsIgnoreCase(selectedItemSpinner)) {
                productCategoryList.add(productRepo.productCategoryList.get(i).getValue());
            }
        }

        adapter1 = new ArrayAdapter<>(CustomerGenerateSR.this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, productCategoryList);
    }

    /**
     * The repo fills its filtered group list for the category, and the values are copied into a
     * new productGroupList for the adapter.
     */
    private void initGroupList(String productCategory) {
        productGroupList = new ArrayList<String>();
        productRepo.getFilteredGroupList(productCategory);
        for (int i = 0; i < productRepo.filteredProductGroupList.size(); i++) {
            productGroupList.add(productRepo.filteredProductGroupList.get(i).getValue());
        }
        adapter2 = new ArrayAdapter<>(this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, productGroupList);
    }

    /**
     * Same pattern as initGroupList, filtered by the group text instead of the category.
     */
    private void initCapacityList(String productGroup) {
        productCapacityList = new ArrayList<String>();
        productRepo.getFilteredCapacityList(productGroup);
        for (int i = 0; i < productRepo.filteredProductCapacityList.size(); i++) {
            productCapacityList.add(productRepo.filteredProductCapacityList.get(i).getValue());
        }
        adapter3 = new ArrayAdapter<>(this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, productCapacityList);
    }

    /**
     * Issue values come from the shared product-LOV response. If its value list is null, the issue
     * list stays empty, which makes the issue field optional in hasEmptyField.
     */
    private void initIssueList() {
        issueList = new ArrayList<>();
        if (res.getSiebelMessage().getUPBGListOfValuesRestAPIBC() != null) {
            for (int i = 0; i < res.getSiebelMessage().getUPBGListOfValuesRestAPIBC().size(); i++) {
                issueList.add((res.getSiebelMessage()).getUPBGListOfValuesRestAPIBC().get(i).getValue());
            }
        }
        issueAdapter = new ArrayAdapter<>(this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, issueList);
    }

    /**
     * Takes the area of every row in the last area lookup, across all cities.
     */
    private void initMetroAreaList() {
        metroAreList = new ArrayList<>();
        for (UPBGAreaQueryRestAPIBCRes res : queryAreaMapRes.getSiebelMessage().getUPBGAreaQueryRestAPIBC()) {
            metroAreList.add(res.getArea());
        }
        areaAdapter = new ArrayAdapter<>(this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, metroAreList);
    }

    /**
     * Lists the division names from the shared purchase-from response, in response order.
     */
    private void initDivisionList() {
        divisionList = new ArrayList<>();
        for (PurchaseFromUPBGSALESSSDQUERYRestBCRes res : purchaseFromRes.getSiebelMessage().getUPBGSALESSSDQUERYRestBC()) {
            divisionList.add(res.getDivisionName());
        }
        divisionAdapter = new ArrayAdapter<>(this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, divisionList);
    }

    private void initCallType() {
        callTypelist = new ArrayList<>();
        callTypelist.add("Breakdown");
        callTypelist.add("Installation");
        callTypelist.add("Demo");
        callTypelist.add("Preventive Maintenance");
        callTypeAdapter = new ArrayAdapter<>(this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, callTypelist);
    }

    /**
     * Scans every row and keeps the row id of the last division whose name matches
     * case-insensitively. With no match it returns whatever purchaseFromRowId already held.
     */
    private String getPurchaseFromRowid(String divisionName) {
        for (int i = 0; i < purchaseFromRes.getSiebelMessage().getUPBGSALESSSDQUERYRestBC().size(); i++) {
            if (purchaseFromRes.getSiebelMessage().getUPBGSALESSSDQUERYRestBC().get(i).getDivisionName().equalsIgnoreCase(divisionName)) {
                purchaseFromRowId = purchaseFromRes.getSiebelMessage().getUPBGSALESSSDQUERYRestBC().get(i).getRowId();
            }
        }
        return purchaseFromRowId;
    }

    /**
     * Requests the symptom code list: active entries of type "FS_SYMPTOM_CODE" with the category
     * as parent and the call type as description. A fresh helper is created for each request. The
     * result arrives in processFinish.
     */
    private void createRequestforIssueLOV(String callType, String category) {
        myHttpProductLOV = new MyHttpProductLOV(this);
        if (checkInternetConnection(this)) {
            progressFrame.setVisibility(View.VISIBLE);
            LOVUPBGListOfValuesRestAPIBC lovList = new LOVUPBGListOfValuesRestAPIBC();
            lovList.setActive("Y");
            lovList.setType("FS_SYMPTOM_CODE");
            lovList.setParent(category);
            lovList.setDescription(callType);
            ListOfUPBGListValuesRestIO listofUPBGListValues = new ListOfUPBGListValuesRestIO();
            listofUPBGListValues.setUPBGListOfValuesRestAPIBC(lovList);
            LOVProductRequestSM siebelMessage = new LOVProductRequestSM();
            siebelMessage.setIntObjectFormat("Siebel Hierarchical");
            siebelMessage.setMessageType("Integration Object");
            siebelMessage.setIntObjectName("UPBGListValuesRestIO");
            siebelMessage.setListOfUPBGListValuesRestIO(listofUPBGListValues);
            LOVProductRequestBody body = new LOVProductRequestBody();
            body.setSiebelMessage(siebelMessage);
            LOVProductRequest request = new LOVProductRequest();
            request.setBody(body);
            String request1 = new Gson().toJson(request);
            String Base64Request = Base64.encodeToString(request1.getBytes(), Base64.NO_WRAP);
            try {
                Base64Request = new String(request1.getBytes("UTF-8"), "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Log.e("Request", request1);
            myHttpProductLOV.execute("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/QueryListValues", Base64Request, mySharedPreferences.getAuth());
        } else {
            Toast.makeText(this, getResources().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The issue lookup has finished. On "success" the issue list and its adapter are rebuilt from
     * the response. On failure the list is emptied, so the issue field is no longer required.
     */
    @Override
    public void processFinish(String output) {
        progressFrame.setVisibility(View.GONE);
        myHttpProductLOV = new MyHttpProductLOV(this);
        if (output.equalsIgnoreCase("success")) {
            initIssueList();

        } else {
            if (!issueList.isEmpty()) {
                issueList.clear();
            }
            Toast.makeText(this, "Error fetching issue list. Please try again", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Clears city and area text first, so choices made for the previous pincode cannot be
     * submitted with the new one. It then queries the area map for the typed pincode, and the
     * result arrives in processFinishQueryMap.
     */
    private void createRequestforAreaPincode() {
        metroArea.setText("");
        cityAtv.setText("");
        progressFrame.setVisibility(View.VISIBLE);
        myHttpQueryMap = new MyHttpQueryMap(this);
        UPBGAreaQueryRestAPIBCReq upbgAreaQueryRestAPIBC = new UPBGAreaQueryRestAPIBCReq();
        upbgAreaQueryRestAPIBC.setPincode(pincode.getText().toString());
        ListOfUPBGAreaMasterIOReq areaMasterIO = new ListOfUPBGAreaMasterIOReq();
        areaMasterIO.setUPBGAreaQueryRestAPIBC(upbgAreaQueryRestAPIBC);
        QueryAreaMapReqSM siebelMessage = new QueryAreaMapReqSM();
        siebelMessage.setListOfUPBGAreaMasterIO(areaMasterIO);
        siebelMessage.setIntObjectFormat("Siebel Hierarchical");
        siebelMessage.setMessageType("Integration Object");
        siebelMessage.setIntObjectName("UPBGAreaMasterIO");
        QueryAreaMapReqBody body = new QueryAreaMapReqBody();
        body.setSiebelMessage(siebelMessage);
        QueryAreaMapReq request = new QueryAreaMapReq();
        request.setBody(body);
        String request1 = new Gson().toJson(request);
        String Base64Request = Base64.encodeToString(request1.getBytes(), Base64.NO_WRAP);
        try {
            Base64Request = new String(request1.getBytes("UTF-8"), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("Request", request1);
        myHttpQueryMap.execute("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/QueryAreaMap", Base64Request, mySharedPreferences.getAuth());

    }

    /**
     * A successful lookup with rows builds the city/area map and takes district and state from the
     * first row. No rows, or a failure, clears every derived address field and leaves cityList
     * empty, so hasEmptyField rejects the pincode.
     */
    @Override
    public void processFinishQueryMap(String output) {
        progressFrame.setVisibility(View.GONE);
        myHttpQueryMap = new MyHttpQueryMap(this);
        ArrayList<UPBGAreaQueryRestAPIBCRes> upbgAreaQueryRestAPIBCResList = new ArrayList<>();
        if (output.equalsIgnoreCase("success")) {
            if (!queryAreaMapRes.getSiebelMessage().getUPBGAreaQueryRestAPIBC().isEmpty()) {
                upbgAreaQueryRestAPIBCResList.addAll(queryAreaMapRes.getSiebelMessage().getUPBGAreaQueryRestAPIBC());
                initCityAreaMap(upbgAreaQueryRestAPIBCResList);
                district.setText(queryAreaMapRes.getSiebelMessage().getUPBGAreaQueryRestAPIBC().get(0).getDistrict());
                state.setText(queryAreaMapRes.getSiebelMessage().getUPBGAreaQueryRestAPIBC().get(0).getState());
            } else {
                Toast.makeText(this, "Pincode not found", Toast.LENGTH_SHORT).show();
                district.setText("");
                cityAtv.setText("");
                state.setText("");
                cityAreaMap.clear();
                cityList.clear();
                metroAreList.clear();
                metroArea.setText("");
                upbgAreaQueryRestAPIBCResList.clear();
            }

        } else {
            Toast.makeText(this, "Error fetching area list. Please try again", Toast.LENGTH_SHORT).show();
            district.setText("");
            cityAtv.setText("");
            state.setText("");
            cityAreaMap.clear();
            cityList.clear();
            metroAreList.clear();
            metroArea.setText("");
            upbgAreaQueryRestAPIBCResList.clear();

        }

    }

    /**
     * Groups rows by city. For example, rows (A, x), (B, y), (A, z) give cityList [A, B] and a map
     * with A → [x, z] and B → [y]. The area list starts empty, so a city must be picked before any
     * area appears.
     */
    private void initCityAreaMap(ArrayList<UPBGAreaQueryRestAPIBCRes> upbgAreaQueryRestAPIBCResList) {
        cityAreaMap = new HashMap<>();
        cityList = new ArrayList<>();
        metroAreList = new ArrayList<>();
        for (int i = 0; i < upbgAreaQueryRestAPIBCResList.size(); i++) {
            if (cityAreaMap.containsKey(upbgAreaQueryRestAPIBCResList.get(i).getCity())) {
                cityAreaMap.get(upbgAreaQueryRestAPIBCResList.get(i).getCity()).add(upbgAreaQueryRestAPIBCResList.get(i).getArea());
            } else {
                List<String> areaList = new ArrayList<>();
                areaList.add(upbgAreaQueryRestAPIBCResList.get(i).getArea());
                cityList.add(upbgAreaQueryRestAPIBCResList.get(i).getCity());
                cityAreaMap.put(upbgAreaQueryRestAPIBCResList.get(i).getCity(), areaList);
            }
        }

        cityAdapter = new ArrayAdapter<>(this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, cityList);
        Log.e("map: ", String.valueOf(cityAreaMap.entrySet()));
    }

    /**
     * Builds one of four shapes. An existing account with no saved addresses gets an account
     * update carrying the typed address. An existing account adding a new address gets the same
     * update, with an empty type, subtype or key account replaced by "Individual", "General" or
     * "General". An existing account with a saved address chosen skips this request entirely. With
     * no account, a new account with id "0" carries both the address and the SR. Back stays
     * disabled until a result path re-enables it.
     */
    private void createRequestInsertAccount() {

        back.setEnabled(false);
        isBackClicked = false;
        progressFrame.setVisibility(View.VISIBLE);
        myHttpInsertAccount = new MyHttpInsertAccount(this);
        UPBGAccountRestAPIBCReq upbgAccountRestAPIBC = new UPBGAccountRestAPIBCReq();

        // The two existing-account shapes only update the account and its address. The SR follows
        // once processFinishInsertAccount receives an address id and calls
        // createRequestInsertOrUpdate.
        if (!repo.accountList.isEmpty() && repo.accountList.size() != 0) {
            if (!repo.accountList.isEmpty() && repo.addressDetailsList.isEmpty()) {
                //Insert address
                UPBGAddressRestAPIBCReq upbgAddressRestAPIBC = new UPBGAddressRestAPIBCReq();
                upbgAddressRestAPIBC.setStreetAddress(strAdd1.getText().toString());
                upbgAddressRestAPIBC.setStreetAddress2(strAdd2.getText().toString());
                upbgAddressRestAPIBC.setMetroArea(metroArea.getText().toString());
                upbgAddressRestAPIBC.setCity(cityAtv.getText().toString());
                upbgAddressRestAPIBC.setState(state.getText().toString());
                upbgAddressRestAPIBC.setDistrict(district.getText().toString());
                upbgAddressRestAPIBC.setPrimaryAddressFlg("Y");
                upbgAddressRestAPIBC.setPostalCode(pincode.getText().toString());
                List<UPBGAddressRestAPIBCReq> address = new ArrayList<>();
                address.add(upbgAddressRestAPIBC);
                ListOfUpbgaddressrestapibcReq listOfUpbgaddressrestapibc = new ListOfUpbgaddressrestapibcReq();
                listOfUpbgaddressrestapibc.setUPBGAddressRestAPIBC(address);


                upbgAccountRestAPIBC.setAccountName(name.getText().toString());
                upbgAccountRestAPIBC.setAccountType(repo.accountList.get(pos).getAccountType());
                upbgAccountRestAPIBC.setSubType(repo.accountList.get(pos).getSubType());
                upbgAccountRestAPIBC.setId(repo.accountList.get(pos).getId());
                upbgAccountRestAPIBC.setKeyAccontName(repo.accountList.get(pos).getKeyAccountName());
                upbgAccountRestAPIBC.setEmail(email.getText().toString());
                upbgAccountRestAPIBC.setRegisteredPhone(registeredPhone.getText().toString());
                upbgAccountRestAPIBC.setAlternatePhone(alternatePhone.getText().toString());
                upbgAccountRestAPIBC.setListOfUpbgaddressrestapibc(listOfUpbgaddressrestapibc);
            } else if (!repo.accountList.isEmpty() && !repo.addressDetailsList.isEmpty()) {

                if (addNewAddress) {
                    UPBGAddressRestAPIBCReq upbgAddressRestAPIBC = new UPBGAddressRestAPIBCReq();
                    upbgAddressRestAPIBC.setStreetAddress(strAdd1.getText().toString());
                    upbgAddressRestAPIBC.setStreetAddress2(strAdd2.getText().toString());
                    upbgAddressRestAPIBC.setMetroArea(metroArea.getText().toString());
                    upbgAddressRestAPIBC.setCity(cityAtv.getText().toString());
                    upbgAddressRestAPIBC.setState(state.getText().toString());
                    upbgAddressRestAPIBC.setDistrict(district.getText().toString());
                    upbgAddressRestAPIBC.setPrimaryAddressFlg("Y");
                    upbgAddressRestAPIBC.setPostalCode(pincode.getText().toString());
                    List<UPBGAddressRestAPIBCReq> address = new ArrayList<>();
                    address.add(upbgAddressRestAPIBC);
                    ListOfUpbgaddressrestapibcReq listOfUpbgaddressrestapibc = new ListOfUpbgaddressrestapibcReq();
                    listOfUpbgaddressrestapibc.setUPBGAddressRestAPIBC(address);


                    upbgAccountRestAPIBC.setAccountName(name.getText().toString());
                    if (!repo.accountList.get(pos).getAccountType().isEmpty()) {
                        upbgAccountRestAPIBC.setAccountType(repo.accountList.get(pos).getAccountType());
                    } else {
                        upbgAccountRestAPIBC.setAccountType("Individual");
                    }
                    if (!repo.accountList.get(pos).getSubType().isEmpty()) {
                        upbgAccountRestAPIBC.setSubType(repo.accountList.get(pos).getSubType());
                    } else {
                        upbgAccountRestAPIBC.setSubType("General");
                    }
                    if (!repo.accountList.get(pos).getKeyAccountName().isEmpty()) {
                        upbgAccountRestAPIBC.setKeyAccontName(repo.accountList.get(pos).getKeyAccountName());
                    } else {
                        upbgAccountRestAPIBC.setKeyAccontName("General");
                    }


                    upbgAccountRestAPIBC.setId(repo.accountList.get(pos).getId());
                    upbgAccountRestAPIBC.setEmail(email.getText().toString());
                    upbgAccountRestAPIBC.setRegisteredPhone(registeredPhone.getText().toString());
                    upbgAccountRestAPIBC.setAlternatePhone(alternatePhone.getText().toString());
                    upbgAccountRestAPIBC.setListOfUpbgaddressrestapibc(listOfUpbgaddressrestapibc);
                } else {
                    // A saved address was chosen: its id is read and the validate-SR request sent
                    // directly. Returning here stops an insert-account request from being sent as
                    // well.
                    getAddressIdfromSelectedAddress();
                    return;
                }
            }

        } else {
            // insert account

            UPBGServiceRequestRestAPIBCReq upbgServiceRequestRestAPIBC = new UPBGServiceRequestRestAPIBCReq();
            // New-account path: the SR travels in the same request as the account and address,
            // with id "0" for both new records.
            upbgServiceRequestRestAPIBC.setId("0");
            upbgServiceRequestRestAPIBC.setSRType("Technical");
            upbgServiceRequestRestAPIBC.setSRSubType(callTypeString);
            upbgServiceRequestRestAPIBC.setJobType("");
            upbgServiceRequestRestAPIBC.setKeyAccountName("General");
            upbgServiceRequestRestAPIBC.setUPBGSymptom(issue.getText().toString());
            upbgServiceRequestRestAPIBC.setLotNumber(serialNumber.getText().toString().toUpperCase());
            upbgServiceRequestRestAPIBC.setProductLocation("");
            upbgServiceRequestRestAPIBC.setCustomerComments(comments.getText().toString());

            // With no purchase date from the extras, the picked field is converted to MM/dd/yyyy;
            // otherwise the extra's value is sent unchanged.
            if (purchasedDate.isEmpty()) {
                upbgServiceRequestRestAPIBC.setPurchaseDate(getPurchaseDate(purchaseDate.getText().toString()));
            } else {
                upbgServiceRequestRestAPIBC.setPurchaseDate(purchasedDate);
            }
            // The appointment time is fixed at 10:00:00 after the converted MM/dd/yyyy date.
            upbgServiceRequestRestAPIBC.setUPBGAppointmentDateTime(getDate(appointmentDate.getText().toString()) + " 10:00:00");
            upbgServiceRequestRestAPIBC.setUPBGProductCategory(product_category.getText().toString());
            upbgServiceRequestRestAPIBC.setUPBGProductGroup(product_group.getText().toString());
            upbgServiceRequestRestAPIBC.setUPBGCapacity(product_cap.getText().toString());
            upbgServiceRequestRestAPIBC.setSelectedSRRoutingDealerId(mySharedPreferences.getAccountId());
            upbgServiceRequestRestAPIBC.setInsRequestedBy("Dealer App");
            if(isDuplicateSR){
                upbgServiceRequestRestAPIBC.setDuplicateReason(duplicateReasonText);
                upbgServiceRequestRestAPIBC.setDuplicateReasonRemarks(duplicateRemarksText);
            }
            List<UPBGServiceRequestRestAPIBCReq> productRequestList = new ArrayList<>();
            productRequestList.add(upbgServiceRequestRestAPIBC);
            ListOfUPBGServiceRequestRestInsertAPIBOReq listUPBGServiceRequestRestAPIBO = new ListOfUPBGServiceRequestRestInsertAPIBOReq();
            listUPBGServiceRequestRestAPIBO.setUPBGServiceRequestRestAPIBC(productRequestList);


            //Insert address
            UPBGAddressRestAPIBCReq upbgAddressRestAPIBC = new UPBGAddressRestAPIBCReq();
            upbgAddressRestAPIBC.setStreetAddress(strAdd1.getText().toString());
            upbgAddressRestAPIBC.setStreetAddress2(strAdd2.getText().toString());
            upbgAddressRestAPIBC.setMetroArea(metroArea.getText().toString());
            upbgAddressRestAPIBC.setCity(cityAtv.getText().toString());
            upbgAddressRestAPIBC.setState(state.getText().toString());
            upbgAddressRestAPIBC.setDistrict(district.getText().toString());
            upbgAddressRestAPIBC.setPrimaryAddressFlg("Y");
            upbgAddressRestAPIBC.setPostalCode(pincode.getText().toString());
            List<UPBGAddressRestAPIBCReq> address = new ArrayList<>();
            address.add(upbgAddressRestAPIBC);
            ListOfUpbgaddressrestapibcReq listOfUpbgaddressrestapibc = new ListOfUpbgaddressrestapibcReq();
            listOfUpbgaddressrestapibc.setUPBGAddressRestAPIBC(address);


            upbgAccountRestAPIBC.setAccountName(name.getText().toString());
            upbgAccountRestAPIBC.setAccountType("Individual");
            upbgAccountRestAPIBC.setSubType("General");
            upbgAccountRestAPIBC.setId("0");
            upbgAccountRestAPIBC.setKeyAccontName("General");
            upbgAccountRestAPIBC.setEmail(email.getText().toString());
            upbgAccountRestAPIBC.setRegisteredPhone(registeredPhone.getText().toString());
            upbgAccountRestAPIBC.setAlternatePhone(alternatePhone.getText().toString());
            upbgAccountRestAPIBC.setListOfUpbgaddressrestapibc(listOfUpbgaddressrestapibc);
            upbgAccountRestAPIBC.setListOfUPBGServiceRequestRestInsertAPIBO(listUPBGServiceRequestRestAPIBO);


        }
        // Every shape shares the same envelope: the account object goes into a list object, then a
        // message with the fixed format, object name and type strings, then a body and request
        // object serialized with Gson.
        ListOfUPBGAccountRestAPIIOReq listOfUPBGAccountRestAPIIO = new ListOfUPBGAccountRestAPIIOReq();
        listOfUPBGAccountRestAPIIO.setUPBGAccountRestAPIBC(upbgAccountRestAPIBC);
        InsertAccountReqSM insertAccountReqSM = new InsertAccountReqSM();
        insertAccountReqSM.setListOfUPBGAccountRestAPIIO(listOfUPBGAccountRestAPIIO);
        insertAccountReqSM.setIntObjectFormat("Siebel Hierarchical");
        insertAccountReqSM.setIntObjectName("UPBGAccountRestAPIIO");
        insertAccountReqSM.setMessageType("Integration Object");
        InsertAccountReqBody insertAccountReqBody = new InsertAccountReqBody();
        insertAccountReqBody.setSiebelMessage(insertAccountReqSM);
        InsertAccountReq createInsertAccountReq = new InsertAccountReq();
        createInsertAccountReq.setBody(insertAccountReqBody);
        String request = new Gson().toJson(createInsertAccountReq);
        Log.e("Request", request);
        String Base64Request = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
        try {
            Base64Request = new String(request.getBytes("UTF-8"), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        myHttpInsertAccount.execute("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/UPBGInsertAccount", Base64Request, mySharedPreferences.getAuth());

    }


    /**
     * Reads the id of the saved address chosen in the dropdown, then sends the validate-SR request
     * with that id.
     */
    private void getAddressIdfromSelectedAddress() {
        addressId = repo.addressDetailsList.get(addresspos).getId();
        createRequestInsertOrUpdate();

    }

    /**
     * Insert-account result. When the message carries no error, a returned address id is stored.
     * An address with no SR means an existing-account update, so the SR is sent next via
     * createRequestInsertOrUpdate. A returned SR number means the new-account request also created
     * the SR, so images are queued and the success alert shown. Otherwise the error text selects
     * the reaction: duplicate account, duplicate-SR prompt, address already used, or a generic
     * toast.
     */
    @Override
    public void processFinishInsertAccount(String output) {
        progressFrame.setVisibility(View.GONE);
        myHttpInsertAccount = new MyHttpInsertAccount(this);
        if (output.equalsIgnoreCase("success")) {
            if (insertAccountResponse.getSiebelMessage() != null && insertAccountResponse.getErrorMessage() == null) {
                if (insertAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC() != null) {
                    if (insertAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().getUPBGAddressRestAPIBC() != null) {
                        addressId = insertAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().getUPBGAddressRestAPIBC().getId();
                    } else {
                        Toast.makeText(this, "Unable to add address", Toast.LENGTH_SHORT).show();
                    }
                    if (insertAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().getUPBGAddressRestAPIBC() != null && insertAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().getUPBGServiceRequestRestAPIBC() == null) {
                        addressId = insertAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().getUPBGAddressRestAPIBC().getId();
                        createRequestInsertOrUpdate();
                    }
                    if (insertAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().getUPBGServiceRequestRestAPIBC() != null) {
                        if (!insertAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().getUPBGServiceRequestRestAPIBC().getSRNumber().equalsIgnoreCase("")) {
                            SRString = insertAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().getUPBGServiceRequestRestAPIBC().getSRNumber();
                            if (!imageList2.isEmpty()) {
                                updateImage(SRString);
                            }
                            alertDisplay("SR Generated: " + insertAccountResponse.getSiebelMessage().getUPBGAccountRestAPIBC().getUPBGServiceRequestRestAPIBC().getSRNumber());
                        } else {
                            Toast.makeText(this, "SR Not Generated", Toast.LENGTH_SHORT).show();
                            back.setEnabled(true);
                            isBackClicked = true;
                        }
                    }

                }
            } else if (insertAccountResponse.getError().contains("UPBGAccountRestAPIBC")) {
                // The message contains "ERROR", so alertDisplay keeps the screen open for
                // correction.
                alertDisplay("ERROR: Account with the same details already exists");
                focusOnView(name);
                name.setBackgroundResource(R.drawable.error_fields_background);
            } else if (insertAccountResponse.getErrorMessage().contains("Duplicate SR")) {
                new AlertDialog.Builder(this).setMessage("You are trying to create a duplicate SR.\nDo you want to proceed ?")
                        .setPositiveButton("Yes", duplicateSrListener)
                        .setNegativeButton("No", duplicateSrListener)
                        .setCancelable(false)
                        .show();
                // Marks the retry as a duplicate and sends it back to createRequestInsertAccount,
                // whose new-account branch adds the chosen duplicate reason and remarks to the SR.
                isDuplicateSR = insertNewAccount = true;
                back.setEnabled(true);
                isBackClicked = true;
            } else if (insertAccountResponse.getError().contains("UPBGAddressRestAPIBC")) {
                // Flags whichever address input was used: the new-address panel or the
                // saved-address dropdown.
                alertDisplay("ERROR: Address already registered with another account. Please enter different address");
                if (addNewAddress) {
                    addAddressVisible = true;
                    addAddressContainer.setVisibility(View.VISIBLE);
                    strAdd1.setBackgroundResource(R.drawable.error_fields_background);
                    focusOnView(addAddressContainer);
                } else {
                    addAddressVisible = false;
                    addAddressContainer.setVisibility(View.GONE);
                    selectAddressAtv.setBackgroundResource(R.drawable.error_fields_background);
                    focusOnView(selectAddressAtv);

                }
            } else {
                Toast.makeText(activity, "ERROR: Something went wrong. Please try again later", Toast.LENGTH_SHORT).show();
                back.setEnabled(true);
                isBackClicked = true;
            }
        } else {
            progressFrame.setVisibility(View.GONE);
            back.setEnabled(true);
            isBackClicked = true;
            Toast.makeText(this, output, Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Builds the external SR id as the login name followed by 14 digits of the current year,
     * month, day, hour, minute and second.
     */
    private String getExternalSR() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentDateandTime = sdf.format(new Date());
        String externalSr = mySharedPreferences.getLoginName() + sdf.format(new Date());
        return externalSr;
    }

    /**
     * Validate-SR request for an existing account. The key account defaults to "General". The
     * purchase date is converted before the request object is built, because that conversion sets
     * SRCategory, which goes into the request. A field that still shows the extras' date is parsed
     * as MM/dd/yyyy; otherwise it is parsed as the picker's day/month/year. The result arrives in
     * processFinishGenerateSR.
     */
    private void createRequestInsertOrUpdate() {
        back.setEnabled(false);
        isBackClicked = false;
        progressFrame.setVisibility(View.VISIBLE);
        String key = repo.accountList.get(pos).getKeyAccountName();
        if (repo.accountList.get(pos).getKeyAccountName().isEmpty()) {
            key = "General";
        }
        String date;
        if (purchasedDate.isEmpty()) {
            date = getPurchaseDate(purchaseDate.getText().toString());
        } else if (purchasedDate.equalsIgnoreCase(purchaseDate.getText().toString())) {
            date = getPurchaseDateinMMDD(purchaseDate.getText().toString());
        } else {
            date = getPurchaseDate(purchaseDate.getText().toString());
        }
        // The status "Open", SR type "Technical" and source "Dealer App" are fixed. The
        // appointment is the converted date at 10:00:00.
        UPBGServiceRequestRestAPIBCRequest productRequest = new UPBGServiceRequestRestAPIBCRequest(getExternalSR(), "0", callTypeString, serialNumber.getText().toString().toUpperCase(), "Technical", product_group.getText().toString(), date, repo.accountList.get(pos).getId(), key, addressId, mySharedPreferences.getAccountId(), "", issue.getText().toString(), getDate(appointmentDate.getText().toString()) + " 10:00:00", "Open", product_category.getText().toString(), product_cap.getText().toString(), comments.getText().toString(), SRCategory, "Dealer App");
        ListOfUPBGServiceRequestRestInsertAPIBO upbgRequestList = new ListOfUPBGServiceRequestRestInsertAPIBO(productRequest);
        GenerateSRRequestSiebelMessage siebelMessage = new GenerateSRRequestSiebelMessage("Integration Object", "UPBGSRValRestAPIIO", "Siebel Hierarchical", upbgRequestList);
        GenerateSRRequestBody body = new GenerateSRRequestBody("", siebelMessage);
        GenerateSRRequest generateSRRequest = new GenerateSRRequest(body);
        String request = new Gson().toJson(generateSRRequest);
        String Base64Request = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
        try {
            Base64Request = new String(request.getBytes("UTF-8"), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("Request", request);
        myHttpGenerateSR.execute("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/ValidateSR", Base64Request, mySharedPreferences.getAuth());
    }

    /**
     * Same request as createRequestInsertOrUpdate, with the confirmed duplicate reason and remarks
     * added as the last two constructor arguments. It is sent from the reason dialog when
     * insertNewAccount is false.
     */
    private void createRequestInsertOrUpdateDuplicateSr(String duplicateReasonText, String duplicateRemarksText) {
        back.setEnabled(false);
        isBackClicked = false;
        progressFrame.setVisibility(View.VISIBLE);
        String key = repo.accountList.get(pos).getKeyAccountName();
        if (repo.accountList.get(pos).getKeyAccountName().isEmpty()) {
            key = "General";
        }
        String date;
        if (purchasedDate.isEmpty()) {
            date = getPurchaseDate(purchaseDate.getText().toString());
        } else if (purchasedDate.equalsIgnoreCase(purchaseDate.getText().toString())) {
            date = getPurchaseDateinMMDD(purchaseDate.getText().toString());
        } else {
            date = getPurchaseDate(purchaseDate.getText().toString());
        }
        UPBGServiceRequestRestAPIBCRequest productRequest = new UPBGServiceRequestRestAPIBCRequest(getExternalSR(), "0", callTypeString, serialNumber.getText().toString().toUpperCase(), "Technical", product_group.getText().toString(), date, repo.accountList.get(pos).getId(), key, addressId, mySharedPreferences.getAccountId(), "", issue.getText().toString(), getDate(appointmentDate.getText().toString()) + " 10:00:00", "Open", product_category.getText().toString(), product_cap.getText().toString(), comments.getText().toString(), SRCategory, "Dealer App",duplicateReasonText,duplicateRemarksText);
        ListOfUPBGServiceRequestRestInsertAPIBO upbgRequestList = new ListOfUPBGServiceRequestRestInsertAPIBO(productRequest);
        GenerateSRRequestSiebelMessage siebelMessage = new GenerateSRRequestSiebelMessage("Integration Object", "UPBGSRValRestAPIIO", "Siebel Hierarchical", upbgRequestList);
        GenerateSRRequestBody body = new GenerateSRRequestBody("", siebelMessage);
        GenerateSRRequest generateSRRequest = new GenerateSRRequest(body);
        String request = new Gson().toJson(generateSRRequest);
        String Base64Request = Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
        try {
            Base64Request = new String(request.getBytes("UTF-8"), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("Request", request);
        myHttpGenerateSR.execute("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/ValidateSR", Base64Request, mySharedPreferences.getAuth());
    }

    /**
     * Validate-SR result. An empty error message means success, and the SR number must then be
     * non-empty. Images are queued, and a non-cancellable dialog closes the activity on OK. Any
     * error re-enables back: a "Duplicate SR" error asks for confirmation, and other errors are
     * shown as a toast.
     */
    @Override
    public void processFinishGenerateSR(String output) {
        myHttpGenerateSR = new MyHttpGenerateSR(this);
        if (generateSRResponse.getErrorMessage().equalsIgnoreCase("")) {
            if (!generateSRResponse.getSiebelMessage().getUPBGServiceRequestRestAPIBC().getSRNumber().equalsIgnoreCase("")) {
                SRString = generateSRResponse.getSiebelMessage().getUPBGServiceRequestRestAPIBC().getSRNumber();
                if (!imageList2.isEmpty()) {
                    updateImage(SRString);
                }

            } else {
                Toast.makeText(this, "Unable to generate SR. Please try again later", Toast.LENGTH_SHORT).show();
                progressFrame.setVisibility(View.GONE);
                back.setEnabled(true);
                isBackClicked = true;
                return;
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage("SR Number: " + generateSRResponse.getSiebelMessage().getUPBGServiceRequestRestAPIBC().getSRNumber() + " Generated")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            progressFrame.setVisibility(View.GONE);
                            back.setEnabled(true);
                            isBackClicked = true;
                            imageList = new ArrayList<>();
                            imageList2 = new ArrayList<>();
                            finish();
                        }
                    });
            androidx.appcompat.app.AlertDialog alert11 = builder.create();
            alert11.show();
            alert11.setCancelable(false);
            alert11.setCanceledOnTouchOutside(false);
        } else {
            if(duplicateSRDialog!=null){
                duplicateSRDialog.show();
            }
            if (generateSRResponse.getErrorMessage().contains("Duplicate SR")) {
                new AlertDialog.Builder(this).setMessage("You are trying to create a duplicate SR.\nDo you want to proceed ?")
                        .setPositiveButton("Yes", duplicateSrListener)
                        .setNegativeButton("No", duplicateSrListener)
                        .setCancelable(false)
                        .show();
            } else {
                Toast.makeText(this, generateSRResponse.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
            progressFrame.setVisibility(View.GONE);
            isBackClicked = true;
            back.setEnabled(true);
        }
    }

    /**
     * Builds the duplicate-reason dialog each time it is needed: a spinner over
     * duplicateReasonList, a remarks field and a 1100 × 900 px window. Proceed requires a real
     * reason, and remarks when "Other Reason" is chosen. The dialog is then hidden and the request
     * resent along the path chosen by insertNewAccount.
     */
    private void showCustomAlert() {

        duplicateSRDialog = new Dialog(activity);
        duplicateSRDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        duplicateSRDialog.setCancelable(false);
        duplicateSRDialog.setContentView(R.layout.duplicae_sr_layout);
        Spinner alertSpinner = duplicateSRDialog.findViewById(R.id.selectTechnicianSpinner);
        EditText duplicateRemarksET = duplicateSRDialog.findViewById(R.id.duplicateRemarksET);
        Button proceedBtn = duplicateSRDialog.findViewById(R.id.proceed_btn);
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, R.layout.spinner_status_item, R.id.txt, duplicateReasonList);
        alertSpinner.setAdapter(spinnerAdapter);
        duplicateSRDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        duplicateSRDialog.getWindow().setLayout(1100, 900);
        duplicateSRDialog.show();
        proceedBtn.setOnClickListener(view -> {
            duplicateReasonText = (((ItemData) alertSpinner.getSelectedItem()).getText());
            duplicateRemarksText = duplicateRemarksET.getText().toString();
            if (duplicateReasonText.equals("Select Duplicate Reason")) {
                Toast.makeText(this, "Select duplicate reason to proceed", Toast.LENGTH_SHORT).show();
            } else if (duplicateReasonText.equals("Other Reason") && duplicateRemarksText.equals("")) {
                Toast.makeText(this, "Enter duplicate remarks to proceed", Toast.LENGTH_SHORT).show();
            } else {
                duplicateSRDialog.hide();
                if (insertNewAccount) {
                    if (checkInternetConnection(getApplicationContext())) {
                        createRequestInsertAccount();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (checkInternetConnection(getApplicationContext())) {
                        createRequestInsertOrUpdateDuplicateSr(duplicateReasonText, duplicateRemarksText);
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Pressing OK always re-enables back navigation. It closes the screen unless the message
     * contains "ERROR".
     */
    private void alertDisplay(String msg) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(msg)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        back.setEnabled(true);
                        isBackClicked = true;
                        dialog.dismiss();
                        if (!msg.contains("ERROR")) {
                            imageList = new ArrayList<>();
                            imageList2 = new ArrayList<>();
                            finish();
                        }

                    }
                });
        androidx.appcompat.app.AlertDialog alert11 = builder.create();
        alert11.show();
        alert11.setCancelable(false);
        alert11.setCanceledOnTouchOutside(false);
    }

    /**
     * Saves imageList2 in the session config under the SR number. A background thread then
     * enqueues a one-time AttachmentHandleCustomer job whose input holds only "SRNum" and which
     * waits for a connected network. The progress overlay is hidden on the UI thread whether
     * enqueuing succeeds or throws.
     */
    public void updateImage(String SrNumber) {
        sessionConfig.setListAttachments(SrNumber, imageList2);

        new Thread(() -> {
            final Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();
            try {
                Log.e("Image List2 Size:", "" + imageList2.size());
                WorkManager mWorkManager = WorkManager.getInstance(getApplicationContext());
                Data.Builder builder = new Data.Builder();
                builder.putString("SRNum", SrNumber);

                OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(AttachmentHandleCustomer.class)
                        .setConstraints(constraints)
                        .setInputData(builder.build())
                        .build();

                mWorkManager.enqueue(workRequest);
                runOnUiThread(() -> progressFrame.setVisibility(View.GONE));

            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> progressFrame.setVisibility(View.GONE));
            }
        }).start();
    }

    /**
     * Falls back to a new View when nothing has focus, so there is always a view whose window
     * token is passed to hideSoftInputFromWindow.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    /**
     * Re-enables generate and back on every resume, including the return from the camera, gallery
     * or scanner.
     */
    @Override
    protected void onResume() {
        super.onResume();
        generateSR.setEnabled(true);
        back.setEnabled(true);
        isBackClicked = true;

    }

    @Override
    public void onImageClick(int pos) {

    }

    /**
     * Back does nothing while a submission is waiting. Otherwise it closes the screen and, like
     * the back arrow, cancels requests and clears the static images.
     */
    @Override
    public void onBackPressed() {
        if (isBackClicked) {
            super.onBackPressed();
            clearAll();
        }
    }

    /**
     * Appends one ItemData for each "Value" in the response's "List Of Values" array, after the
     * placeholder. A non-success status or a parsing exception adds five fallback reasons. If
     * parsing fails after some items were added, those items are kept and the fallback reasons are
     * appended after them.
     */
    @Override
    public void processFinishDuplicateLOV(String status, String responseString) {
        progressFrame.setVisibility(View.GONE);
        if (status.equalsIgnoreCase("success")) {
            try {
                JSONObject siebelMessage = (new JSONObject(responseString)).getJSONObject("SiebelMessage");
                JSONArray duplicateReasonArray = siebelMessage.getJSONArray("List Of Values");
                for (int i = 0; i < duplicateReasonArray.length(); i++) {
                    JSONObject object = duplicateReasonArray.getJSONObject(i);
                    duplicateReasonList.add(new ItemData(object.getString("Value")));
                }
            } catch (Exception e) {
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

    /**
     * The reason dialog is dismissed on stop so it is not left attached to a window that is no
     * longer shown.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (duplicateSRDialog != null) duplicateSRDialog.dismiss();
    }
}
