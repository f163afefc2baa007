/*
 * Loads the products registered to the account id held in shared preferences from a remote query
 * service and lists them, each with an image chosen by product type. It also filters the list by
 * serial number as the user types, and opens service-request creation for a tapped product.
 * onCreate wires the views and calls createRequest, which builds a nested JSON request and hands
 * it to MyHttpQueryProduct. That task reports back through processFinish, which copies entries
 * from ProductRepo into productList, resolves one drawable id per entry into residList, and binds
 * a QueryProductAdapter. The adapter calls back onItemClick, which is guarded by isClicked until
 * onResume clears it.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.ProductList;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpQueryProduct;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Request.AssetMgmtAssetNew;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Request.ListOfAssetMgmtAssetQueryAssetAPIIO;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Request.QueryAssetRequest;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Request.QueryAssetRequestBody;
import com.zenteria.voltasvcareblue.voltasvcareblue.QueryAsset.Request.QueryAssetRequestSM;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.Models.QueryProduct;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.Repo.ProductRepo;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.GenerateSR.GenerateSRActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.RegisterNewProduct.RegisterProductActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Constant;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class ProductDetailsDisplayActivity extends AppCompatActivity implements MyHttpQueryProduct.AsyncResponse, QueryProductAdapter.ClickListener {
    ProductRepo repo = ProductRepo.getProductRepo();
    /**
     * Full product set from the last successful query; searchSerialNumber builds its own lists and
     * leaves this one untouched, so clearing the search text can restore it.
     */
    List<QueryProduct> productList = new ArrayList<>();
    String searchString = "";
    String group = "";
    String capacity = "";
    String sno = "";
    String type = "";
    String productName = "";
    /**
     * Set on the first item tap so repeated taps do not start several service-request screens;
     * onResume resets it when the user comes back.
     */
    Boolean isClicked = false;
    TextView addNewProduct_Btn;
    RelativeLayout searchRL;
    EditText search_et;
    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    ProgressBar progressBar;
    FrameLayout progressLayout;
    MyHttpQueryProduct myHttpQueryProduct;
    @Inject
    SharedPrefferenceModel mySharedPreferences;
    Button submit_Btn;
    ImageView back;
    /**
     * Drawable ids matched to productList by index; the adapter reads resIdList.get(position) for
     * each row, so this list needs an entry at every position of the list it is shown with.
     */
    List<Integer> residList = new ArrayList<>();
    /**
     * Points at the most recent instance; set in onCreate and cleared in onDestroy.
     */
    public static Activity fa;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_details_screen_theme2);
        ButterKnife.bind(this);
        fa = this;
        // Runs full screen, and the keyboard stays hidden until the search field is tapped.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((MyApplication) getApplication()).getAppComponent().injectProductDetailsScreen(this);
        addNewProduct_Btn = (TextView) findViewById(R.id.addProduct_button);
        back = (ImageView) findViewById(R.id.backImage_product_display);
        searchRL = (RelativeLayout) findViewById(R.id.SearchBarContainer);
        search_et = (EditText) findViewById(R.id.search_serialNum_et);
        recyclerView = (RecyclerView) findViewById(R.id.ProductDisplay_rv);
        progressBar =  (ProgressBar)findViewById(R.id.progress_bar);
        progressLayout = (FrameLayout)findViewById(R.id.progress_frame);
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        addNewProduct_Btn.setEnabled(true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides closing the screen, cancels the pending query task so its result is not
                // applied after leaving.
                finish();
                myHttpQueryProduct.cancel(true);
            }
        });

        addNewProduct_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled on tap so a quick second tap cannot open the registration screen twice;
                // onResume enables it again.
                addNewProduct_Btn.setEnabled(false);
                Intent intent = new Intent(ProductDetailsDisplayActivity.this, RegisterProductActivity.class);
                startActivity(intent);
            }
        });
        myHttpQueryProduct = new MyHttpQueryProduct(ProductDetailsDisplayActivity.this);
        createRequest();
        search_et.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Filtering starts only at five or more characters: "AB12" shows the full
                        // list, while "AB12C" filters. The text is upper-cased before matching
                        // because the serial-number contains check is case-sensitive.
                        if(search_et.getText().toString().length() > 4) {
                            searchString = search_et.getText().toString().toUpperCase();
                            searchSerialNumber();
                        }
                        else{
                            // Shorter text restores the full list together with residList, whose
                            // indices line up with productList.
                            setDataOnUI(productList);
                        }
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                }
        );
    }

    /**
     * Sorts productList in place by install date, newest first, using the compareTo of whatever
     * getInstallDate returns, and returns that same list object.
     */
    private List<QueryProduct> getSortedList() {
        Collections.sort(productList, new Comparator<QueryProduct>() {
            @Override
            public int compare(QueryProduct product1, QueryProduct product2) {
                return product2.getInstallDate().compareTo(product1.getInstallDate());
            }
        });
        return productList;
    }

    private void searchSerialNumber() {
        List<QueryProduct> searchList = new ArrayList<>();
        List<Integer> resIdList = new ArrayList<>();
        // Keeps every product whose serial number contains searchString anywhere. The image id is
        // worked out again for each match, so resIdList stays aligned with searchList rather than
        // with productList.
        for(int i=0;i<productList.size();i++){
                if ((productList.get(i).getSerialNumber()).contains(searchString)) {
                    searchList.add(new QueryProduct(productList.get(i).getType(), productList.get(i).getSerialNumber(), productList.get(i).getGroup(), productList.get(i).getCapacity()));
                    // Lower-cases the type and strips everything but letters to form a drawable
                    // name, e.g. "Air Conditioner" becomes "airconditioner"; getIdentifier returns
                    // 0 when no such drawable exists.
                    String image = productList.get(i).getType().toLowerCase().replaceAll("[^a-z]+", "");

                    int resourceId = getResources().getIdentifier(image, "drawable", getPackageName());
                    if (resourceId == 0) {
                        resourceId = getResources().getIdentifier("voltasgenericicon", "drawable", getPackageName());
                    }
                    Log.e("Image Resource", image + " : " + resourceId);
                    resIdList.add(resourceId);
                }
        }
        // With no matches the current adapter is kept on screen and only an alert is shown.
        if(!searchList.isEmpty()) {
            adapter = new QueryProductAdapter(ProductDetailsDisplayActivity.this, searchList, resIdList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        else{
            showAlert("No products found. Try searching again");
        }
    }

    private void showAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //setting message manually and performing action on button click
        builder.setMessage(msg)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Wraps the account id as the site id in an asset object, puts that in a list object, then in
     * a message carrying fixed format, type and name strings, then in a body and a root request.
     * Gson serializes the root to JSON.
     */
    private void createRequest() {

        myHttpQueryProduct = new MyHttpQueryProduct(ProductDetailsDisplayActivity.this);

        // When offline, alertDisplay shows a dialog whose OK button calls this method again.
        if (Constant.checkInternetConnection(ProductDetailsDisplayActivity.this)) {
            progressLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            AssetMgmtAssetNew assetMgmtAssetNew = new AssetMgmtAssetNew();
            assetMgmtAssetNew.setSiteId(mySharedPreferences.getAccountId());
            ListOfAssetMgmtAssetQueryAssetAPIIO listOfAssetMgmtAssetQueryAssetAPIIO = new ListOfAssetMgmtAssetQueryAssetAPIIO();
            listOfAssetMgmtAssetQueryAssetAPIIO.setAssetMgmtAssetNew(assetMgmtAssetNew);

            QueryAssetRequestSM queryAssetRequestSM = new QueryAssetRequestSM();
            queryAssetRequestSM.setIntObjectFormat("Siebel Hierarchical");
            queryAssetRequestSM.setMessageType("Integration Object");
            queryAssetRequestSM.setIntObjectName("Asset Mgmt - Asset QueryAssetAPI IO");
            queryAssetRequestSM.setListOfAssetMgmtAssetQueryAssetAPIIO(listOfAssetMgmtAssetQueryAssetAPIIO);

            QueryAssetRequestBody queryAssetRequestBody = new QueryAssetRequestBody();
            queryAssetRequestBody.setSiebelMessage(queryAssetRequestSM);

            QueryAssetRequest queryAssetRequest = new QueryAssetRequest();
            queryAssetRequest.setBody(queryAssetRequestBody);

            Gson gson = new Gson();
            String json = gson.toJson(queryAssetRequest);
            String encodedJson = android.util.Base64.encodeToString(json.getBytes(), android.util.Base64.NO_WRAP);
            try {
                // The string sent is the UTF-8 bytes of the JSON read back as ISO-8859-1, which
                // maps each byte to one character.
                encodedJson = new String(json.getBytes("UTF-8"), "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.e("Request", json);
            // Arguments are, in order, the endpoint, the request body and the stored auth value;
            // the result arrives in processFinish.
            myHttpQueryProduct.execute("https://api.example/siebel/v1.0/service/UPBGDealerAppCustomAPI/QueryAsset", encodedJson, mySharedPreferences.getAuth());

        } else {
            alertDisplay(getResources().getString(R.string.checkInternet));

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        myHttpQueryProduct.cancel(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        addNewProduct_Btn.setEnabled(true);
        isClicked = false;
    }

    @Override
    protected void onDestroy() {
        // Clears fa only if it still points at this instance, so a newer instance that has already
        // replaced it keeps its reference.
        if (fa == this) {
            fa = null;
        }
        super.onDestroy();
    }

    private void setDataOnUI(List<QueryProduct> list) {

        // Always pairs the given list with residList, which is indexed like productList.
        adapter = new QueryProductAdapter(ProductDetailsDisplayActivity.this, list, residList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void processFinish(String output) {
        // The progress overlay is hidden whatever the outcome.
        progressBar.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        myHttpQueryProduct = new MyHttpQueryProduct(ProductDetailsDisplayActivity.this);
        // Only the word "Success", in any letter case, counts as success; any other output shows a
        // toast and closes the screen.
        if (output.equalsIgnoreCase("Success")) {
            // Reads repo.productList right after this call, so the code relies on that field
            // holding the fetched products by this point.
            repo.getProductList();
            this.productList = new ArrayList<>();
            // An empty result still falls through, so an empty adapter is bound after the toast.
            if(repo.productList.size()==0){
                Toast.makeText(ProductDetailsDisplayActivity.this, "No products found", Toast.LENGTH_SHORT).show();
            }
            for(int i=0;i<repo.productList.size();i++) {
                // Each copy is built from type, serial number, group and capacity only.
                this.productList.add(new QueryProduct(repo.productList.get(i).getType(), repo.productList.get(i).getSerialNumber(), repo.productList.get(i).getGroup(), repo.productList.get(i).getCapacity()));
            }
            for(int i=0;i<productList.size();i++){
                String image = productList.get(i).getType().toLowerCase().replaceAll("[^a-z]+", "");

                int resourceId = getResources().getIdentifier(image, "drawable", getPackageName());
                if(resourceId == 0){
                    resourceId = getResources().getIdentifier("voltasgenericicon", "drawable", getPackageName());
                }
                Log.e("Image Resource",image+" : "+resourceId);
                residList.add(resourceId);
            }
            adapter = new QueryProductAdapter(ProductDetailsDisplayActivity.this, productList, residList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(ProductDetailsDisplayActivity.this, "Unable to load products! Try again after sometime.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it, and its OK button retries
     * createRequest, so an offline user goes through the dialog again on each failed try.
     */
    private void alertDisplay(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ProductDetailsDisplayActivity.this);
        builder.setMessage(message).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                createRequest();
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    @Override
    public void onItemClick(int pos,String text, String type, String group, String capacity, String sno) {
        if(!isClicked) {
            isClicked = true;
            // The extra keys are the names the next screen is given; text is the row's displayed
            // label from the adapter, e.g. "Stabilizer G 5 KVA".
            Intent intent = new Intent(ProductDetailsDisplayActivity.this, GenerateSRActivity.class);
            intent.putExtra("Group", group);
            Log.e("groupLog", group);
            intent.putExtra("Capacity", capacity);
            Log.e("capacityLog", capacity);
            intent.putExtra("sno", sno);
            intent.putExtra("Type", type);
            Log.e("typeLog", type);
            intent.putExtra("ProductName", text);
            startActivity(intent);
        }
    }
}
