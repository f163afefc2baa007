package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen's own checks: an empty user name or password stops the login before any call. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyUserNameOrPasswordIsRefusedWithoutACall() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = login.findViewById(R.id.user_name);
        EditText password = login.findViewById(R.id.password);

        password.setText("secret");
        login.findViewById(R.id.btnlogin).performClick();
        assertEquals(login.getString(R.string.enter_valid_username), ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();    // lets the debounced button take the next click
        user.setText("dealer1");
        password.setText("   ");
        login.findViewById(R.id.btnlogin).performClick();
        assertEquals(login.getString(R.string.enter_valid_password), ShadowToast.getTextOfLatestToast());

        // the login call shows its progress dialog before it starts; neither click got there
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
