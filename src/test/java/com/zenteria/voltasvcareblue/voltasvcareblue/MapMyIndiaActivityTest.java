package com.zenteria.voltasvcareblue.voltasvcareblue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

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
        Activity home = RestApi.logInToHome("franchisee3", "Fran@123");
        assertEquals("Latitude: 18.922\nLongitude: 72.8347", location(home, "Prakash Jain/1-TECH31"));
        assertEquals("No location found", location(home, "Divya Menon/1-TECH32"));    // a technician with no known location
        assertEquals("No technician selected", location(home, null));
    }

    /** Picks the technician in the search-technician dialog, taps Proceed and returns what the map screen shows once answered. */
    private static String location(Activity home, String technician) {
        Dialog[] dialog = new Dialog[1];
        RestApi.waitFor(() -> {     // the dialog lists the technicians once the home screen's QueryTech is answered
            if (dialog[0] != null)
                dialog[0].dismiss();
            home.findViewById(R.id.searchTechnician).performClick();
            dialog[0] = ShadowDialog.getLatestDialog();
            return spinner(dialog[0]).getCount() > 1;
        });
        Spinner spinner = spinner(dialog[0]);
        for (int i = 0; technician != null && i < spinner.getCount(); i++)
            if (technician.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
            }
        dialog[0].findViewById(R.id.proceed_btn).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity map = Robolectric.buildActivity(MapMyIndiaActivity.class, next).setup().get();
        RestApi.waitFor(() -> map.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        return ((TextView) map.findViewById(R.id.locationTextView)).getText().toString();
    }

    private static Spinner spinner(Dialog dialog) {
        return dialog.findViewById(R.id.selectTechnicianSpinner).findViewById(R.id.spinner);
    }
}
