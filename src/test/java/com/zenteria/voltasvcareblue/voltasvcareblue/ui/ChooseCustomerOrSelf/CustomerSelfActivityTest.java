/*
 * Exercises the home screen reached after a dealer or sales login. It covers the value lists
 * loaded into the shared ProductRepo, the Self and Logout buttons, the customer phone lookup and
 * its routing, the call-back request screen and the technician search. home, lookUp and
 * pickAccount are public static because CustomerGenerateSRTest reuses them to reach its screens.
 * Each helper waits on a visible signal, such as the progress frame hiding or the OK button
 * re-enabling, so the next step reads the server's answer rather than a half-finished state.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenteria.voltasvcareblue.voltasvcareblue.MapMyIndiaActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.RestApi;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.Models.ProductPojo;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.Repo.ProductRepo;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.CustomerCallBackActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.CustomerGenerateSR;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen.ProductsDisplayActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SRSearch_Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The SSD/Sales home screen: its value lists, Self, Logout, the customer lookup, the call-back request, the technician search. */
@RunWith(RobolectricTestRunner.class)
public class CustomerSelfActivityTest {

    /**
     * Gives each test the server and session it reads back through api.server and
     * RestApi.session().
     */
    @Rule
    public RestApi api = new RestApi();

    @Before
    public void noListsYet() {
        ProductRepo.getProductRepo().clearList();   // the repo is the app's singleton: a test starts as the app does
    }

    @Test
    public void homeLoadsTheValueListsThenSelfOpensSrSearchAndLogoutEndsTheSession() throws Exception {
        CustomerSelfActivity home = home("dealer1", "Dealer@123");
        ProductRepo repo = ProductRepo.getProductRepo();
        // rows prints each entry as parent/value, which exposes the hierarchy: categories sit
        // under call types, groups under categories, and capacities under groups. For example,
        // Installation has only Air Conditioner below it.
        assertEquals("[Breakdown/Air Conditioner, Installation/Air Conditioner, Breakdown/Water Cooler]", rows(repo.productCategoryList));
        assertEquals("[Air Conditioner/Split AC, Air Conditioner/Window AC, Water Cooler/Storage Cooler]", rows(repo.productGroupList));
        assertEquals("[Split AC/1.5 TR, Split AC/2.0 TR, Window AC/1.0 TR, Storage Cooler/80 L]", rows(repo.productCapacityList));
        assertEquals("[Technical/Dealer App]", rows(repo.productComplaintList));   // SR sources: only the technical ones

        home.findViewById(R.id.self_button).performClick();
        Intent self = shadowOf(home).getNextStartedActivity();
        assertEquals(SRSearch_Activity.class.getName(), self.getComponent().getClassName());
        // Self forwards the logged-in user's division name to SR search.
        assertEquals("SSD", self.getStringExtra("divisionName"));

        home.findViewById(R.id.logout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Logout empties the stored login name and the singleton repo, so the next login has to
        // load the value lists again.
        assertEquals("", RestApi.session().getLoginName());
        assertTrue(repo.productCategoryList.isEmpty());
    }

    @Test
    public void customerPhoneOpensTheAccountsProductsOrANewSr() throws Exception {
        CustomerSelfActivity home = home("dealer1", "Dealer@123");
        Dialog popup = lookUp(home, "9822000001");
        // The picker labels rows from 1 ("1: Kiran Patil"), while the intent carries the 0-based
        // position as accPos, so row 0 arrives as 0.
        assertEquals(Arrays.asList("1: Kiran Patil"), accounts(popup));
        pickAccount(popup, 0);
        Intent products = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductsDisplayActivity.class.getName(), products.getComponent().getClassName());
        assertEquals(0, products.getIntExtra("accPos", -1));
    }

    @Test
    public void lookupRules() throws Exception {
        CustomerSelfActivity home = home("dealer1", "Dealer@123");
        // two accounts on one phone: the picker lists both; one without products goes straight to the SR form
        Dialog popup = lookUp(home, "9822000002");
        assertEquals(Arrays.asList("1: Meera Kulkarni", "2: Kulkarni Traders"), accounts(popup));
        // The second row arrives as accPos 1. That account has no products, so the SR form opens
        // instead of the product list.
        pickAccount(popup, 1);
        Intent sr = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomerGenerateSR.class.getName(), sr.getComponent().getClassName());
        assertEquals(1, sr.getIntExtra("accPos", -1));
        // no account: the SR form for a new customer with that phone
        lookUp(home, "9822000099");
        sr = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomerGenerateSR.class.getName(), sr.getComponent().getClassName());
        // When no account is found, the typed phone is passed on, so the form can start a new
        // customer with it.
        assertEquals("9822000099", sr.getStringExtra("phoneNo"));
        // a short number is refused before any call
        lookUp(home, "982200009");
        assertEquals("Enter Valid Phone No", ShadowToast.getTextOfLatestToast());
        // The refused lookup starts no screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void callBackRequestIsScheduledForTheCustomersPhones() throws Exception {
        CustomerSelfActivity home = home("dealer1", "Dealer@123");
        home.findViewById(R.id.customer_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_back_btn).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        CustomerCallBackActivity callBack = Robolectric.buildActivity(CustomerCallBackActivity.class, intent).setup().get();

        // An empty name is caught first, and a nine-digit phone is caught next; the count of zero
        // call-back records shows both checks stop before anything is sent.
        callBack(callBack, "", "9822000055", "");
        assertEquals("Customer Name and Phone Number is Empty", ShadowToast.getTextOfLatestToast());
        callBack(callBack, "Sunil Rao", "982200005", "");
        assertEquals("Enter Valid Number", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api.server.section("callbacks").size());

        callBack(callBack, "Sunil Rao", "9822000055", "9822000056");
        // The test knows the request has finished when the call-back button is enabled again.
        RestApi.waitFor(() -> callBack.findViewById(R.id.CallBack_button).isEnabled());
        assertEquals("Callback on Contact No. 9822000055 Scheduled", ShadowToast.getTextOfLatestToast());
        // The comparison is on the whole JSON text, so the field names, their order and the
        // alternate number all have to match.
        assertEquals("{\"Customer Name\":\"Sunil Rao\",\"Mobile Number\":\"9822000055\",\"Alternate Number\":\"9822000056\"}",
                api.server.section("callbacks").get(0).toString());
    }

    @Test
    public void technicianSearchListsTheFranchiseesSkilledTechniciansAndOpensTheMap() throws Exception {
        CustomerSelfActivity home = home("dealer1", "Dealer@123");
        home.findViewById(R.id.searchTechnician).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        Spinner technicians = search.findViewById(R.id.spinner);
        // F001's technicians with a skill level L1-L4 (Anil Das is L0, a helper)
        assertEquals(Arrays.asList("Technician ID's", "Suresh Kumar/1-TECH1"), RestApi.items(technicians.getAdapter()));
        // The spinner reports a new selection through the main looper, so idling runs that
        // callback before Proceed reads the chosen technician.
        technicians.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.proceed_btn).performClick();
        Intent map = shadowOf(home).getNextStartedActivity();
        assertEquals(MapMyIndiaActivity.class.getName(), map.getComponent().getClassName());
        // The map receives only the ID part of "Suresh Kumar/1-TECH1".
        assertEquals("1-TECH1", map.getStringExtra("tech_id"));
    }

    @Test
    public void technicianSearchOnlyForDivisionsThatMay() throws Exception {
        CustomerSelfActivity home = home("sales1", "Sales@123");   // Sales: customer flows, no technicians
        // For Sales the technician search button is removed from the layout, not just disabled.
        assertEquals(View.GONE, home.findViewById(R.id.searchTechnician).getVisibility());
    }

    /** Logs in to the home screen; returns it once its value lists have loaded. */
    public static CustomerSelfActivity home(String user, String password) throws Exception {
        // logInToHome returns the home activity. The progress frame hides once the value lists
        // have loaded, and the repo assertions depend on that.
        CustomerSelfActivity home = RestApi.logInToHome(user, password);
        RestApi.waitFor(() -> home.findViewById(R.id.progress_frame).getVisibility() == View.GONE);
        return home;
    }

    /** Opens the customer popup, types the phone and taps OK; returns the popup once the lookup is answered. */
    public static Dialog lookUp(Activity home, String phone) {
        // Every call opens a new popup from the customer button and takes the most recent dialog,
        // so earlier popups are never read again.
        home.findViewById(R.id.customer_button).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.cutomer_phone)).setText(phone);
        popup.findViewById(R.id.ok).performClick();
        // The OK button being enabled again marks the end of the lookup.
        RestApi.waitFor(() -> popup.findViewById(R.id.ok).isEnabled());
        return popup;
    }

    /** The accounts the popup's picker offers (tapping it shows them). */
    private static List<String> accounts(Dialog popup) {
        AutoCompleteTextView picker = popup.findViewById(R.id.account_list_atv);
        // Checking that the chooser layout is visible first makes a lookup that went another way
        // fail here, rather than as an empty list.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.chooseAccountlayout).getVisibility());
        picker.performClick();
        return RestApi.items(picker.getAdapter());
    }

    public static void pickAccount(Dialog popup, int position) {
        AutoCompleteTextView picker = popup.findViewById(R.id.account_list_atv);
        // The listener is called directly, with a null parent and the row index as both position
        // and id. The screen turns that row into the account index it sends, and the filtered test
        // below shows this holds even after filtering.
        picker.getOnItemClickListener().onItemClick(null, picker, position, position);
    }

    private static void callBack(CustomerCallBackActivity screen, String name, String phone, String alternate) {
        ((EditText) screen.findViewById(R.id.cust_name_et)).setText(name);
        ((EditText) screen.findViewById(R.id.cust_phone_et)).setText(phone);
        ((EditText) screen.findViewById(R.id.cust_alternatephone_et)).setText(alternate);
        screen.findViewById(R.id.CallBack_button).performClick();
    }

    /**
     * Flattens a repo list into "[parent/value, ...]" so one assertEquals compares the whole list
     * in order.
     */
    private static String rows(List<ProductPojo> list) {
        List<String> rows = new ArrayList<>();
        for (ProductPojo row : list)
            rows.add(row.getParent() + "/" + row.getValue());
        return rows.toString();
    }

    @Test
    public void accountPickedFromTheTypedFilterOpensThatAccount() throws Exception {
        CustomerSelfActivity home = home("dealer1", "Dealer@123");
        Dialog popup = lookUp(home, "9822000002");
        AutoCompleteTextView picker = popup.findViewById(R.id.account_list_atv);
        accounts(popup);
        ((android.widget.Filterable) picker.getAdapter()).getFilter().filter("Traders");
        RestApi.waitFor(() -> picker.getAdapter().getCount() == 1);
        pickAccount(popup, 0);   // "2: Kulkarni Traders", the only row left
        Intent sr = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomerGenerateSR.class.getName(), sr.getComponent().getClassName());
        // Filtered row 0 still opens account 1, so the screen maps the picked row back to its
        // place in the full account list.
        assertEquals(1, sr.getIntExtra("accPos", -1));
    }
}
