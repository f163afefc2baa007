/*
 * Exercises the two dialogs that the login screen offers before anyone logs in: password reset and
 * dealer check. open taps a link and returns the dialog it raises, fill types into that dialog and
 * taps its send button, and message reads the alert that a server reply leaves. Outcomes show up
 * as toasts, alerts or an intent that starts DealerRegistration.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.RestApi;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.DealerRegistration.DealerRegistration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen's links, before anyone has logged in: password reset (BranchLogin) and dealer check (CheckPartner). */
@RunWith(RobolectricTestRunner.class)
public class LoginLinksTest {

    @Rule
    public RestApi api = new RestApi();

    @Test
    public void resetSendsTheUserIdWithItsEmailOrPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The email is given and the phone left blank; either one is enough for the reset call.
        fill(login, open(login, R.id.resetUser), R.id.user_id, "branch1", R.id.email, "Vikram.Shah@branch.example", R.id.phone, "");
        // startsWith is used because the message goes on after this sentence.
        assertTrue(message().startsWith("New Password has been sent to your registered email id & mobile number."));

        // The phone does not match the one stored for this user, so the server refuses the reset.
        fill(login, open(login, R.id.resetUser), R.id.user_id, "branch1", R.id.email, "", R.id.phone, "9876500099");
        assertEquals("Email/Phone not registered for this User Id", ShadowToast.getTextOfLatestToast());

        // the dialog's own checks: no call without a 10-digit phone or a valid email
        Dialog reset = open(login, R.id.resetUser);
        // 987650000 has nine digits, so the dialog refuses it without a call.
        fill(login, reset, R.id.user_id, "branch1", R.id.email, "", R.id.phone, "987650000");
        assertEquals("Please enter a valid phone number without any country code..", ShadowToast.getTextOfLatestToast());
        // A refusal made by the dialog itself leaves the dialog open.
        assertTrue(reset.isShowing());
    }

    @Test
    public void dealerCheckOpensRegistrationOrTellsWhichPhoneIsRegistered() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A phone that no partner has, with a blank dealer code, starts registration and passes
        // the phone as PartnerMobile.
        fill(login, open(login, R.id.registerDealer), R.id.phone_no, "9876500077", R.id.dealer_code, "");
        Intent registration = shadowOf(login).getNextStartedActivity();
        assertEquals(DealerRegistration.class.getName(), registration.getComponent().getClassName());
        assertEquals("9876500077", registration.getStringExtra("PartnerMobile"));

        // The phone and the code belong to the same registered dealer, so the reply points to that
        // dealer's login.
        fill(login, open(login, R.id.registerDealer), R.id.phone_no, "9876500011", R.id.dealer_code, "D1001");
        assertEquals("Dealer Code already registered for Dealer: Sunrise Electricals. Please use dealer1/Password to login into "
                + "the application. In case of issues, please contact administrator at support@service.example", message());

        // The code D1002 is registered with a different phone from 9876500077.
        fill(login, open(login, R.id.registerDealer), R.id.phone_no, "9876500077", R.id.dealer_code, "D1002");
        assertTrue(message().startsWith("Registered Phone no. for the dealer code: D1002 is different from what has been entered."));

        // A five-digit phone is refused by the dialog before any call.
        fill(login, open(login, R.id.registerDealer), R.id.phone_no, "98765", R.id.dealer_code, "D1002");
        assertEquals("Enter Valid Phone Number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Taps a link of the login screen; returns the dialog it opens. */
    private static Dialog open(LoginActivity login, int link) {
        shadowOf(Looper.getMainLooper()).idle();    // the links are debounced
        login.findViewById(link).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the dialog's fields (id, text pairs) and taps its send button; returns once a call made is answered. */
    private static void fill(LoginActivity login, Dialog dialog, Object... fields) {
        for (int i = 0; i < fields.length; i += 2)
            ((EditText) dialog.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        dialog.findViewById(R.id.send).performClick();
        // When the dialog refuses its input, the progress dialog never shows and the wait ends at
        // once.
        RestApi.waitFor(() -> !login.progressDialog.isShowing());
    }

    /** The message of the alert shown last. */
    private static String message() {
        Dialog alert = ShadowDialog.getLatestDialog();
        // The latest dialog has no send button, so it is the reply's alert and not an input dialog
        // still showing.
        assertNull(alert.findViewById(R.id.send));
        // android.R.id.message is the standard message view of an AlertDialog.
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }
}
