/*
 * Checks the login screen under Robolectric: blank fields are refused by the screen itself, and
 * otherwise the credentials go to the rule's server. Its reply decides between opening a home
 * screen, showing a toast and starting the password-reset dialogs. logIn builds a fresh activity
 * for each attempt and waits for its progress dialog to close, so each assertion reads a handled
 * reply, and the saved session is read back through RestApi.session().
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.RestApi;
import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.CustomerSelfActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.SRSearch.SRSearch_Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login: the screen's own checks, then QueryBranch against the REST API stand-in and what its reply decides. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public RestApi api = new RestApi();

    @Test
    public void emptyUserNameOrPasswordIsRefusedWithoutACall() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = login.findViewById(R.id.user_name);
        EditText password = login.findViewById(R.id.password);

        // Only the password is set, so the empty user name is what gets refused.
        password.setText("secret");
        login.findViewById(R.id.btnlogin).performClick();
        assertEquals(login.getString(R.string.enter_valid_username), ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();    // lets the debounced button take the next click
        user.setText("dealer1");
        // A password of spaces only is refused like an empty one.
        password.setText("   ");
        login.findViewById(R.id.btnlogin).performClick();
        assertEquals(login.getString(R.string.enter_valid_password), ShadowToast.getTextOfLatestToast());

        // the login call shows its progress dialog before it starts; neither click got there
        assertNull(ShadowDialog.getLatestDialog());
        // getNextStartedActivity returns null because no activity was started.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void userLogsInSavesTheSessionAndOpensTheHomeOfTheDivision() {
        LoginActivity login = logIn("dealer1", "Dealer@123");
        Intent home = shadowOf(login).getNextStartedActivity();
        // A dealer user lands on the customer-or-self screen with its division passed as an extra.
        assertEquals(CustomerSelfActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("SSD", home.getStringExtra("divisionName"));
        assertTrue(login.isFinishing());
        SharedPrefferenceModel session = RestApi.session();
        assertEquals("dealer1", session.getLoginName());
        assertEquals("Asha", session.getFirstName());
        assertEquals("Rao", session.getLastname());
        assertEquals("1-ACC1", session.getAccountId());
        assertEquals("1-ADR1", session.getAddressId());
        assertEquals("F001", session.getDivisionCode());
        // The auth value is an HTTP Basic header over "user:password"; NO_WRAP keeps a trailing
        // newline out of the Base64 text.
        assertEquals("Basic " + Base64.encodeToString("dealer1:Dealer@123".getBytes(), Base64.NO_WRAP), session.getAuth());
        assertTrue(session.getSrListLoad());

        // A second login in the same test overwrites the saved session, which the next lines read.
        login = logIn("branch1", "Branch@123");
        assertEquals(SRSearch_Activity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("CAC", RestApi.session().getDivision());
        // The SR list flag is false for this branch user and true for the dealer above.
        assertFalse(RestApi.session().getSrListLoad());
    }

    @Test
    public void wrongPasswordInactiveUserAndUnsetSecurityAnswerGoNoFurther() {
        // The password differs from the right one by its last character.
        LoginActivity login = logIn("dealer1", "Dealer@124");
        assertEquals("Incorrect Username/Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        login = logIn("left1", "Left@123");
        assertEquals(login.getString(R.string.inactiveUser), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // a user who must set a new password first: the sync dialog, whose OK opens the reset dialog for that user
        login = logIn("newuser1", "Start@123");
        assertNull(shadowOf(login).getNextStartedActivity());
        Dialog sync = ShadowDialog.getLatestDialog();
        sync.findViewById(R.id.okSync).performClick();
        // OK closes the sync dialog before the reset dialog opens.
        assertFalse(sync.isShowing());
        EditText userId = ShadowDialog.getLatestDialog().findViewById(R.id.user_id);
        assertEquals("newuser1", userId.getText().toString());
        // No session is saved for this user, so the login name reads as empty.
        assertEquals("", RestApi.session().getLoginName());
    }

    /** Types the user name and password and taps login; returns once the reply is handled. */
    static LoginActivity logIn(String user, String password) {
        // A new activity for each attempt keeps one login's state out of the next.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btnlogin).performClick();
        // progressDialog is read directly from the same package; this wait fits replies from the
        // server, because locally refused input never shows the dialog.
        RestApi.waitFor(() -> !login.progressDialog.isShowing());
        return login;
    }
}
