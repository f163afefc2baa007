/*
 * Shows the details of one service request, taken from the launching Intent's string extras: SR
 * number, names and phone numbers for several roles, customer, city, status, sub-status, call
 * type, unit status and product category. onCreate binds the layout views with ButterKnife, copies
 * each non-blank value into its TextView, and hides the phone icon of any role whose name is
 * blank. The phone numbers are kept in fields so the icon click handlers can later open the dialer
 * with them. The back button just finishes the activity.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SrSearchDisplay;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;

public class Sr_search_Display_Activity extends AppCompatActivity {
    @BindView(R.id.srNumberDisplay)
    TextView srNumberDisplay;
    @BindView(R.id.bsmName)
    TextView bsmName;
    @BindView(R.id.bsmContact)
    ImageView bsmContact;
    @BindView(R.id.asmName)
    TextView asmName;
    @BindView(R.id.asmContact)
    ImageView asmContact;
    @BindView(R.id.sfName)
    TextView sfName;
    @BindView(R.id.sfContact)
    ImageView sfContact;
    @BindView(R.id.technicianName)
    TextView technicianName;
    @BindView(R.id.technicianContact)
    ImageView technicianContact;
    @BindView(R.id.customerName)
    TextView customerName;
    @BindView(R.id.customerContact)
    ImageView customerContact;
    @BindView(R.id.cityName)
    TextView cityName;
    @BindView(R.id.statusName)
    TextView statusName;
    @BindView(R.id.substatusName)
    TextView substatusName;
    @BindView(R.id.callTypeName)
    TextView callTypeName;
    @BindView(R.id.unitStatusName)
    TextView unitStatusName;
    @BindView(R.id.productCategoryName)
    TextView productCategoryName;
    @BindView(R.id.bsmHeading)
    TextView bsmHeading;
    @BindView(R.id.asmHeading)
    TextView asmHeading;
    @BindView(R.id.sfHeading)
    TextView sfHeading;
    @BindView(R.id.technicianHeading)
    TextView technicianHeading;
    @BindView(R.id.customerHeading)
    TextView customerHeading;
    @BindView(R.id.cityHeading)
    TextView cityHeading;
    @BindView(R.id.statusHeading)
    TextView statusHeading;
    @BindView(R.id.substatusHeading)
    TextView substatusHeading;
    @BindView(R.id.callTypeHeading)
    TextView callTypeHeading;
    @BindView(R.id.unitStatusHeading)
    TextView unitStatusHeading;
    @BindView(R.id.productCategoryHeading)
    TextView productCategoryHeading;
    @BindView(R.id.nameHeading)
    TextView nameHeading;
    /**
     * Phone numbers are read once in onCreate and used by the matching click handler below; an
     * empty string makes that handler do nothing.
     */
    String bsmContactText;
    String asmContactText;
    String franchiseContactText;
    String technicianContactText;
    String customerConatctText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, because binding searches the
        // window's decor view for the ids.
        setContentView(R.layout.activity_sr_search_display_theme2);

        Typeface.createFromAsset(getAssets(), "fonts/gilroymedium.ttf");


        // Hides the status bar and keeps the soft keyboard closed when the screen opens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // After this call every @BindView field refers to a view, which the setText and visibility
        // calls below rely on.
        ButterKnife.bind(this);

        // Extras are looked up by exactly these key strings, spelling included, so the sending
        // screen must use identical keys.
        Intent intent = getIntent();
        String srNum = intent.getStringExtra("srNum");
        String bsmNamestring = intent.getStringExtra("bsmName");
        bsmContactText = intent.getStringExtra("bsmConatct");
        String asmNamestring = intent.getStringExtra("asmName");
        asmContactText = intent.getStringExtra("asmContact");
        String sfNamestring = intent.getStringExtra("franchiseName");
        franchiseContactText = intent.getStringExtra("franchiseContact");
        String technicianNamestring = intent.getStringExtra("technicianName");
        technicianContactText = intent.getStringExtra("technicianPhone");
        String customerNamestring = intent.getStringExtra("customerName");
        customerConatctText = intent.getStringExtra("customerContact");
        String statustext = intent.getStringExtra("status");
        String substatustext = intent.getStringExtra("subStatus");
        String callTypeText = intent.getStringExtra("callType");
        String unitStatusText = intent.getStringExtra("unitStatus");
        String productCategoryStringText = intent.getStringExtra("category");
        String cityStringtext = intent.getStringExtra("city");

        // The SR number is shown as given. Every other field is overwritten only when its trimmed
        // value is non-empty, so a value of "  " leaves the layout's default text in place.
        srNumberDisplay.setText(srNum);
        if (!bsmNamestring.trim().equals("")) {
            bsmName.setText(bsmNamestring);
        }
        if (!asmNamestring.trim().equals("")) {
            asmName.setText(asmNamestring);
        }
        if (!sfNamestring.trim().equals("")) {
            sfName.setText(sfNamestring);
        }
        if (!technicianNamestring.trim().equals("")) {
            technicianName.setText(technicianNamestring);
        }
        if (!customerNamestring.trim().equals("")) {
            customerName.setText(customerNamestring);
        }
        if (!cityStringtext.trim().equals("")) {
            cityName.setText(cityStringtext);
        }
        if (!statustext.trim().equals("")) {
            statusName.setText(statustext);
        }
        if (!substatustext.trim().equals("")) {
            substatusName.setText(substatustext);
        }
        if (!callTypeText.trim().equals("")) {
            callTypeName.setText(callTypeText);
        }
        if (!unitStatusText.trim().equals("")) {
            unitStatusName.setText(unitStatusText);
        }
        if (!productCategoryStringText.trim().equals("")) {
            productCategoryName.setText(productCategoryStringText);
        }
        // Icon visibility follows the name, not the number: a blank name hides and disables the
        // icon even when a number was passed. INVISIBLE rather than GONE keeps the icon's space,
        // so the row layout does not shift.
        if (bsmNamestring.trim().equals("")){
            bsmContact.setEnabled(false);
            bsmContact.setVisibility(View.INVISIBLE);
        }

        if (asmNamestring.trim().equals("")){
            asmContact.setEnabled(false);
            asmContact.setVisibility(View.INVISIBLE);
        }
        if (sfNamestring.trim().equals("")){
            sfContact.setEnabled(false);
            sfContact.setVisibility(View.INVISIBLE);
        }
        if (technicianNamestring.trim().equals("")){
            technicianContact.setEnabled(false);
            technicianContact.setVisibility(View.INVISIBLE);
        }
        if (customerNamestring.trim().equals("")){
            customerContact.setEnabled(false);
            customerContact.setVisibility(View.INVISIBLE);
        }
  }

    /**
     * Finishing returns to whichever screen launched this one.
     */
    @OnClick(R.id.back)
    void onBackClick(){
        finish();
    }
    /**
     * Opens the dialer with the number filled in. ACTION_DIAL does not place the call, so no call
     * permission is needed. For bsmContactText "12345" the data URI is "tel:12345". The check
     * skips only an exactly empty string, not one made of spaces.
     */
    @OnClick(R.id.bsmContact)
    void bsmContactClick(){
        if(!bsmContactText.equals("")){
            try {
                Intent dial = new Intent(Intent.ACTION_DIAL);
                dial.setData(Uri.parse("tel:" + bsmContactText));
                startActivity(dial);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(this, "Some error occured.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.asmContact)
    void asmContactClick(){
        // Same dial flow as bsmContactClick, using the number from the "asmContact" extra.
        if(!asmContactText.equals("")){
            try {
                Intent dial = new Intent(Intent.ACTION_DIAL);
                dial.setData(Uri.parse("tel:" + asmContactText));
                startActivity(dial);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(this, "Some error occured.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.sfContact)
    void sfContactClick(){
        // Same dial flow, using the number from the "franchiseContact" extra.
        if(!franchiseContactText.equals("")){
            try {
                Intent dial = new Intent(Intent.ACTION_DIAL);
                dial.setData(Uri.parse("tel:" + franchiseContactText.toString()));
                startActivity(dial);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(this, "Some error occured.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.technicianContact)
    void technicianClick(){
        // Same dial flow, using the number from the "technicianPhone" extra.
        if(!technicianContactText.equals("")){
            try {
                Intent dial = new Intent(Intent.ACTION_DIAL);
                dial.setData(Uri.parse("tel:" + technicianContactText.toString()));
                startActivity(dial);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(this, "Some error occured.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.customerContact)
    void customerClick(){
        // Same dial flow, using the number from the "customerContact" extra.
        if(!customerConatctText.equals("")){
            try {
                Intent dial = new Intent(Intent.ACTION_DIAL);
                dial.setData(Uri.parse("tel:" + customerConatctText.toString()));
                startActivity(dial);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(this, "Some error occured.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
