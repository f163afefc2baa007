/*
 * Runs the home screen a user sees after login. On open it greets the user by last name and shows
 * today's date. It then loads four value lists one after another (PRODUCT_TYPE, PRODUCT_CATEGORY,
 * PROD_CAPACITY, SR_SOURCE) into the shared ProductRepo, chaining each request from processFinish
 * by way of the boolean flags. The customer button opens a popup that looks up accounts by a
 * 10-digit phone number through MyHttpQueryAccount; a picked account leads to
 * ProductsDisplayActivity or CustomerGenerateSR. The self button opens SRSearch_Activity. For
 * divisions listed in STRINGS.divisions, a technician list is fetched through MyHttpCall and
 * offered in a dialog that opens MapMyIndiaActivity.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenteria.voltasvcareblue.voltasvcareblue.MapMyIndiaActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpCall;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpProductLOV;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpQueryAccount;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVProductRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVProductRequestBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVProductRequestSM;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.LOVUPBGListOfValuesRestAPIBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Request.ListOfUPBGListValuesRestIO;
import com.zenteria.voltasvcareblue.voltasvcareblue.ProductLOV.Response.LOVProductResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Request.QueryAccountListOfUPBGAccountRestAPIIOReq;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Request.QueryAccountReq;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Request.QueryAccountReqBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Request.QueryAccountReqSM;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Request.QueryAccountUPBGAccountRestAPIBCReq;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAccount.Response.QueryAccountResponse;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.VisitModel.TechnicianDetails;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.Repo.ProductRepo;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomUI.CustomSpinner;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.CustomerCallBackActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.CustomerGenerateSR;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.ProductsDisplayActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.Repo.QueryAccountRepo;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SRSearch_Activity;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.STRINGS;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.Utils;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.CONST;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Constant;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the callback target for all three HTTP helpers: processFinish for value lists,
 * processFinishQueryAccount for the account lookup and onSuccess for the technician list.
 */
public class CustomerSelfActivity extends AppCompatActivity
    implements MyHttpProductLOV.AsyncResponse, MyHttpQueryAccount.AsyncResponse,
        MyHttpCall.AsyncResponse {
  Button customer_btn, cancel, ok, searchTechnician, self_btn;
  /**
   * Provided by the application's injector in onCreate, so it is null until that call has run.
   */
  @Inject SharedPrefferenceModel mySharedPreferences;
  TextView welcomeText, dateText, chooseAccountTv;
  ProgressBar progressBar, progressBar1;
  FrameLayout progressFrame, progressFrame1;
  final Activity activity = this;
  Button callBackBtn;
  private ImageView backImage, callImage;
  EditText customer_phone;
  AutoCompleteTextView accountATv;
  ConstraintLayout chooseAccountlayout;
  ArrayAdapter<String> accountAdapter;
  /**
   * Division name taken from the launching intent and passed on unchanged to SRSearch_Activity.
   */
  String typeText;
  /**
   * Endpoint for every value-list request made by createRequestForProductCategory.
   */
  String my_url =
      "https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/QueryListOfValues";
  Intent typeIntent;
  MyHttpProductLOV myHttpProductLOV;
  LOVProductResponse response = LOVProductResponse.getLovProductResponse();
  /**
   * Records which value-list request is in flight so processFinish knows which list to fill and
   * which request comes next; only one flag is true at a time because each is cleared once its
   * result is handled.
   */
  Boolean isCapacity = false, isCategory = false, isType = false, isSrSource = false;
  /**
   * Shared ProductRepo instance that the value lists are loaded into; it is cleared on logout, on
   * back and before a retry.
   */
  ProductRepo productRepo = ProductRepo.getProductRepo();
  MyHttpQueryAccount myHttpQueryAccount;
  /**
   * Shared QueryAccountResponse instance that processFinishQueryAccount inspects to decide whether
   * any accounts came back.
   */
  QueryAccountResponse q = QueryAccountResponse.getQueryAccountResponse();
  QueryAccountRepo repo = QueryAccountRepo.getQueryAccountRepo();
  /**
   * Display strings for the account drop-down, kept in the same order as repo.accountList so an
   * entry's index doubles as the account index.
   */
  List<String> accountDetailsList = new ArrayList<>();
  private MyHttpCall myHttpCall;
  /**
   * Tag handed to MyHttpCall with the technician request.
   */
  private final String TECH_LIST_API = "TECH_LIST_API";
  /**
   * Spinner entries for the technician dialog: a placeholder at index 0, then one "name/techId"
   * string per qualifying technician.
   */
  private ArrayList<String> techIdList = new ArrayList<>();
    private Dialog searchTechniciansDialog;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.customer_self_screen_theme2);
    // Binds the @OnClick handler on onLogout to the logout view.
    ButterKnife.bind(this);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    ((MyApplication) getApplication()).getAppComponent().injectInCustomerSelf(CustomerSelfActivity.this);
    // Looks up the screen's views; the null checks and listeners set below depend on them.
    init();


    // The technician search button is shown, and the list fetched, only when the stored division
    // is one of STRINGS.divisions.
    if (STRINGS.divisions.contains(mySharedPreferences.getDivision())) {

        searchTechnician.setVisibility(View.VISIBLE);
        searchTechID();

    }else{
        searchTechnician.setVisibility(View.GONE);
    }
    searchTechnician.setOnClickListener(view -> showCustomAlert());

    welcomeText.setText("Welcome\n" + mySharedPreferences.getLastname());

    dateText.setText(getDateFormatted());
    myHttpProductLOV = new MyHttpProductLOV(CustomerSelfActivity.this);
    myHttpQueryAccount = new MyHttpQueryAccount(CustomerSelfActivity.this);
    customer_btn.setEnabled(true);
    self_btn.setEnabled(true);
    // Starts the four-step value-list chain; each later step is triggered from processFinish.
    createRequestForProductCategory("PRODUCT_TYPE");

    typeIntent = getIntent();
    typeText = typeIntent.getStringExtra("divisionName");



    // Registered after typeText has been read, so the self button always forwards the division
    // received in the intent.
    initializeClickListeners();
  }

  private void initializeClickListeners() {
    customer_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showpopup();
      }
    });

    self_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (Constant.checkInternetConnection(getApplicationContext())) {
          // Disabled so a second tap cannot start SRSearch_Activity twice; onResume enables it
          // again when the user returns.
          self_btn.setEnabled(false);
          Intent intent = new Intent(getApplicationContext(), SRSearch_Activity.class);
          intent.putExtra("divisionName", typeText);
          startActivity(intent);
        } else {
          Toast.makeText(getApplicationContext(), getResources().getString(R.string.checkInternet),
              Toast.LENGTH_SHORT)
              .show();
        }
      }
    });
  }

  /**
   * Binds only the views that live in the main layout; the popup's views are bound each time
   * showpopup runs.
   */
  private void init() {
    customer_btn = findViewById(R.id.customer_button);
    searchTechnician = findViewById(R.id.searchTechnician);
    self_btn = findViewById(R.id.self_button);
    welcomeText = findViewById(R.id.second_screen_welcome_text);
    progressBar = findViewById(R.id.progress_bar);
    progressFrame = findViewById(R.id.progress_frame);
    dateText = findViewById(R.id.second_screen_date_text);
  }

  /**
   * Builds a new technician dialog on every tap, using whatever techIdList holds at that moment.
   */
  private void showCustomAlert() {
    searchTechniciansDialog = new Dialog(activity);
    searchTechniciansDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    searchTechniciansDialog.setContentView(R.layout.search_technicians_dialog);
    CustomSpinner technicianSpinner =

        searchTechniciansDialog.findViewById(R.id.selectTechnicianSpinner);
    technicianSpinner.setLabel("Select Technician");
    final Button proceedButton = searchTechniciansDialog.findViewById(R.id.proceed_btn);
    // One intent is created per dialog, and the spinner callback adds tech_id to it; if the
    // placeholder stays selected, the intent is started with no tech_id extra.
    Intent intent = new Intent(CustomerSelfActivity.this, MapMyIndiaActivity.class);
      technicianSpinner.setListItems(techIdList, (item, itemIndex) -> {
          // Index 0 is the "Technician ID's" placeholder added by updateList, so it is skipped.
          if(itemIndex > 0)
          {
              // Entries are "name/techId", so the part after the slash, trimmed, is the ID.
              intent.putExtra("tech_id", item.split("/")[1].trim());

          }
      });

    final EditText duplicateRemarksET = searchTechniciansDialog.findViewById(R.id.duplicateRemarksET);

    searchTechniciansDialog.getWindow()
        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    searchTechniciansDialog.show();
    proceedButton.setOnClickListener(
        v -> {
          // Proceed closes the dialog and then opens the map screen with the intent built above.
          if (searchTechniciansDialog != null) {
            searchTechniciansDialog.dismiss();
            startActivity(intent);
          }
        });
  }

  @OnClick(R.id.logout)
  void onLogout() {
    if (!Constant.checkInternetConnection(this)) {
      Toast.makeText(this, getResources().getString(R.string.checkInternet), Toast.LENGTH_SHORT)
          .show();

    } else {
      mySharedPreferences.clearData();
      productRepo.clearList();
      startActivity(new Intent(CustomerSelfActivity.this, LoginActivity.class));
      CustomerSelfActivity.this.finish();
    }
  }

  /**
   * Builds "day month, year" and then the weekday on a second line, for example "7 " + month name
   * + ", " + year + "\n" + weekday.
   */
  public String getDateFormatted() {
    Calendar calendar = Calendar.getInstance();
    Integer date = calendar.get(Calendar.DATE);
    Integer year = calendar.get(Calendar.YEAR);
    String strDate = date + " " + getMonth() + ", " + year + "\n" + getDayOfTheWeek();
    return strDate;
  }

  private String getDayOfTheWeek() {
    String strDay = "";
    Calendar calendar = Calendar.getInstance();
    // Calendar numbers its days from 1 for Sunday to 7 for Saturday, which is the order the
    // branches below map; the names are always English.
    int day = calendar.get(Calendar.DAY_OF_WEEK);
    if (day == 2) {
      strDay = "Monday";
    } else if (day == 3) {
      strDay = "Tuesday";
    } else if (day == 4) {
      strDay = "Wednesday";
    } else if (day == 5) {
      strDay = "Thursday";
    } else if (day == 6) {
      strDay = "Friday";
    } else if (day == 7) {
      strDay = "Saturday";
    } else if (day == 1) {
      strDay = "Sunday";
    }
    return strDay;
  }

  private String getMonth() {
    Calendar calendar = Calendar.getInstance();
    // The "MMMM" pattern gives the full month name in the device's default locale.
    SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMMM");
    String month = monthDateFormat.format(calendar.getTime());
    return month;
  }

  /**
   * Shown when the value lists cannot be loaded. Ok clears the lists and restarts the chain from
   * PRODUCT_TYPE, and Logout clears them and calls onLogout.
   */
  private void alertDisplay(String s) {

    AlertDialog.Builder builder;
    builder = new AlertDialog.Builder(CustomerSelfActivity.this);
    String message = s;
    builder
        .setMessage(message)
        .setPositiveButton(
            "Ok",
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                productRepo.clearList();
                createRequestForProductCategory("PRODUCT_TYPE");
                dialog.dismiss();
              }
            })
        .setNegativeButton(
            "Logout",
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                productRepo.clearList();
                onLogout();
              }
            });

    AlertDialog alert = builder.create();
    alert.show();
    // Back presses and outside touches are ignored, so the user must choose retry or logout.
    alert.setCancelable(false);
    alert.setCanceledOnTouchOutside(false);
  }

  /**
   * Inflates a new customer popup on each tap and re-binds the popup fields (ok, cancel,
   * customer_phone, accountATv and the others) to it; callbacks such as processFinishQueryAccount
   * use these fields, so they always point at the most recent popup.
   */
  private void showpopup() {
    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerSelfActivity.this);
    LayoutInflater inflater = this.getLayoutInflater();
    View alertview = inflater.inflate(R.layout.customer_popup, null);
    builder.setView(alertview);
    AlertDialog dialog = builder.create();
    dialog.show();
    RelativeLayout rellay1 = alertview.findViewById(R.id.rellay1);
    callBackBtn = alertview.findViewById(R.id.call_back_btn);
    customer_phone = alertview.findViewById(R.id.cutomer_phone);
    chooseAccountlayout = alertview.findViewById(R.id.chooseAccountlayout);
    ok = alertview.findViewById(R.id.ok);
    cancel = alertview.findViewById(R.id.cancel);
    accountATv = alertview.findViewById(R.id.account_list_atv);

    progressFrame1 = alertview.findViewById(R.id.progressFrame);
    progressBar1 = alertview.findViewById(R.id.progress_bar);
    callBackBtn.setOnClickListener(
        v -> {
          // Stops any lookup that is still running and resets its spinner and the OK button before
          // leaving for the callback screen.
          myHttpQueryAccount.cancel(true);
          progressFrame1.setVisibility(View.GONE);
          progressBar1.setVisibility(View.GONE);
          ok.setEnabled(true);
          if (Constant.checkInternetConnection(getApplicationContext())) {

            Intent intent1 = new Intent(getApplicationContext(), CustomerCallBackActivity.class);
            startActivity(intent1);
          } else {
            Toast.makeText(
                    getApplicationContext(),
                    getResources().getString(R.string.checkInternet),
                    Toast.LENGTH_SHORT)
                .show();
          }
        });

    ok.setOnClickListener(
        v -> {
          InputMethodManager inputManager =
              (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
          inputManager.hideSoftInputFromWindow(customer_phone.getWindowToken(), 0);
          chooseAccountlayout.setVisibility(View.GONE);
          if (Constant.checkInternetConnection(getApplicationContext())) {
            // A new lookup object is created for each tap of OK, with processFinishQueryAccount as
            // its callback.
            myHttpQueryAccount = new MyHttpQueryAccount(this::processFinishQueryAccount);
            // The number must be exactly 10 characters long; for example "98765" (5 characters)
            // only shows the toast.
            if (customer_phone.getText().length() == 10) {
              progressFrame1.setVisibility(View.VISIBLE);
              progressBar1.setVisibility(View.VISIBLE);
              ok.setEnabled(false);
              // Nests the request from the inside out: the phone number goes into the account
              // element, which sits inside the list element, the Siebel message, the body and
              // finally the request that Gson serialises.
              QueryAccountUPBGAccountRestAPIBCReq upbgAccountRestAPIBCReq =
                  new QueryAccountUPBGAccountRestAPIBCReq();
              upbgAccountRestAPIBCReq.setRegisteredPhone(customer_phone.getText().toString());
              QueryAccountListOfUPBGAccountRestAPIIOReq upbgAccountRestAPIIOReq =
                  new QueryAccountListOfUPBGAccountRestAPIIOReq();
              upbgAccountRestAPIIOReq.setUPBGAccountRestAPIBC(upbgAccountRestAPIBCReq);
              QueryAccountReqSM siebelMessage = new QueryAccountReqSM();
              siebelMessage.setListOfUPBGAccountRestAPIIO(upbgAccountRestAPIIOReq);
              siebelMessage.setIntObjectFormat("Siebel Hierarchical");
              siebelMessage.setIntObjectName("UPBGAccountRestAPIIO");
              siebelMessage.setMessageType("Integration Object");
              QueryAccountReqBody body = new QueryAccountReqBody();
              body.setSiebelMessage(siebelMessage);
              QueryAccountReq request = new QueryAccountReq();
              request.setBody(body);
              Gson gson = new Gson();
              String s = gson.toJson(request);
              String data = Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
              try {
                // The string sent is the JSON text's UTF-8 bytes read back as ISO-8859-1
                // characters.
                data = new String(s.getBytes("UTF-8"), "ISO-8859-1");
              } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
              }
              Log.e("Request", s);
              String url =
                  "https://api.service.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/QueryAccount";
              // This lookup uses CONST.DEALER_REGISTRATION_AUTH, while the value-list and
              // technician requests use the user's stored auth.
              myHttpQueryAccount.execute(new String[] {url, data, CONST.DEALER_REGISTRATION_AUTH});
            } else {
              Toast.makeText(getApplicationContext(), "Enter Valid Phone No", Toast.LENGTH_SHORT)
                  .show();
            }
          } else {
            Toast.makeText(
                    getApplicationContext(),
                    getResources().getString(R.string.checkInternet),
                    Toast.LENGTH_SHORT)
                .show();
          }
        });
    cancel.setOnClickListener(
        view -> {
          // Cancels any lookup still in progress, re-enables OK and closes the popup.
          myHttpQueryAccount.cancel(true);
          ok.setEnabled(true);
          dialog.dismiss();
        });
    // auto complete text view

    accountATv.setDropDownVerticalOffset(8);
    accountATv.setDropDownBackgroundDrawable(
        getResources().getDrawable((R.drawable.round_corner_card)));
    accountATv.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {

              // The adapter's position counts only the entries left after filtering, so the index
              // is recovered from the entry text. For example, typing "2" leaves just "2: name";
              // the adapter position is 0, and indexOf returns 1, which is that account's index in
              // repo.accountList.
              position = accountDetailsList.indexOf(accountAdapter.getItem(position));
              Log.e("Position",position+"");

              repo.getAddressDetailsList(position);

              // An account that has products opens the product list; one without products goes
              // straight to raising a service request. Both screens receive the same accPos.
              if (!repo.getProductDetailsList(position).isEmpty()){
                  //Go to Products Display Activity
                  Intent intent = new Intent(getApplicationContext(), ProductsDisplayActivity.class);
                  intent.putExtra("accPos", position);
                  startActivity(intent);
              }
              else{
                  Intent intent = new Intent(getApplicationContext(), CustomerGenerateSR.class);
                  intent.putExtra("accPos", position);
                  startActivity(intent);
              }

              Log.e("repo products", String.valueOf(repo.getProductDetailsList(position).size()));

          }
        });

    accountATv.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            accountATv.setThreshold(0);
            accountATv.setAdapter(accountAdapter);
            // With more than five accounts the drop-down is capped at 500 px. Otherwise its height
            // is one phone-field height per entry, for example three accounts and a 120 px field
            // give 360 px.
            if (accountDetailsList.size() != 0) {
              if (repo.getAccountList().size() > 5) accountATv.setDropDownHeight(500);
              else accountATv.setDropDownHeight(customer_phone.getHeight() * accountDetailsList.size());
            }
            accountATv.showDropDown();
          }
        });

    // Gaining or losing focus opens the drop-down the same way a tap does.
    accountATv.setOnFocusChangeListener(
        new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
            accountATv.setThreshold(0);
            accountATv.setAdapter(accountAdapter);
            if (accountDetailsList.size() != 0) {
              if (repo.getAccountList().size() > 5) accountATv.setDropDownHeight(500);
              else accountATv.setDropDownHeight(customer_phone.getHeight() * accountDetailsList.size());
            }
            accountATv.showDropDown();
          }
        });

    dialog.setCanceledOnTouchOutside(false);
  }

  // To get the data from http call
  @Override
  public void processFinishQueryAccount(String output) {
    progressFrame1.setVisibility(View.GONE);
    progressBar1.setVisibility(View.GONE);
    myHttpQueryAccount = new MyHttpQueryAccount(CustomerSelfActivity.this);
    Log.e("QueryAccountOutput", output);
    ok.setEnabled(true);
    // Any result other than "success", compared without regard to case, ends with the retry toast
    // and nothing else.
    if (output.equalsIgnoreCase("success")) {
      // If the response holds accounts, the chooser is filled when the repo lists at least one. If
      // it holds none, the user goes to CustomerGenerateSR with the typed phone number.
      if (!(q.getSiebelMessage().getUPBGAccountRestAPIBC().isEmpty())) {
        repo.getAccountList();
        if (repo.getAccountList().size() >=1) {
          initAccountList();
        }

      } else {
        chooseAccountlayout.setVisibility(View.GONE);
          repo.getAccountList();
          Intent intent = new Intent(this, CustomerGenerateSR.class);
          intent.putExtra("phoneNo", customer_phone.getText().toString());

          startActivity(intent);
      }
    } else {
      Toast.makeText(this, "Something went wrong.Please try again", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Each entry is numbered from 1 in repo.accountList order, for example "1: <name>", "2: <name>".
   * The picked entry's index in accountDetailsList therefore serves as the account index passed on
   * as accPos.
   */
  private void initAccountList() {
    // Clears any earlier choice and shows the chooser before the list is rebuilt from the repo.
    accountATv.setText("");
    chooseAccountlayout.setVisibility(View.VISIBLE);
    accountDetailsList = new ArrayList<>();
    for (int i = 0; i < repo.accountList.size(); i++) {
      accountDetailsList.add((i + 1) + ": " + repo.accountList.get(i).getAccount_name());
    }
    accountAdapter =
        new ArrayAdapter<>(
            CustomerSelfActivity.this,
            R.layout.autocompletetextview_hint_layout,
            R.id.tvHintCompletion,
            accountDetailsList);
  }

  /**
   * Sends one value-list request for the given type. Without a connection it shows the
   * retry/logout dialog instead of sending. Any type other than the three named ones sets
   * isSrSource, so "SR_SOURCE" ends up there.
   */
  private void createRequestForProductCategory(String productType) {
    myHttpProductLOV = new MyHttpProductLOV(CustomerSelfActivity.this);
    if (!Constant.checkInternetConnection(this)) {
      alertDisplay(getResources().getString(R.string.checkInternet));
    } else {
      progressFrame.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.VISIBLE);
      if (productType.equalsIgnoreCase("PRODUCT_TYPE")) {
        isType = true;
      } else if (productType.equalsIgnoreCase("PRODUCT_CATEGORY")) {
        isCategory = true;
      } else if (productType.equalsIgnoreCase("PROD_CAPACITY")) {
        isCapacity = true;
      } else {
        isSrSource = true;
      }
      LOVUPBGListOfValuesRestAPIBC listOfValuesRestAPIBC = new LOVUPBGListOfValuesRestAPIBC();
      // Asks only for active values ("Y") of the requested type, wrapped in the same Siebel
      // message layers as the account lookup.
      listOfValuesRestAPIBC.setActive("Y");
      listOfValuesRestAPIBC.setType(productType);
      ListOfUPBGListValuesRestIO valuesRestIO = new ListOfUPBGListValuesRestIO();
      valuesRestIO.setUPBGListOfValuesRestAPIBC(listOfValuesRestAPIBC);
      LOVProductRequestSM siebelMessage = new LOVProductRequestSM();
      siebelMessage.setIntObjectFormat("Siebel Hierarchical");
      siebelMessage.setMessageType("Integration Object");
      siebelMessage.setIntObjectName("UPBGListValuesRestIO");
      siebelMessage.setListOfUPBGListValuesRestIO(valuesRestIO);
      LOVProductRequestBody body = new LOVProductRequestBody();
      body.setSiebelMessage(siebelMessage);
      LOVProductRequest request = new LOVProductRequest();
      request.setBody(body);
      Gson gson = new Gson();
      String s = gson.toJson(request);
      String data = Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
      try {
        data = new String(s.getBytes("UTF-8"), "ISO-8859-1");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      Log.e("Request", s);
      myHttpProductLOV.execute(new String[] {my_url, data, mySharedPreferences.getAuth()});
    }
  }

  // To get the data from http call
  @Override
  public void processFinish(String output) {
    // A new helper instance is bound before the next request; createRequestForProductCategory also
    // makes its own instance.
    myHttpProductLOV = new MyHttpProductLOV(CustomerSelfActivity.this);

    if (output.equalsIgnoreCase("success")) {
      if (isType) {
        productRepo.populateList("Type");
        Log.e("category size:", productRepo.productCategoryList.size() + "");
        isType = false;
        createRequestForProductCategory("PRODUCT_CATEGORY");
      } else if (isCategory) {
        productRepo.populateList("Category");
        Log.e("group size:", productRepo.productGroupList.size() + "");
        isCategory = false;
        createRequestForProductCategory("PROD_CAPACITY");
      } else if (isCapacity) {
        productRepo.populateList("Capacity");
        Log.e("capacity size:", productRepo.productCapacityList.size() + "");
        isCapacity = false;
        createRequestForProductCategory("SR_SOURCE");
      } else {
        progressFrame.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        productRepo.populateList("SrSource");
        Log.e("capacity size:", productRepo.productComplaintList.size() + "");
        isSrSource = false;

      }
    } else {
      // A failure at any step stops the chain and offers a retry from PRODUCT_TYPE through
      // alertDisplay.
      progressFrame.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
      alertDisplay("Unable To Load Data.Please Try Again");
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Clears the loaded lists and cancels any value-list request still running as the screen is
    // left.
    productRepo.clearList();
    myHttpProductLOV.cancel(true);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-enables the self button that its click handler disabled.
    self_btn.setEnabled(true);
  }

  /**
   * Builds a {"body": {...}} map naming a rule set, an entity and a supervisor login.
   */
  private Map<String, Map<String, String>> getSupervisorId() {
    Map<String, String> data = new HashMap<>();
    data.put("RuleSet", "UPBGMobileAPI");
    data.put("Entity", "QuerySupTechnician");
    data.put("sSupervisorLogin", "SUPERVISOR01");
    Map<String, Map<String, String>> finalequest = new HashMap<>();
    finalequest.put("body", data);
    return finalequest;
  }

  /**
   * Fetches the technician list; its result arrives in onSuccess. Without a connection only a
   * toast is shown and the list stays empty.
   */
  private void searchTechID() {
    if (Constant.checkInternetConnection(CustomerSelfActivity.this)) {

      myHttpCall = new MyHttpCall(this, TECH_LIST_API);
      myHttpCall.execute(
          new String[] {
            "https://api.service.example/siebel/v1.0/service/UPBGVisitQueryActiveTechnician/QueryTech",
              requestBody(),
            mySharedPreferences.getAuth()
          });
    } else {
      Toast.makeText(CustomerSelfActivity.this, "Please connect to internet", Toast.LENGTH_SHORT)
          .show();
    }
  }

  /**
   * Serialises {"body": {"Franchisee Code": <division code>}} for the technician request.
   */
  private String requestBody() {

    Map<String, String> data = new HashMap<>();
    data.put("Franchisee Code", mySharedPreferences.getDivisionCode());

    Map<String, Map<String, String>> finalequest = new HashMap<>();
    finalequest.put("body", data);
    return new Gson().toJson(finalequest);
  }

  private void showToast(String message) {
    Toast.makeText(CustomerSelfActivity.this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSuccess(String status, String output, String api) {
    if (status.equalsIgnoreCase("success")) {
      try {
        JSONObject jsonObject = new JSONObject(output);
        if (jsonObject.has("SiebelMessage")) {

          JSONObject objSiebelMessage = jsonObject.getJSONObject("SiebelMessage");
            JSONArray arrayContactList = new JSONArray();

            // A single contact comes as an object, several as an array
            if (objSiebelMessage.get("Contact") instanceof JSONObject)
            {
                JSONObject jsonContact = (JSONObject) objSiebelMessage.get("Contact");
                arrayContactList.put(jsonContact);
            } else {
                arrayContactList = objSiebelMessage.getJSONArray("Contact");

            }
            List<TechnicianDetails> technianList = Utils.getList(arrayContactList.toString());
            updateList(technianList);

        } else {
          // A response without SiebelMessage is treated as an error, and its StatusMessage is
          // shown to the user.
          showToast(jsonObject.getString("StatusMessage"));
        }
      } catch (Exception e) {
        Toast.makeText(this, "Error fetching technicians list", Toast.LENGTH_SHORT).show();
        showToast(e.getMessage());
      }
    }


  }

  private void updateList(List<TechnicianDetails> technianList) {

      // This placeholder takes index 0, which the spinner callback in showCustomAlert skips.
      techIdList.add("Technician ID's");

      for (int i=0; i< technianList.size(); i++){
          String skillLevel = technianList.get(i).getSkillLevel();
          // Only technicians whose skill level contains L1, L2, L3 or L4 are listed. A null skill
          // level skips that technician.
          if(skillLevel != null && (skillLevel.contains("L1") || skillLevel.contains("L2") || skillLevel.contains("L3") || skillLevel.contains("L4")))
          {
              // Stored as "name/techId" so that showCustomAlert can split off the ID after the
              // slash.
              techIdList.add(technianList.get(i).getName() +"/"+ technianList.get(i).getTechId());
          }


      }

  }
}
