/*
 * Registers a product: the user picks a category, group and capacity from linked drop-downs and
 * types or scans a 17-character serial number. Categories are read once from the shared
 * ProductRepo. Groups are filtered by the chosen category, and capacities by the chosen group.
 * Reaching 17 serial characters sends a check request, and the Add button sends an insert request;
 * both are built in createRequest and run through MyHttpPostProduct. The result comes back in
 * processFinish, which uses my_url to tell the two requests apart and reads details from the
 * shared CheckAssetRes and PostProductResponse instances.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.RegisterNewProduct;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zenteria.voltasvcareblue.voltasvcareblue.CheckAsset.CheckAssetRes;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpPostProduct;
import com.zenteria.voltasvcareblue.voltasvcareblue.PostProduct.AssetMgmtAsset;
import com.zenteria.voltasvcareblue.voltasvcareblue.PostProduct.ListOfAssetManagementInsertAsset;
import com.zenteria.voltasvcareblue.voltasvcareblue.PostProduct.PostProductRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.PostProduct.PostProductRequestBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.PostProduct.PostProductRequestSM;
import com.zenteria.voltasvcareblue.voltasvcareblue.PostProduct.PostProductResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.Repo.ProductRepo;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR.GenerateSRActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.ProductList.ProductDetailsDisplayActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.Utility;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Constant;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class RegisterProductActivity extends AppCompatActivity implements MyHttpPostProduct.AsyncResponse {

    /**
     * Kept as a final field so the anonymous scan listener can hand this activity to
     * IntentIntegrator.
     */
    final Activity activity = this;
    AutoCompleteTextView productCategory_atv;
    AutoCompleteTextView productGroup_atv;
    AutoCompleteTextView productCapacity_atv;
    TextView purchaseDate_tv;
    EditText serialNumber_et;
    Button addProduct_Btn;
    ImageView scan;
    ImageView back;
    @Inject
    SharedPrefferenceModel mySharedPreferences;

    /**
     * The category list is filled once in onCreate; the group and capacity lists are replaced each
     * time initGroupList or initCapacityList runs.
     */
    List<String> productCategoryList;
    List<String> productGroupList;
    List<String> productCapacityList;

    /**
     * Adapters for category, group and capacity, in that order. Each is replaced whenever its list
     * is rebuilt, so the listeners call setAdapter again before every showDropDown.
     */
    ArrayAdapter<String> adapter1;
    ArrayAdapter<String> adapter2;
    ArrayAdapter<String> adapter3;
    /**
     * Taken from static getters; processFinish reads the result details from these instances
     * rather than from the output string.
     */
    ProductRepo productRepo = ProductRepo.getProductRepo();
    PostProductResponse postProductResponse = PostProductResponse.getPostProductResponse();
    CheckAssetRes checkAssetRes = CheckAssetRes.getCheckAssetRes();
    /**
     * A new instance is created before each request and again after each result, so every execute
     * call runs on a fresh object.
     */
    MyHttpPostProduct myHttpPostProduct;
    ProgressBar progressBar;
    FrameLayout progressFrame;
    /**
     * Holds the endpoint of the most recent request. processFinish compares it with the check
     * endpoint to pick its branch; it stays empty until the first request is sent.
     */
    String my_url = "";
    /**
     * Set by the date listener as day/month/year without zero padding; it is only shown on screen
     * and is not added to the request.
     */
    String startdate;

    private DatePickerDialog.OnDateSetListener mDateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_product_screen);
        // ButterKnife is bound, but every view below is still looked up with findViewById.
        ButterKnife.bind(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The keyboard starts hidden. The injection that follows fills mySharedPreferences, which
        // createRequest needs for the account id and the auth value.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((MyApplication) getApplication()).getAppComponent().injectRegisterProductScreen(this);

        productCategory_atv = (AutoCompleteTextView) findViewById(R.id.product_category_atv);
        productGroup_atv = (AutoCompleteTextView) findViewById(R.id.product_group_atv);
        productCapacity_atv = (AutoCompleteTextView) findViewById(R.id.product_capacity_et);
        serialNumber_et = (EditText) findViewById(R.id.serial_number_et);
        purchaseDate_tv = (TextView) findViewById(R.id.purchase_date_tv);
        addProduct_Btn = (Button) findViewById(R.id.addProduct_button);
        scan = (ImageView) findViewById(R.id.barcode_scan);
        back = findViewById(R.id.backImage_register_product);
        myHttpPostProduct = new MyHttpPostProduct(this);


        // Category and group are not focusable, so the user can't type in them and fills them only
        // by picking from the drop-down. Capacity stays focusable.
        productCategory_atv.setFocusable(false);
        productCategory_atv.dismissDropDown();

        productGroup_atv.setFocusable(false);
        productGroup_atv.dismissDropDown();

        progressFrame = findViewById(R.id.progress_frame);
        progressBar = findViewById(R.id.progress_bar);

        productCategory_atv.setDropDownVerticalOffset(8);
        productCategory_atv.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_card));

        // Changing the category makes any earlier group and capacity invalid, so both are cleared
        // before the list opens.
        productCategory_atv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productGroup_atv.setText("");
                productCapacity_atv.setText("");
                productCategory_atv.setThreshold(0);
                // More than 4 items caps the list at 430 px. Otherwise the height is the item
                // count times the serial field's height, so 3 items with a 120 px field gives 360
                // px.
                if (productCategoryList.size() > 4)
                    productCategory_atv.setDropDownHeight(430);
                else
                    productCategory_atv.setDropDownHeight(productCategoryList.size() * serialNumber_et.getHeight());
                productCategory_atv.setAdapter(adapter1);
                productCategory_atv.showDropDown();
            }
        });

        // Same list display as the click handler, but the dependent fields are not cleared.
        productCategory_atv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                productCategory_atv.setThreshold(0);
                if (productCategoryList.size() > 4)
                    productCategory_atv.setDropDownHeight(430);
                else
                    productCategory_atv.setDropDownHeight(productCategoryList.size() * serialNumber_et.getHeight());
                productCategory_atv.setAdapter(adapter1);
                productCategory_atv.showDropDown();
            }
        });


        productGroup_atv.setDropDownVerticalOffset(8);

        productGroup_atv.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_card));

        productGroup_atv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast only warns and does not return, so the group list is still rebuilt
                // from whatever category text is present.
                if (productCategory_atv.getText().toString().isEmpty())
                    Toast.makeText(getApplicationContext(), "Select Product Category First", Toast.LENGTH_SHORT).show();
                // The group list is rebuilt for the current category on every click. Capacity
                // depends on the group, so it is cleared here.
                initGroupList(productCategory_atv.getText().toString());
                productCapacity_atv.setText("");
                productGroup_atv.setThreshold(0);
                if (productGroupList.size() > 4)
                    productGroup_atv.setDropDownHeight(430);
                else
                    productGroup_atv.setDropDownHeight(productGroupList.size() * serialNumber_et.getHeight());
                productGroup_atv.setAdapter(adapter2);
                productGroup_atv.showDropDown();
            }
        });

        // Unlike the click handler, this reuses the group list from the last rebuild and does not
        // filter again.
        productGroup_atv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                productGroup_atv.setThreshold(0);
                if (productGroupList.size() > 4)
                    productGroup_atv.setDropDownHeight(430);
                else
                    productGroup_atv.setDropDownHeight(productGroupList.size() * serialNumber_et.getHeight());
                productGroup_atv.setAdapter(adapter2);
                productGroup_atv.showDropDown();
            }
        });


        productCapacity_atv.setDropDownVerticalOffset(8);

        productCapacity_atv.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_card));

        productCapacity_atv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These warnings don't stop the method either; the capacity list is rebuilt from
                // the current group text either way.
                if (productCategory_atv.getText().toString().isEmpty())
                    Toast.makeText(getApplicationContext(), "Select Product Category First", Toast.LENGTH_SHORT).show();
                else if (productGroup_atv.getText().toString().isEmpty())
                    Toast.makeText(getApplicationContext(), "Select Product Group First", Toast.LENGTH_SHORT).show();
                initCapacityList(productGroup_atv.getText().toString());
                productCapacity_atv.setThreshold(0);
                if (productCapacityList.size() > 4)
                    productCapacity_atv.setDropDownHeight(430);
                else
                    productCapacity_atv.setDropDownHeight(productCapacityList.size() * serialNumber_et.getHeight());
                productCapacity_atv.setAdapter(adapter3);
                productCapacity_atv.showDropDown();
            }
        });

        // Unlike the group focus handler, this rebuilds the capacity list from the current group
        // text before showing it.
        productCapacity_atv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                initCapacityList(productGroup_atv.getText().toString());
                productCapacity_atv.setThreshold(0);
                if (productCapacityList.size() > 4)
                    productCapacity_atv.setDropDownHeight(430);
                else
                    productCapacity_atv.setDropDownHeight(productCapacityList.size() * serialNumber_et.getHeight());
                productCapacity_atv.setAdapter(adapter3);
                productCapacity_atv.showDropDown();
            }
        });


        serialNumber_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The check runs on the field's whole length, not on the changed range. Any edit that
            // leaves exactly 17 characters fires a check, including a scanned value set by
            // onActivityResult, and deleting to 16 and retyping fires it again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Check the asset as soon as a full serial number has been entered
                if (serialNumber_et.getText().length() == 17)
                    createRequest(0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        purchaseDate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on today's date.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                DatePickerDialog dialog = new DatePickerDialog(
                        RegisterProductActivity.this,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        mDateListener, mYear, mMonth, mDay);

                // A transparent window background so only the Holo dialog frame shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });


        // Assigned after the date click listener is registered. That is fine because the field is
        // read only when a click happens, and by then onCreate has finished.
        mDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so month index 0 and day 7 becomes "7/1/"
                // followed by the year.
                month += 1;
                startdate = dayOfMonth + "/" + month + "/" + year;
                purchaseDate_tv.setText(startdate);
            }
        };


        // Fields are checked in order, and the first failure shows its toast. The purchase date is
        // not checked. Only when every check passes is an insert sent.
        addProduct_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(RegisterProductActivity.this);
                if (productCategory_atv.getText().toString().equalsIgnoreCase("")) {

                    Toast.makeText(RegisterProductActivity.this, "product category is empty", Toast.LENGTH_SHORT).show();
                } else if (productGroup_atv.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(RegisterProductActivity.this, "product group is empty", Toast.LENGTH_SHORT).show();
                } else if (productCapacity_atv.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(RegisterProductActivity.this, "product capacity is empty", Toast.LENGTH_SHORT).show();
                } else if (serialNumber_et.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(RegisterProductActivity.this, "serial number is empty", Toast.LENGTH_SHORT).show();
                } else if (serialNumber_et.getText().toString().length() != 17) {
                    Toast.makeText(RegisterProductActivity.this, "serial number has to be of 17 characters", Toast.LENGTH_SHORT).show();
                } else {
                    // The button stays disabled until processFinish, onResume or the no-connection
                    // path in createRequest enables it again, which blocks double submissions.
                    addProduct_Btn.setEnabled(false);
                    createRequest(1);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The scan starts here only when Utility.checkPermission returns true. Otherwise it starts
        // from onRequestPermissionsResult for request code 123.
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.checkPermission(RegisterProductActivity.this)) {
                    // All barcode formats, camera 0, no beep, free orientation, and the barcode
                    // image kept in the result; onRequestPermissionsResult repeats these settings.
                    IntentIntegrator integrator = new IntentIntegrator(activity);
                    integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                    integrator.setCameraId(0);
                    integrator.setPrompt("Press volume up key to turn on flash");
                    integrator.setBeepEnabled(false);
                    integrator.setOrientationLocked(false);
                    integrator.setBarcodeImageEnabled(true);
                    integrator.initiateScan();
                }
            }


        });
        // Built last. The listeners read adapter1 only when the user interacts, by which time it
        // exists.
        initCategoryLists();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 123 is handled. The scan starts only when the first and second results
        // are both granted.
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    IntentIntegrator integrator = new IntentIntegrator(activity);
                    integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                    integrator.setCameraId(0);
                    integrator.setPrompt("Press volume up key to turn on flash");
                    integrator.setBeepEnabled(false);
                    integrator.setOrientationLocked(false);
                    integrator.setBarcodeImageEnabled(true);
                    integrator.initiateScan();
                }
                break;
        }
    }

    /**
     * requestType 1 sends an insert; any other value sends a check. Both send the same body and
     * differ only in endpoint.
     */
    private void createRequest(int requestType) {
        myHttpPostProduct = new MyHttpPostProduct(this);
        // With no connection, nothing is sent and my_url keeps its previous value. The Add button
        // is re-enabled so the user can retry.
        if (!Constant.checkInternetConnection(RegisterProductActivity.this)) {
            addProduct_Btn.setEnabled(true);
            Toast.makeText(RegisterProductActivity.this, getResources().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
        } else {
            // The back button and the progress overlay stay blocked until processFinish restores
            // them.
            back.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            progressFrame.setVisibility(View.VISIBLE);
            AssetMgmtAsset assetMgmtAsset = new AssetMgmtAsset();
            // Asset and serial numbers are upper-cased. The product name is the first 7 characters
            // as typed. Both callers require exactly 17 characters, so substring(0, 7) always has
            // enough input.
            assetMgmtAsset.setAssetNumber(serialNumber_et.getText().toString().toUpperCase());
            assetMgmtAsset.setSerialNumber(serialNumber_et.getText().toString().toUpperCase());
            assetMgmtAsset.setProductName(serialNumber_et.getText().toString().substring(0, 7));
            // The site id is the account id stored in shared preferences.
            assetMgmtAsset.setSiteId(mySharedPreferences.getAccountId());
            ListOfAssetManagementInsertAsset listOfAssetManagementInsertAsset = new ListOfAssetManagementInsertAsset();
            listOfAssetManagementInsertAsset.setAssetMgmtAsset(assetMgmtAsset);
            // Fixed metadata strings that name the integration object the server should apply.
            PostProductRequestSM postProductRequestSM = new PostProductRequestSM();
            postProductRequestSM.setIntObjectFormat("Siebel Hierarchical");
            postProductRequestSM.setMessageType("Integration Object");
            postProductRequestSM.setIntObjectName("Asset Management - Insert Asset");
            postProductRequestSM.setListOfAssetManagementInsertAsset(listOfAssetManagementInsertAsset);
            PostProductRequestBody postProductRequestBody = new PostProductRequestBody();
            postProductRequestBody.setSiebelMessage(postProductRequestSM);

            // Nesting order: request, then body, then message, then asset list, then a single
            // asset.
            PostProductRequest postProductRequest = new PostProductRequest();
            postProductRequest.setBody(postProductRequestBody);

            // my_url is set here and read back in processFinish to decide how the output is
            // handled.
            if (requestType == 1) {
                my_url = "https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/InsertAsset";
                Log.e("URL", "https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/InsertAsset");
            } else {
                Log.e("URL", my_url);
                // During a check the Add button is disabled, so an insert can't start while the
                // check is running; processFinish enables it again.
                addProduct_Btn.setEnabled(false);
                my_url = "https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/CheckAsset";
            }
            Gson gson = new Gson();
            String string;
            string = gson.toJson(postProductRequest);
            String base64 = Base64.encodeToString(string.getBytes(), Base64.NO_WRAP);
            try {
                base64 = new String(string.getBytes("UTF-8"), "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.e("Request", string);
            // The task gets the endpoint, the payload and the stored auth value, and reports back
            // through processFinish.
            myHttpPostProduct.execute(my_url, base64, mySharedPreferences.getAuth());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult gives null for results that are not from the scanner, and the
        // contents are null when the scan is cancelled; either way nothing changes.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null && result.getContents() != null) {
            // A new serial makes the old selections invalid, so they are cleared. Setting the
            // scanned text triggers the watcher, so a 17-character scan fires a check
            // automatically.
            serialNumber_et.setText("");
            productCategory_atv.setText("");
            productGroup_atv.setText("");
            productCapacity_atv.setText("");
            serialNumber_et.setText(result.getContents());
        }
    }

    /**
     * Resets the form and closes the screen without returning a result.
     */
    private void addDatatoList() {
        clearFields();
        finish();
    }

    /**
     * Copies the value of each repo category into a plain string list. The two log lines report
     * the size once from the field and once from the getter.
     */
    private void initCategoryLists() {
        productCategoryList = new ArrayList<>();
        Log.e("REpo Category List: ", String.valueOf(productRepo.productCategoryList.size()));
        Log.e("REpo Category List: ", String.valueOf(productRepo.getCategoryList().size()));

        for (int i = 0; i < productRepo.productCategoryList.size(); i++) {
            productCategoryList.add(productRepo.productCategoryList.get(i).getValue());
        }
        adapter1 = new ArrayAdapter<String>(this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, productCategoryList);
    }

    /**
     * getFilteredGroupList is called for its effect on filteredProductGroupList, so it must run
     * before that field is read. The return value is ignored.
     */
    private void initGroupList(String category) {
        productGroupList = new ArrayList<>();

        productRepo.getFilteredGroupList(category);
        for (int i = 0; i < productRepo.filteredProductGroupList.size(); i++) {
            productGroupList.add(productRepo.filteredProductGroupList.get(i).getValue());
        }
        adapter2 = new ArrayAdapter<String>(this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, productGroupList);

    }

    /**
     * Same pattern as initGroupList: filter by group first, then copy filteredProductCapacityList
     * into strings.
     */
    private void initCapacityList(String group) {
        productCapacityList = new ArrayList<>();
        productRepo.getFilteredCapacityList(group);
        for (int i = 0; i < productRepo.filteredProductCapacityList.size(); i++) {
            productCapacityList.add(productRepo.filteredProductCapacityList.get(i).getValue());
        }
        adapter3 = new ArrayAdapter<String>(this, R.layout.autocompletetextview_hint_layout, R.id.tvHintCompletion, productCapacityList);
    }

    /**
     * Clears the form and reopens ProductDetailsDisplayActivity with CLEAR_TOP, which removes
     * activities stacked above an existing instance, then finishes this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearFields();
        Intent intent = new Intent(getApplicationContext(), ProductDetailsDisplayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Resets every field to empty and restores its hint text.
     */
    private void clearFields() {
        productCategory_atv.setText("");
        productCategory_atv.setHint("Choose Product Category");
        productGroup_atv.setText("");
        productGroup_atv.setHint("Choose Product Group");
        productCapacity_atv.setText("");
        productCapacity_atv.setHint("Choose Product Capacity");
        serialNumber_et.setText("");
        serialNumber_et.setHint("Enter Serial Number");
        purchaseDate_tv.setText("");
        purchaseDate_tv.setHint("Pick Purchase Date");

    }

    /**
     * Uses the focused view's window token. When nothing has focus, a fresh View stands in so the
     * token lookup does not hit null.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    /**
     * Re-enables both buttons whenever the screen returns to the front, for example after the
     * scanner closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        addProduct_Btn.setEnabled(true);
        back.setEnabled(true);
    }

    /**
     * Restores the buttons, hides the overlay and prepares a fresh task before any branch runs, so
     * every outcome leaves the form usable.
     */
    @Override
    public void processFinish(String output) {
        back.setEnabled(true);
        addProduct_Btn.setEnabled(true);
        myHttpPostProduct = new MyHttpPostProduct(this);
        progressBar.setVisibility(View.GONE);
        progressFrame.setVisibility(View.GONE);

        // The check branch. On "success" the fields are filled from checkAssetRes: type goes into
        // category, category into group, and capacity into capacity. Output containing "Asset"
        // means already registered; "Universe" is shown as received; anything else is a generic
        // error, and the fields are cleared in every non-success case.
        if (my_url.equalsIgnoreCase("https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/CheckAsset")) {
            if (output.equalsIgnoreCase("success")) {
                productCategory_atv.setText(checkAssetRes.getType());
                productGroup_atv.setText(checkAssetRes.getCategory());
                productCapacity_atv.setText(checkAssetRes.getCapacity());

            } else if (output.contains("Asset") || output.contains("Universe")) {
                productCategory_atv.setText("");
                productCapacity_atv.setText("");
                productGroup_atv.setText("");
                if (output.contains("Asset"))
                    Toast.makeText(RegisterProductActivity.this, "Serial Number Already Registered", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(RegisterProductActivity.this, output, Toast.LENGTH_SHORT).show();
            } else {
                productCategory_atv.setText("");
                productCapacity_atv.setText("");
                productGroup_atv.setText("");
                Toast.makeText(RegisterProductActivity.this, "Backend Error! Please Try Again", Toast.LENGTH_SHORT).show();
            }
        } else
            {
            // On a successful insert, the entered values go to GenerateSRActivity as extras. The
            // product list screen is closed if its static reference is set, and then this screen
            // closes.
            if (output.equalsIgnoreCase("success")) {
                Toast.makeText(RegisterProductActivity.this, "Asset Added", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(RegisterProductActivity.this, GenerateSRActivity.class);
                intent.putExtra("sno", serialNumber_et.getText().toString());
                intent.putExtra("Capacity", productCapacity_atv.getText().toString());
                intent.putExtra("Type", productCategory_atv.getText().toString());
                intent.putExtra("Group", productGroup_atv.getText().toString());
                intent.putExtra("fromRegisterProduct", true);
                startActivity(intent);
                if (ProductDetailsDisplayActivity.fa != null)
                    ProductDetailsDisplayActivity.fa.finish();
                finish();
            } else if (output.equalsIgnoreCase("notSuccess")) {
                // On "notSuccess" the message is read from the shared postProductResponse;
                // "Duplicate Asset." is replaced with friendlier text, and any other message is
                // shown as received.
                if (postProductResponse.getStatusMessage().equalsIgnoreCase("Duplicate Asset."))
                    Toast.makeText(RegisterProductActivity.this, "Serial Number Already Registered", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(RegisterProductActivity.this, postProductResponse.getStatusMessage(), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(RegisterProductActivity.this, "Backend Error! Please Try Again", Toast.LENGTH_SHORT).show();
        }

    }
}
