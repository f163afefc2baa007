package com.zenteria.voltasvcareblue.voltasvcareblue;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.utils.KEYS;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import restserver.RestServer;

/**
 * The REST API stand-in for a test: started on 127.0.0.1:443, where the app's hosts resolve (src/test/hosts), with
 * the data of its data file, and stopped after the test. Helpers for the app's calls and session.
 */
public class RestApi extends ExternalResource {

    public RestServer server;

    @Override
    protected void before() throws Exception {
        server = RestServer.start(443);
        // the device's part: WorkManager and its constraint trackers live once per process, bound to the application,
        // and each test has a new application in this JVM; the network is up and validated, as the upload workers' constraint asks
        WorkManagerImpl.setDelegate(null);
        Trackers.setInstance(null);
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
    }

    @Override
    protected void after() {
        // the main thread's pending work runs, as it would on a device: a ButterKnife button re-enables itself there
        // after a click, through a flag of its class that outlives the test
        shadowOf(Looper.getMainLooper()).idle();
        server.close();
    }

    /** Runs the main looper until the condition holds: the app's calls run on other threads and post their results to it. */
    public static void waitFor(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; ; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            assertTrue("no reply within 10 s", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The app's session values (its preferences file). */
    public static SharedPrefferenceModel session() {
        return new SharedPrefferenceModel(RuntimeEnvironment.getApplication().getSharedPreferences(KEYS.SHARED_PREFERENCE, Context.MODE_PRIVATE));
    }

    /** The app from its login screen: types the user and password, taps login and opens the home screen it starts. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T logInToHome(String user, String password) throws ClassNotFoundException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.user_name)).setText(user);
        ((android.widget.EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btnlogin).performClick();
        waitFor(login::isFinishing);
        Intent home = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(home.getComponent().getClassName()), home).setup().get();
    }

    /** Runs the action and returns the message of the app's (AppCompat) alert it opens (once its calls are answered). */
    public static String alertAfter(Runnable action) {
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The texts of an adapter's items, as a drop-down or list shows them. */
    public static List<String> items(Adapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            items.add(String.valueOf(adapter.getItem(i)));
        return items;
    }
}
