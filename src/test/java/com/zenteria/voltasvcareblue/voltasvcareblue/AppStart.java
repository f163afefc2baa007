/*
 * Starts the REST server on port 443 and follows the app under Robolectric from its manifest
 * launcher intent through at most three screens. Each screen's activity is built with the intent
 * that started it and its visible texts are printed. The activity it starts next supplies the
 * following intent. On the login screen it types the user and password, taps login and waits until
 * a toast appears; any other screen gets five seconds of main-looper time. The server closes when
 * the try block ends, on failure too.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import restserver.RestServer;

/**
 * Starts the REST API stand-in and the app as a launcher does, with Robolectric as the host: the manifest's launcher
 * activity, then the screen it opens; on the login screen it logs in as a user of the stand-in's data. Prints what
 * each screen shows. Not a test: run it with the README's command,
 * mvn -B -q test-compile surefire:test@android-app -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * A user and password present in the server's data.
     */
    static final String USER = "branch1", PASSWORD = "Branch@123";

    @Test
    public void launch() throws Exception {
        try (RestServer api = RestServer.start(443)) {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Stops after three screens or when a screen starts no activity.
            for (int screen = 0; screen < 3 && intent != null; screen++) {
                @SuppressWarnings("unchecked")
                Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
                // setup runs the activity's lifecycle up to resumed and visible, so its views are
                // laid out before printing.
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                System.out.println("== " + type.getName() + " (application " + activity.getApplication().getClass().getName() + ")");
                // android.R.id.content is the root of the activity's own layout.
                print(activity.findViewById(android.R.id.content));
                if (activity instanceof LoginActivity) {
                    ((EditText) activity.findViewById(R.id.user_name)).setText(USER);
                    ((EditText) activity.findViewById(R.id.password)).setText(PASSWORD);
                    System.out.println("   (typed user name " + USER + " and its password, tapped login)");
                    activity.findViewById(R.id.btnlogin).performClick();
                    // RestApi.waitFor idles the main looper until a toast is shown and fails after
                    // ten seconds; the login reply is posted to that looper.
                    RestApi.waitFor(() -> ShadowToast.shownToastCount() > 0);
                    System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
                } else {
                    // Advances the looper clock, running work posted with delays of up to five
                    // seconds.
                    shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
                }
                // Takes the intent of the activity this screen started; null ends the loop.
                intent = shadowOf(activity).getNextStartedActivity();
                System.out.println("-> next: " + (intent == null ? "none" : intent.getComponent().getClassName()));
            }
        }
    }

    /**
     * Prints visible text views depth-first; an invisible view returns before its children are
     * visited, so a hidden layout hides everything it holds.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Shows the text, or else the hint in brackets: an empty field hinted "Password"
            // prints "[Password]". A view with neither prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty())
                System.out.println("   " + view.getClass().getSimpleName() + ": " + shown.replace('\n', ' '));
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
