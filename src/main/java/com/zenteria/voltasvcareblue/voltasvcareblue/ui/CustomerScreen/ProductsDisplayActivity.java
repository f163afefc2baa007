/*
 * Lists the selected account's products from the shared QueryAccountRepo, each with an icon chosen
 * from its category. Tapping a product opens CustomerGenerateSR with that product's details and
 * the account position. The relabelled "Skip" button opens the same screen with only the account
 * position.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.Repo.QueryAccountRepo;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.ProductList.QueryProductAdapter;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Constant;

import java.util.ArrayList;
import java.util.List;

public class ProductsDisplayActivity extends AppCompatActivity implements QueryProductAdapter.ClickListener {


    ImageView back;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    FrameLayout progressLayout;
    RelativeLayout searchRL;
    EditText search_et;
    TextView addProduct;
    /**
     * Stays 0 when the launching intent carries no "accPos" extra.
     */
    int AccPos;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    String resources = "";
    List<Integer> resIdList ;
    String searchString = "";

    //get repo instance
    QueryAccountRepo repo = QueryAccountRepo.getQueryAccountRepo();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_details_screen_theme2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        back = (ImageView)findViewById(R.id.backImage_product_display);
        recyclerView = (RecyclerView)findViewById(R.id.ProductDisplay_rv);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);
        progressLayout = (FrameLayout)findViewById(R.id.progress_frame);
        searchRL = (RelativeLayout)findViewById(R.id.SearchBarContainer);
        // The search bar is hidden here, so no filtering is offered on this screen.
        searchRL.setVisibility(View.GONE);
        search_et = (EditText)findViewById(R.id.search_serialNum_et);
        addProduct = (TextView)findViewById(R.id.addProduct_button);
        // The add-product button is reused as a skip action that goes straight to SR creation.
        addProduct.setText("Skip");

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        progressBar.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);

        if(getIntent().hasExtra("accPos"))
        AccPos = getIntent().getExtras().getInt("accPos");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductsDisplayActivity.this,CustomerGenerateSR.class);
                intent.putExtra("accPos",AccPos);
                startActivity(intent);
            }

        });

        populateAdapterData();

    }



    /**
     * Builds one drawable id per product, in the same order as repo.productDetailsList. The
     * adapter relies on index i of both lists describing the same product.
     */
    private void populateAdapterData() {
        resIdList = new ArrayList<Integer>();
        for(int i = 0; i < repo.productDetailsList.size();i++) {
            resources = repo.productDetailsList.get(i).getProductCategory().toLowerCase();
           // The category is lowercased and everything but a–z is removed to form a resource name.
           // For example, "Split AC" becomes "splitac".
           resources = resources.replaceAll("[^a-z]+","");



            int drawableResId = getResources().getIdentifier(resources, "drawable", getPackageName());
            // getIdentifier returns 0 when no drawable has that name, so unknown categories get
            // the generic icon.
            if (drawableResId == 0)
                drawableResId = getResources().getIdentifier("voltasgenericicon", "drawable", getPackageName());
            Log.e("Image Resource",resources +" : "+drawableResId);

            resIdList.add(drawableResId);
        }


        // "Customer" is passed as the adapter's mode argument.
        adapter = new QueryProductAdapter(this,repo.productDetailsList,resIdList,"Customer");
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(int p, String name, String code,String group,String capacity,String serialNum) {

        // The network is checked only on this path; the Skip button opens the SR screen without a
        // check.
        if(Constant.checkInternetConnection(getApplicationContext())) {
            Intent intent = new Intent(this, CustomerGenerateSR.class);
            intent.putExtra("category",code);
            intent.putExtra("group",group);
            intent.putExtra("capacity",capacity);
            intent.putExtra("sno",serialNum);
            intent.putExtra("accPos",AccPos);
            // The position p indexes the repo list directly, so the list must not change between
            // binding and the click.
            intent.putExtra("purchaseDate",repo.productDetailsList.get(p).getPurchaseDate());
            intent.putExtra("purchasedFrom",repo.productDetailsList.get(p).getPurchasedFrom());
            startActivity(intent);
        }else
        {
            Toast.makeText(this, R.string.checkInternet , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds nothing to the default behaviour; back simply closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
