/*
 * Lists the SR numbers of one account, lets the user filter them, and opens a detail screen for a
 * tapped number. onCreate takes the account index from the launching intent, pulls that account's
 * SR numbers from QuerySRRepo and shows them; typing five or more characters narrows the list by
 * substring. A tap posts a detail query with the stored credentials on a background thread and
 * parses the returned SiebelMessage on the UI thread. It then either starts
 * Sr_search_Display_Activity with the fields as extras or shows a warning when the reply has no
 * detail object.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest.Body;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest.ListOfUPBGSRDetailAPIIO;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest.QuerySRListDetailRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest.SiebelMessage;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryDetailRequest.UPBGAPIDetailSRBC;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.HttpResponseContainers;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginCallBackNotifier;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.ServerConnection;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SrSearchDisplay.Sr_search_Display_Activity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the SRAdapter's click listener, since the adapter casts its context to that interface.
 */
public class SRListDisplayActivity extends AppCompatActivity implements SRAdapter.ItemClickListener {

    private RecyclerView productrv;
    private RecyclerView sr_rv;
    private RelativeLayout searchRL;
    private EditText search_et;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private TextView header;
    /**
     * Index of the chosen account in QuerySRRepo's account list, read from the intent extra
     * "accPos".
     */
    private int accPos = 0;
    /**
     * Last query that passed the length check; searchSerialNumber filters with it.
     */
    private String searchString = "";
    private QuerySRRepo repo;
    /**
     * Full unfiltered SR list for the account. Filtering builds new lists and never replaces this
     * one, so clearing the search can restore it.
     */
    private List<String> srList;
    ProgressDialog progressDialog;
    /**
     * Filled by the Dagger injection call in onCreate; onItemClick reads the saved user name and
     * password from it.
     */
    @Inject
    SharedPrefferenceModel mySharedPreferences;

    /**
     * Font loaded in onCreate and applied to the warning dialog's text.
     */
    Typeface edittexttypeface;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_details_screen_theme2);
        // Runs full screen and keeps the soft keyboard hidden when the window opens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ((MyApplication) getApplication()).getAppComponent().injectSRListDisplay(this);
        edittexttypeface = Typeface.createFromAsset(SRListDisplayActivity.this.getAssets(), "fonts/UniversLTStd-BoldCn.otf");
        srList =new ArrayList<>();
        repo = QuerySRRepo.getInstance();
        // The layout is shared with a product list screen, so the product list, add button and
        // progress frame are hidden and the SR list is shown instead.
        productrv = findViewById(R.id.ProductDisplay_rv);
        productrv.setVisibility(View.GONE);
        sr_rv = findViewById(R.id.sr_numbers_rv);
        sr_rv.setVisibility(View.VISIBLE);
        findViewById(R.id.addProduct_button).setVisibility(View.GONE);
        findViewById(R.id.progress_frame).setVisibility(View.GONE);
        header = findViewById(R.id.textView);
        header.setText("SR Numbers");
        searchRL = findViewById(R.id.SearchBarContainer);
        search_et = findViewById(R.id.search_serialNum_et);
        progressDialog = new ProgressDialog(SRListDisplayActivity.this, R.style.ProgressTheme);
        findViewById(R.id.backImage_product_display).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SRListDisplayActivity.this.finish();
            }
        });

        search_et.setHint("Search SR Number");
        // Vertical list; setHasFixedSize tells RecyclerView that content changes do not alter its
        // own size.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        sr_rv.setLayoutManager(layoutManager);
        sr_rv.setHasFixedSize(true);
        // The launching intent must carry an "accPos" int extra. If it has no extras at all,
        // getExtras returns null and this line throws NullPointerException; a missing key inside
        // existing extras yields 0, the first account.
        accPos = getIntent().getExtras().getInt("accPos");
        // QuerySRRepo's shared response must already hold the account list, since getSrList
        // indexes into it with accPos.
        srList = repo.getSrList(accPos);
        setDataOnUI(srList);


        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int length;
                length = search_et.getText().toString().length();
                // Filtering starts at five characters: with "abcd" the full list is shown, with
                // "abcde" only numbers containing "abcde" remain. This runs on every keystroke, so
                // each change past four characters refilters from the full list, and dropping back
                // to four or fewer restores it.
                if (length > 4) {
                    searchString = search_et.getText().toString();
                    searchSerialNumber();
                } else {
                    setDataOnUI(srList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Builds a new SRAdapter for the given list on each call rather than updating the old one. The
     * parameter shadows the srList field, so the list passed in, filtered or full, is the one
     * displayed.
     */
    private void setDataOnUI(List<String> srList) {
        adapter = new SRAdapter(srList, this);
        sr_rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Keeps entries of the full list that contain searchString anywhere, case-sensitive, in their
     * original order. When nothing matches, the list on screen is left as it was and an alert is
     * shown; this repeats on each further keystroke that still matches nothing.
     */
    private void searchSerialNumber() {

        List<String> filtered = new ArrayList<>();
        for (int i = 0; i < srList.size(); i++) {
            if (srList.get(i).contains(searchString)) {
                filtered.add(srList.get(i));
            }
        }
        if (!filtered.isEmpty()) {
            setDataOnUI(filtered);
        } else {
            showAlert("No products found. Try searching again");
        }
    }
    /**
     * Plain message dialog whose single button only closes it.
     */
    private void showAlert(String msg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The position argument is not used: the request is built from the tapped row's text, so it
     * stays correct while a filtered list is shown.
     */
    @Override
    public void onItemClick(int position, String selectedSerialNumber) {

        // Credentials are read here on the UI thread and captured as finals for the background
        // thread.
        final String username = mySharedPreferences.getEnteredUserName();
        final String password = mySharedPreferences.getEnteredPassword();


        // Nests the tapped SR number inside Body, SiebelMessage and the list object; Gson
        // serializes this tree into the JSON body sent below.
        final QuerySRListDetailRequest request = new QuerySRListDetailRequest(
                new Body(new SiebelMessage("Integration Object", "UPBGSRDetailAPIIO", "Siebel Hierarchical", new ListOfUPBGSRDetailAPIIO(new UPBGAPIDetailSRBC(selectedSerialNumber)))));
        // The dialog is shown before the thread starts. Every outcome below (success, non-success
        // status, parse error or failure) closes it again.
        if (progressDialog != null) {
            progressDialog.show();
        }
        final String url = "https://api.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/QueryDetail";
        final ServerConnection serverConnection = new ServerConnection();
        // The network call runs off the main thread. Both outcomes return through runOnUiThread
        // before they touch any views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                serverConnection.getServerConnection(url, username, password, new Gson().toJson(request), true, new LoginCallBackNotifier() {
                    @Override
                    public void onSuccess(final String response, final HttpResponseContainers.HttpResponseEnum httpResponseEnum) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    // Only a status whose name is "SUCCESS" in any letter case
                                    // counts; every other status closes the dialog and shows the
                                    // generic error toast.
                                    if (httpResponseEnum.toString().equalsIgnoreCase("SUCCESS")) {



                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                            progressDialog.cancel();
                                        }
                                        // The dialog is already closed before parsing starts.
                                        // getJSONObject and getString throw JSONException when a
                                        // key is missing. That goes to the catch below, which
                                        // closes the dialog and shows the error toast.
                                        JSONObject jsonObject = new JSONObject(response);
                                        JSONObject siebelObject = jsonObject.getJSONObject("SiebelMessage");

                                        // A reply whose SiebelMessage lacks UPBGAPIDetailSRBC
                                        // leads to the warning dialog instead of navigation. Every
                                        // key read inside the object must be present, or the catch
                                        // below handles it.
                                        if (siebelObject.has("UPBGAPIDetailSRBC")){

                                            JSONObject customerObject = siebelObject.getJSONObject("UPBGAPIDetailSRBC");
                                            String bsm = customerObject.getString("BSM Name");
                                            String bsmPhone = customerObject.getString("BSM Phone");
                                            String asm = customerObject.getString("ASM Name");
                                            String asmPhone = customerObject.getString("ASM Phone");
                                            String franchise = customerObject.getString("SA Name");
                                            String franchisePhone = customerObject.getString("SA Phone");
                                            String customerName = customerObject.getString("Contact");
                                            String customerContact = customerObject.getString("RegisteredPhone");
                                            String city = customerObject.getString("City");
                                            String status = customerObject.getString("Status");
                                            String subStatus = customerObject.getString("SubStatus");
                                            String callType = customerObject.getString("CallType");
                                            String unitStatus = customerObject.getString("UnitStatus");
                                            String category = customerObject.getString("Category");
                                            String engineerName = customerObject.getString("Technician");
                                            String engineerLastName = "";
                                            String engineerFirstName = "";
                                            // Technician is split on commas as "Last,First": "B,A"
                                            // gives first "A" and last "B", sent as "A B". A name
                                            // without a comma becomes the first name with an empty
                                            // last name, giving "A " with a trailing space; with
                                            // three or more parts only the first part is kept.
                                            String[] words = engineerName.split(",");
                                            if (words.length==2){
                                                engineerFirstName = words[1];
                                                engineerLastName = words[0];
                                            } else {
                                                engineerFirstName = words[0];
                                            }
                                            String engineerPhone = customerObject.getString("Technician Phone");
                                            String srNum = customerObject.getString("SRNUM");


                                            // Extras are read back by key in the started activity,
                                            // so a key renamed here must also be renamed where it
                                            // is read.
                                            final Intent intent = new Intent(SRListDisplayActivity.this, Sr_search_Display_Activity.class);

                                            intent.putExtra("bsmName", bsm);
                                            intent.putExtra("bsmConatct", bsmPhone);
                                            intent.putExtra("asmName", asm);
                                            intent.putExtra("asmContact", asmPhone);
                                            intent.putExtra("franchiseName", franchise);
                                            intent.putExtra("franchiseContact", franchisePhone);
                                            intent.putExtra("customerName", customerName);
                                            intent.putExtra("customerContact", customerContact);
                                            intent.putExtra("status", status);
                                            intent.putExtra("subStatus",subStatus);
                                            intent.putExtra("callType", callType);
                                            intent.putExtra("unitStatus", unitStatus);
                                            intent.putExtra("category", category);
                                            intent.putExtra("technicianName", engineerFirstName+" "+ engineerLastName);
                                            intent.putExtra("technicianPhone", engineerPhone);
                                            intent.putExtra("city", city);
                                            intent.putExtra("srNum", srNum);
                                            SRListDisplayActivity.this.startActivity(intent);

                                        }else {


                                            showWarningDialog();
                                        }




                                    } else {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                            progressDialog.cancel();
                                        }
                                        Toast.makeText(SRListDisplayActivity.this, "Some error occured.Please try again after sometime.", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                        progressDialog.cancel();
                                    }
                                    e.printStackTrace();
                                    Toast.makeText(SRListDisplayActivity.this, "Some error occured.Please try again after sometime.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    // Network failures skip parsing entirely; the dialog is closed and the same
                    // generic toast is shown on the UI thread.
                    @Override
                    public void onFailure(String error, HttpResponseContainers.HttpResponseEnum httpResponseEnum) {
                        runOnUiThread(() -> {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog.cancel();
                        }
                        Toast.makeText(SRListDisplayActivity.this, "Some error occured.Please try again after sometime.", Toast.LENGTH_SHORT).show();
                        });
                    }
                });
            }
        }).start();
    }








    /**
     * Shows the custom warning layout with the font loaded in onCreate; the OK button just
     * dismisses the dialog.
     */
    public void showWarningDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SRListDisplayActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        int dialogLayout = R.layout.srnumber_warning_box;
        View dialogView = inflater.inflate(dialogLayout, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.create();
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // The views are looked up in dialogView after show. They exist from inflation, so the
        // lookup does not depend on the dialog being shown.
        final Button okButton = (Button) dialogView.findViewById(R.id.okWarningButton);

        TextView syncText = (TextView) dialogView.findViewById(R.id.syncText);

        okButton.setTypeface(edittexttypeface);
        syncText.setTypeface(edittexttypeface);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
    }
}
