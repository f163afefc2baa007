/*
 * Drives the franchisee's visit list and visit details screens under Robolectric against the
 * server that the RestApi rule holds. The tests check which visits each tab lists, search,
 * pull-to-refresh, and assigning a technician and helper. Each test logs in and opens the list
 * through openVisitList, then reads and taps rows by binding them through the adapter in row. A
 * details screen is built from the intent the list started for result, and its result is handed
 * back with receiveResult so the list reloads. Spinners and pickers are driven through their
 * listeners and dialogs, as a tap would drive them.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonParser;
import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.RestApi;
import com.zenteria.voltasvcareblue.voltasvcareblue.VisitModel.VisitModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The franchisee's visits (QueryVisit) from its home screen, and their assignment (QueryTech, UpdateVisit). */
@RunWith(RobolectricTestRunner.class)
public class VisitScreensTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a new RestApi; tests edit
     * its server's store directly to change what the screens load.
     */
    @Rule
    public RestApi api = new RestApi();

    @Test
    public void visitListSplitsAssignedFromUnassignedSearchesAndRefreshes() throws Exception {
        // The list opens on the unassigned tab, as the first two assertions show.
        VisitListActivity list = openVisitList();
        assertEquals(Arrays.asList("1-SR3101", "1-SR3104"), shown(list));   // not started, no technician; F003's only
        assertEquals(Color.WHITE, ((TextView) list.findViewById(R.id.unassignedTextView)).getCurrentTextColor());   // its tab highlighted
        list.findViewById(R.id.assignedTextView).performClick();
        assertEquals(Arrays.asList("1-SR3102"), shown(list));               // the started visit 1-SR3103 is left out
        list.findViewById(R.id.unassignedTextView).performClick();
        ((EditText) list.findViewById(R.id.searchBarEditText)).setText("farah");
        assertEquals(Arrays.asList("1-SR3104"), shown(list));
        ((EditText) list.findViewById(R.id.searchBarEditText)).setText("3101");
        assertEquals(Arrays.asList("1-SR3101"), shown(list));

        // Adding a visit to the store without touching the list shows that only the refresh brings
        // it in.
        api.server.store.getAsJsonArray("visits").add(JsonParser.parseString(
                "{\"Id\": \"1-V35\", \"Franchisee Code\": \"F003\", \"SR Number\": \"1-SR3105\", \"Account Name\": \"Ravi Kale\", \"Started\": \"\"}"));
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its listener in a private field with no getter, so reflection
        // reaches it to stand in for a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);      // what a pull does before it calls the listener
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The list turns the refreshing flag off once the reload is shown, so waiting for that
        // marks the reload as done.
        RestApi.waitFor(() -> !swipe.isRefreshing());
        assertEquals(Arrays.asList("1-SR3101", "1-SR3104", "1-SR3105"), shown(list));

        // After the refresh, position 1 on the unassigned tab is 1-SR3104, so the started intent
        // must carry that visit as its VisitModel extra.
        tap(list, 1);
        Intent details = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("1-SR3104", details.<VisitModel>getParcelableExtra("VisitModel").getSrNumber());
    }

    @Test
    public void visitIsAssignedToATechnicianAndHelperAndListedAsAssigned() throws Exception {
        VisitListActivity list = openVisitList();
        tap(list, 0);
        // The IntentForResult is kept so the details screen's result can be fed back to the list
        // at the end.
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        VisitDetailsActivity details = Robolectric.buildActivity(VisitDetailsActivity.class, opened.intent).setup().get();
        assertEquals("SR: 1-SR3101", ((TextView) details.findViewById(R.id.srNumberTextView)).getText().toString());
        Spinner technicians = spinner(details, R.id.selectTechnicianSpinner), helpers = spinner(details, R.id.selectHelperSpinner);
        // The technicians and helpers arrive from a request after setup, so the test waits until
        // the spinner has items.
        RestApi.waitFor(() -> technicians.getCount() > 0);
        // L1-L4 are technicians, L0 helpers; the trainee is neither
        assertEquals(Arrays.asList("Select an technician", "Prakash Jain", "Divya Menon"), RestApi.items(technicians.getAdapter()));
        assertEquals(Arrays.asList("Select an helper", "Manoj Pillai"), RestApi.items(helpers.getAdapter()));

        pick(technicians, "Divya Menon");
        pick(helpers, "Manoj Pillai");
        // Next year keeps the appointment in the future whenever the test runs; month index 0 is
        // January, so the fields read 15/01/year and 02:30 PM.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickDateAndTime(details, year, 0, 15, 14, 30);
        assertEquals("15/01/" + year + " 02:30 PM", text(details, R.id.appointmentDate) + " " + text(details, R.id.appointmentTime));
        // The screen shows the date day first with a 12-hour time, while the alert shows it month
        // first with a 24-hour time and seconds, 01/15/year 14:30:00.
        assertEquals("Visit of SR 1-SR3101 assigned to Divya Menon on 01/15/" + year + " 14:30:00", RestApi.alertAfter(() -> details.findViewById(R.id.button).performClick()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's click handler run and finish the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(details.isFinishing());

        // Hands the details screen's result code and intent back to the list, as the system would
        // on return.
        shadowOf(list).receiveResult(opened.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        // Once 1-SR3101 leaves the unassigned tab, only 1-SR3104 remains there, and the assigned
        // tab then lists both assigned visits.
        RestApi.waitFor(() -> shown(list).equals(Arrays.asList("1-SR3104")));
        list.findViewById(R.id.assignedTextView).performClick();
        assertEquals(Arrays.asList("1-SR3101", "1-SR3102"), shown(list));
    }

    @Test
    public void appointmentAndTechnicianAreNeededAndAPastAppointmentIsRefusedOnTheScreen() throws Exception {
        VisitListActivity list = openVisitList();
        tap(list, 1);
        VisitDetailsActivity details = Robolectric.buildActivity(VisitDetailsActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        Spinner technicians = spinner(details, R.id.selectTechnicianSpinner);
        RestApi.waitFor(() -> technicians.getCount() > 0);
        // With nothing filled in, the appointment check fires before the technician check.
        details.findViewById(R.id.button).performClick();
        assertEquals("Appointment time can not be empty", ShadowToast.getTextOfLatestToast());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A date a year back, with month index 5 being June, gets past the empty check; the
        // technician check then fires, so it runs before any past-date check.
        pickDateAndTime(details, year - 1, 5, 1, 9, 0);
        details.findViewById(R.id.button).performClick();
        assertEquals("Please select an technician", ShadowToast.getTextOfLatestToast());

        pick(technicians, "Prakash Jain");
        // Only with a technician chosen does the request go out, and the alert refusing it shows
        // the date month first, 06/01.
        assertEquals("Appointment '06/01/" + (year - 1) + " 09:00:00' must be a date and time to come",
                RestApi.alertAfter(() -> details.findViewById(R.id.button).performClick()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(details.isFinishing());     // "Show": "Y" keeps the screen
        // The refused update leaves the visit's record without a technician.
        assertFalse(api.server.find("visits", "Id", "1-V34").has("Technician Id"));
    }

    /** The visit list as the franchisee's home screen (SR search, after logging in) opens it, loaded. */
    private static VisitListActivity openVisitList() throws Exception {
        // Logs in through the login flow and lands on the home screen, whose button starts the
        // list.
        Activity home = RestApi.logInToHome("franchisee3", "Fran@123");
        home.findViewById(R.id.visitListButton).performClick();
        // The list is built from the intent the home button started, so it gets the same extras.
        VisitListActivity list = Robolectric.buildActivity(VisitListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Waits for the first load so each test starts from a filled list.
        RestApi.waitFor(() -> !shown(list).isEmpty());
        return list;
    }

    /** The SR numbers of the rows the list shows. */
    private static List<String> shown(VisitListActivity list) {
        List<String> srs = new ArrayList<>();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Counts and binds items through the adapter, so the result does not depend on which rows
        // the RecyclerView has laid out.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++)
            srs.add(((TextView) row(rows, i).findViewById(R.id.srNumberTextView)).getText().toString());
        return srs;
    }

    private static void tap(VisitListActivity list, int position) {
        // The row's click listener sits on its card view, so the click goes there and not to the
        // row's root view.
        row(list.findViewById(R.id.recyclerView), position).findViewById(R.id.materialCardView).performClick();
    }

    /** The row's view as the list's adapter binds it. */
    @SuppressWarnings("unchecked")
    private static android.view.View row(RecyclerView rows, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        // A new holder is made and bound on each call, with view type 0 for every position.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static Spinner spinner(Activity screen, int customSpinner) {
        // The ids name custom spinner views, and the Spinner inside each, with id spinner, is the
        // one holding the adapter.
        return screen.findViewById(customSpinner).findViewById(R.id.spinner);
    }

    /** Selects the item as a tap on its drop-down row does. */
    private static void pick(Spinner spinner, String item) {
        // The prompt item sits at position 0, so the names offered start at position 1.
        int position = RestApi.items(spinner.getAdapter()).indexOf(item);
        if (position < 0)
            fail(item + " is not offered");
        spinner.setSelection(position);
        // The listener is called directly, with a null view and the position as the id, so the
        // screen takes the choice at once.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /** Taps the date and time fields' icons and sets their pickers. */
    private static void pickDateAndTime(Activity details, int year, int month, int day, int hour, int minute) {
        // The icon at the end of each custom field opens that field's picker.
        details.findViewById(R.id.appointmentDate).findViewById(R.id.endDrawableImage).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is 0-based, as in Calendar.
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();     // the dialog's button hands the pick on through the main thread
        details.findViewById(R.id.appointmentTime).findViewById(R.id.endDrawableImage).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(Activity screen, int customEditText) {
        // The text is read from the EditText with id editText inside the custom field.
        return ((EditText) screen.findViewById(customEditText).findViewById(R.id.editText)).getText().toString();
    }
}
