/*
 * Drives the manifest's launcher activity under Robolectric and checks where it sends the user.
 * With nothing stored, it shows the version and then opens Login after a fixed delay. A stored
 * user name, password and division are re-authorised against the RestApi rule's server and routed
 * by division: SSD goes to the home screen and CAC to SR search. A server version other than the
 * app's, or no active network, leaves the splash on a dialog. startWithStoredUser fills the
 * session before it builds the activity, and it reads the started screen only after the progress
 * dialog closes.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.SplashScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.RestApi;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.CustomerSelfActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SRSearch_Activity;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The start: the manifest's launcher under Robolectric, with no stored user or re-authorising the stored one. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * JUnit applies a rule only through a public field; the tests reach its server through
     * api.server and use its static session and wait helpers.
     */
    @Rule
    public RestApi api = new RestApi();

    @Test
    public void launcherShowsVersionThenOpensLoginWithoutStoredUser() {
        Application app = RuntimeEnvironment.getApplication();
        // Confirms that Robolectric created the app's own Application class, and that
        // MyApplication.getInstance returns that same object.
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getInstance());

        // Resolving the launcher intent from the manifest, instead of naming the class, makes the
        // test fail if the launcher entry points elsewhere.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the layout and
        // its version text exist before they are read.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        assertEquals("Version 2.09", ((TextView) splash.findViewById(R.id.versionTv)).getText().toString());

        ShadowActivity shadow = shadowOf(splash);
        // Time on the main looper moves only when the test idles it. Nothing has started at 2900
        // ms, and Login has started by 3000 ms, which pins the hand-off delay between those two
        // points.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The splash calls finish once it has handed off to Login.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedUserIsReauthorisedAndRoutedByDivision() {
        // A dealer in SSD lands on the home screen, and the re-authorisation leaves the division
        // code F001 and the SR-list flag in the session.
        assertEquals(CustomerSelfActivity.class.getName(), startWithStoredUser("dealer1", "Dealer@123", "SSD").getComponent().getClassName());
        assertEquals("F001", RestApi.session().getDivisionCode());
        assertTrue(RestApi.session().getSrListLoad());
        // CAC users skip the home screen and go straight to SR search.
        assertEquals(SRSearch_Activity.class.getName(), startWithStoredUser("branch1", "Branch@123", "CAC").getComponent().getClassName());
        // a password changed since the last login: the server refuses it and the splash asks for a login
        assertEquals(LoginActivity.class.getName(), startWithStoredUser("branch1", "Old@123", "CAC").getComponent().getClassName());
    }

    @Test
    public void otherServerVersionShowsTheVersionDialogAndNoNetworkTheConnectDialog() {
        // The server now reports 2.10 while the app shows 2.09. The splash therefore starts
        // nothing, which is why startWithStoredUser returns null, and shows the dialog with the
        // update button.
        api.server.store.addProperty("Active Version", "2.10");
        assertNull(startWithStoredUser("branch1", "Branch@123", "CAC"));
        Dialog version = ShadowDialog.getLatestDialog();
        assertTrue(version.isShowing());
        assertNotNull(version.findViewById(R.id.updateButton));

        Application app = RuntimeEnvironment.getApplication();
        // With no active network, the connect dialog appears during setup. Idling 5 s, well past
        // the 3000 ms hand-off, shows that the splash never moves on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals("Connect to internet", ((TextView) offline.findViewById(android.R.id.message)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Starts the app with a user stored as the last login left it; returns the screen the splash opens. */
    private static Intent startWithStoredUser(String user, String password, String division) {
        // These are the session values a previous login leaves behind, and they must be written
        // before the activity is built, because the splash acts on them while starting.
        SharedPrefferenceModel session = RestApi.session();
        session.setEnteredUserName(user);
        session.setEnteredPassword(password);
        session.setFirstName("firstName", "First");
        session.setDivision("Division", division);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Once the progress dialog has closed, the re-authorisation has answered, so the started
        // activity is final. When a dialog stops the flow instead, getNextStartedActivity gives
        // null.
        RestApi.waitFor(() -> !splash.progressDialog.isShowing());
        return shadowOf(splash).getNextStartedActivity();
    }
}
