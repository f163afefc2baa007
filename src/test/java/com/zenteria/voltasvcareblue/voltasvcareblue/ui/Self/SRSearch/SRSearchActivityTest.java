/*
 * Runs the home screen's SR search for dealer, branch and franchisee logins. An SR number opens
 * the details screen, a ten-digit mobile leads through an account dialog to an SR list, and the
 * other buttons open the visit list, the technician map and the login screen. selfSearch is shared
 * with the stock tests as the way to reach a logged-in search screen. click idles the main looper
 * before each tap, so ButterKnife's one-tap-per-frame guard lets the tap through. Each step that
 * calls the service waits with RestApi.waitFor on a progress view or a started activity before
 * asserting.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenteria.voltasvcareblue.voltasvcareblue.MapMyIndiaActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.RestApi;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.CustomerSelfActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SrSearchDisplay.Sr_search_Display_Activity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Visit.VisitListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * SR search by non-SSD users against the REST API stand-in: by SR number (the dealer's list, QueryDetail, the details
 * screen and its dial icons), by customer mobile (QuerySRWithContact, the account dialog, the filterable SR list), the
 * screen's checks and refused calls, and its visit list, technician and logout buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class SRSearchActivityTest {

    @Rule
    public RestApi api = new RestApi();

    @Test
    public void dealersSrNumberOpensItsDetailsWhoseIconsDial() throws Exception {
        SRSearch_Activity search = selfSearch();
        AutoCompleteTextView srNumber = search.findViewById(R.id.input_sr_Text);
        // The SR number list is ready once the screen's adapter is set.
        RestApi.waitFor(() -> search.adapter != null);
        srNumber.performClick();
        assertEquals(Arrays.asList("1-SR1001", "1-SR0950"), RestApi.items(srNumber.getAdapter()));

        srNumber.setText("1-SR0950");
        // openDetails waits for the reply to start the details screen, then builds that screen
        // from the intent.
        Sr_search_Display_Activity details = openDetails(search);
        assertEquals("1-SR0950", text(details, R.id.srNumberDisplay));
        assertEquals("Nikhil Shetty", text(details, R.id.customerName));
        assertEquals("Suresh Kumar", text(details, R.id.technicianName));   // "Kumar,Suresh" from the service
        assertEquals("Meera Joshi", text(details, R.id.bsmName));
        assertEquals("Asha Rao", text(details, R.id.sfName));
        assertEquals("Mumbai", text(details, R.id.cityName));
        assertEquals("Technician Assigned", text(details, R.id.substatusName));
        // Each contact icon starts a dial intent with the person's number as a tel: URI.
        assertEquals("tel:9876500021", dial(details, R.id.technicianContact));
        assertEquals("tel:9822000003", dial(details, R.id.customerContact));
        assertEquals("tel:9820000102", dial(details, R.id.asmContact));

        // an SR with no technician yet: no technician icon to dial
        srNumber.setText("1-SR1001");
        details = openDetails(search);
        // The icon keeps its layout space but is hidden.
        assertEquals(View.INVISIBLE, details.findViewById(R.id.technicianContact).getVisibility());
        assertEquals("Open", text(details, R.id.statusName));
    }

    @Test
    public void customerMobileListsTheChosenAccountsSrsFilterableAndOpensOne() throws Exception {
        SRSearch_Activity search = RestApi.logInToHome("branch1", "Branch@123");
        ((EditText) search.findViewById(R.id.input_mobile_sr_search)).setText("9822000003");
        click(search.findViewById(R.id.searchSr));
        // The progress dialog closes once the contact query's reply has been handled.
        RestApi.waitFor(() -> !search.progressDialog.isShowing());
        Dialog accounts = ShadowDialog.getLatestDialog();
        AutoCompleteTextView account = accounts.findViewById(R.id.accountsAtv_sr_search);
        account.performClick();
        assertEquals(Arrays.asList("Nikhil Shetty", "Shetty Enterprises"), RestApi.items(account.getAdapter()));

        // The listener is called directly with only a position and an id, which works only while
        // it ignores its parent and view arguments.
        account.getOnItemClickListener().onItemClick(null, null, 1, 1);
        accounts.findViewById(R.id.ok).performClick();
        // Position 1 picks the account with no SRs, so Ok reports that and starts nothing.
        assertEquals("No SR found with selected account", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        account.getOnItemClickListener().onItemClick(null, null, 0, 0);
        accounts.findViewById(R.id.ok).performClick();
        SRListDisplayActivity list = Robolectric.buildActivity(SRListDisplayActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        RecyclerView srs = list.findViewById(R.id.sr_numbers_rv);
        assertEquals(Arrays.asList("1-SR0950", "1-SR0951"), rows(srs));

        // the filter: more than four characters, matched anywhere in the number; no match keeps the list and says so
        EditText filter = list.findViewById(R.id.search_serialNum_et);
        // "R0951" has five characters, past the four needed, and matches inside 1-SR0951.
        filter.setText("R0951");
        assertEquals(Arrays.asList("1-SR0951"), rows(srs));
        filter.setText("R9999");
        // With no match, the list keeps its last filter and a dialog says so.
        assertEquals(Arrays.asList("1-SR0951"), rows(srs));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        srs.getChildAt(0).performClick();
        RestApi.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        // The tapped row's number is passed on as srNum.
        assertEquals("1-SR0951", shadowOf(list).getNextStartedActivity().getStringExtra("srNum"));
        // "R095" has only four characters, too few to filter, so both SRs come back.
        filter.setText("R095");
        assertEquals(Arrays.asList("1-SR0950", "1-SR0951"), rows(srs));

        // a refused call (the password changed since login) is reported on the screen
        api.server.find("users", "Login Name", "branch1").addProperty("Password", "Changed@1");
        // The tap's query is refused now that the stored password no longer matches.
        srs.getChildAt(0).performClick();
        RestApi.waitFor(() -> !list.progressDialog.isShowing());
        // Idling shows the toast that is posted once the reply has been handled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Some error occured.Please try again after sometime.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchTakesEitherAnSrNumberOrATenDigitMobileAndReportsWhatFound() throws Exception {
        SRSearch_Activity search = RestApi.logInToHome("branch1", "Branch@123");
        AutoCompleteTextView srNumber = search.findViewById(R.id.input_sr_Text);
        EditText mobile = search.findViewById(R.id.input_mobile_sr_search);
        click(search.findViewById(R.id.searchSr));
        // With neither an SR number nor a mobile entered, the mobile check fails.
        assertEquals("Enter valid mobile no", ShadowToast.getTextOfLatestToast());
        // Nine digits are refused as well.
        mobile.setText("982200000");
        click(search.findViewById(R.id.searchSr));
        assertEquals("Enter valid mobile no", ShadowToast.getTextOfLatestToast());
        srNumber.setText("1-SR1001");
        click(search.findViewById(R.id.searchSr));
        assertEquals("You can either enter Mobile or SR but not both", ShadowToast.getTextOfLatestToast());
        // Filling both fields is refused before any call, so no progress dialog opens.
        assertFalse(search.progressDialog.isShowing());

        srNumber.setText("");
        mobile.setText("9000000000");
        click(search.findViewById(R.id.searchSr));
        RestApi.waitFor(() -> !search.progressDialog.isShowing());
        // A mobile number with no accounts.
        assertEquals("No Account Found", ShadowToast.getTextOfLatestToast());

        // an unknown SR number: the warning box, and the search button works again
        mobile.setText("");
        srNumber.setText("1-SR9999");
        click(search.findViewById(R.id.searchSr));
        RestApi.waitFor(() -> !search.progressDialog.isShowing());
        // The warning box is recognised by its syncText view.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.syncText) != null);
        // Search is enabled again, so another search can start.
        assertTrue(search.findViewById(R.id.searchSr).isEnabled());
        assertNull(shadowOf(search).getNextStartedActivity());

        // a refused call (the password changed since login) is reported on the screen
        api.server.find("users", "Login Name", "branch1").addProperty("Password", "Changed@1");
        srNumber.setText("1-SR1001");
        click(search.findViewById(R.id.searchSr));
        RestApi.waitFor(() -> !search.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Some error occured.Please try again after sometime.", ShadowToast.getTextOfLatestToast());
        assertTrue(search.findViewById(R.id.searchSr).isEnabled());
    }

    @Test
    public void franchiseeOpensVisitListAndTechnicianMapAndLogsOut() throws Exception {
        SRSearch_Activity search = RestApi.logInToHome("franchise1", "Franchise@123");
        // The stock button is hidden for franchisees.
        assertEquals(View.GONE, search.findViewById(R.id.selectStockBtn).getVisibility());
        search.findViewById(R.id.visitListButton).performClick();
        assertEquals(VisitListActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // the technicians of the franchisee (QueryTech) that may be tracked: skill levels L1 to L4
        List<String> technicians = new ArrayList<>();
        // The tap is repeated until the dialog's spinner holds more than its prompt, because the
        // technician list arrives later.
        RestApi.waitFor(() -> {
            search.findViewById(R.id.searchTechnician).performClick();
            Spinner spinner = ShadowDialog.getLatestDialog().findViewById(R.id.spinner);
            technicians.clear();
            technicians.addAll(RestApi.items(spinner.getAdapter()));
            return technicians.size() > 1;
        });
        // After the prompt, each entry reads name/technician id.
        assertEquals(Arrays.asList("Technician ID's", "Suresh Kumar/1-TECH1"), technicians);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(1);
        // The selection listener runs from the main looper, so idling delivers the selection
        // before Proceed.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.proceed_btn).performClick();
        Intent map = shadowOf(search).getNextStartedActivity();
        assertEquals(MapMyIndiaActivity.class.getName(), map.getComponent().getClassName());
        // The map screen receives the chosen technician's id.
        assertEquals("1-TECH1", map.getStringExtra("tech_id"));

        search.findViewById(R.id.logout_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // Logout clears the stored login name.
        assertEquals("", RestApi.session().getLoginName());
        assertTrue(search.isFinishing());
    }

    /** stock1 (division Sales) from the login screen: its home, once the home's value lists have loaded, then Self. */
    public static SRSearch_Activity selfSearch() throws Exception {
        CustomerSelfActivity home = RestApi.logInToHome("stock1", "Stock@123");
        // The home's progress frame hides once its value lists have loaded, and the stock tests
        // rely on those lists.
        RestApi.waitFor(() -> home.findViewById(R.id.progress_frame).getVisibility() == View.GONE);
        home.findViewById(R.id.self_button).performClick();
        // The search screen starts from the intent that Self queued.
        return Robolectric.buildActivity(SRSearch_Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Taps search with the SR number typed and opens the details screen the reply starts. */
    private static Sr_search_Display_Activity openDetails(SRSearch_Activity search) {
        click(search.findViewById(R.id.searchSr));
        // peek leaves the intent in place for getNextStartedActivity below.
        RestApi.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(Sr_search_Display_Activity.class, shadowOf(search).getNextStartedActivity()).setup().get();
    }

    /** A tap on a button that takes one tap per frame (ButterKnife's). */
    public static void click(View button) {
        // ButterKnife's debouncing listener ignores clicks until a posted runnable enables it
        // again; idling first runs that runnable, so this tap counts.
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
    }

    private static String dial(Activity details, int icon) {
        click(details.findViewById(icon));
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Returns the dial intent's data, a tel: URI, for comparison.
        return dial.getDataString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of a list's rows, once laid out. */
    static List<String> rows(RecyclerView list) {
        // Layout creates the row views, and only rows within the 2000-pixel height are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.sr_label)).getText().toString());
        return rows;
    }
}
