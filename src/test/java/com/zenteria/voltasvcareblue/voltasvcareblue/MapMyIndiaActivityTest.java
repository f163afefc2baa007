/*
 * Two tests of the technician location path, each with a fresh REST server from the RestApi rule.
 * The first logs in to the home screen and, through location, opens the search-technician dialog,
 * picks a technician and taps Proceed. It then builds the map screen from the started intent and
 * reads its text once the progress bar is gone. The second runs the app's HTTP tasks directly and
 * checks that each callback gets its own call's outcome.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpCall;
import com.zenteria.voltasvcareblue.voltasvcareblue.MyHttpClass.MyHttpGetTechnicianLatLong;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Urls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The technician map screen from SR search's search technician: the chosen technician's last known location. */
@RunWith(RobolectricTestRunner.class)
public class MapMyIndiaActivityTest {

    @Rule
    public RestApi api = new RestApi();

    @Test
    public void showsTheChosenTechniciansLastKnownLocationOrTheCodesMessage() throws Exception {
        // Logs in and returns the home screen started after login.
        Activity home = RestApi.logInToHome("franchisee3", "Fran@123");
        assertEquals("Latitude: 18.922\nLongitude: 72.8347", location(home, "Prakash Jain/1-TECH31"));
        // The error's status code and reason are shown in place of coordinates.
        assertEquals("400: Bad Request", location(home, "Divya Menon/1-TECH32"));    // a technician with no known location
        // With no technician picked, the screen says so.
        assertEquals("No technician selected", location(home, null));
    }

    @Test
    public void eachOfTwoCallsInARowReportsItsOwnOutcome() throws Exception {
        List<String> outcomes = new ArrayList<>();
        // The URL and body are the same; only the credentials differ, so one call succeeds and the
        // other is unauthorised.
        new MyHttpCall((status, reply, api) -> outcomes.add(status), "list").execute(Urls.TECH_LIST, "{}", basic("franchisee3:Fran@123"));
        new MyHttpCall((status, reply, api) -> outcomes.add(status), "list").execute(Urls.TECH_LIST, "{}", basic("franchisee3:wrong"));
        new MyHttpGetTechnicianLatLong((status, reply) -> outcomes.add(reply)).execute(Urls.LAST_LOCATION_URL + "1-TECH31");
        MyHttpGetTechnicianLatLong last = new MyHttpGetTechnicianLatLong((status, reply) -> outcomes.add(reply));
        last.execute(Urls.LAST_LOCATION_URL + "1-TECH32");
        // get waits for the last task only; the callbacks were posted to the main looper, so
        // outcomes is filled only when the looper idles below.
        last.get();     // all four are answered before the first result reaches the main thread
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Success", "UnAuthorized"), outcomes.subList(0, 2));
        assertTrue(outcomes.get(2), outcomes.get(2).contains("\"latitude\":18.922"));
        // A technician without a known location gives an empty reply.
        assertEquals("", outcomes.get(3));
    }

    private static String basic(String userAndPassword) {
        // The Basic authorization value is "user:password" in Base64 on one line, with NO_WRAP
        // leaving out line breaks.
        return "Basic " + Base64.encodeToString(userAndPassword.getBytes(), Base64.NO_WRAP);
    }

    /** Picks the technician in the search-technician dialog, taps Proceed and returns what the map screen shows once answered. */
    private static String location(Activity home, String technician) {
        // A one-element array, so the lambda can replace the dialog it opened.
        Dialog[] dialog = new Dialog[1];
        RestApi.waitFor(() -> {     // the dialog lists the technicians once the home screen's QueryTech is answered
            // Each retry closes the previous dialog and opens a new one, so the only dialog kept
            // is the one whose spinner has more than one item.
            if (dialog[0] != null)
                dialog[0].dismiss();
            home.findViewById(R.id.searchTechnician).performClick();
            dialog[0] = ShadowDialog.getLatestDialog();
            return spinner(dialog[0]).getCount() > 1;
        });
        Spinner spinner = spinner(dialog[0]);
        // Picks each item whose text equals the technician's, calling the listener directly as a
        // user's pick would; a null technician picks nothing.
        for (int i = 0; technician != null && i < spinner.getCount(); i++)
            if (technician.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
            }
        dialog[0].findViewById(R.id.proceed_btn).performClick();
        // The map screen's intent, as the Proceed click started it.
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity map = Robolectric.buildActivity(MapMyIndiaActivity.class, next).setup().get();
        // The progress bar hides once the location reply has been handled.
        RestApi.waitFor(() -> map.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        return ((TextView) map.findViewById(R.id.locationTextView)).getText().toString();
    }

    private static Spinner spinner(Dialog dialog) {
        // The spinner lives inside the selectTechnicianSpinner view.
        return dialog.findViewById(R.id.selectTechnicianSpinner).findViewById(R.id.spinner);
    }
}
