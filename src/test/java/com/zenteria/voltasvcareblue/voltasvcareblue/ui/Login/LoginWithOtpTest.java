package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.RestApi;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.CustomerSelfActivity;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.ChooseCustomerOrSelf.Repo.ProductRepo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-in with OTP, opened from the login screen: SendOTP for a franchisee code, then ValidateOTP with the code, to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginWithOtpTest {

    @Rule
    public RestApi api = new RestApi();

    @Test
    public void partnerSignsInWithTheCodeSentToIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.signInwithOtp).performClick();
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginWithOtp.class.getName(), opened.getComponent().getClassName());
        LoginWithOtp otp = Robolectric.buildActivity(LoginWithOtp.class, opened).setup().get();

        assertEquals("OTP Successfully Sent", send(otp, "F002"));
        assertEquals("Qualified Partner", verify(otp, api.server.find("franchisees", "Franchisee", "F002").get("OTP").getAsString()));
        assertEquals("F002", RestApi.session().getDivisionCode());
        Intent started = shadowOf(otp).getNextStartedActivity();
        assertEquals(CustomerSelfActivity.class.getName(), started.getComponent().getClassName());

        // the home screen loads its value lists with the session's auth and welcomes the partner by name
        ProductRepo.getProductRepo().clearList();
        CustomerSelfActivity home = Robolectric.buildActivity(CustomerSelfActivity.class, started).setup().get();
        RestApi.waitFor(() -> home.findViewById(R.id.progress_frame).getVisibility() == View.GONE);
        assertFalse(ProductRepo.getProductRepo().productComplaintList.isEmpty());   // the last list of the chain
        assertEquals("Welcome\nMetro Appliances", ((TextView) home.findViewById(R.id.second_screen_welcome_text)).getText().toString());
    }

    @Test
    public void unknownFranchiseeWrongCodeAndOtherPartnersAreRefused() {
        LoginWithOtp otp = Robolectric.buildActivity(LoginWithOtp.class).setup().get();
        assertEquals("Franchisee Not Found", send(otp, "F999"));
        assertEquals("OTP Successfully Sent", send(otp, "F003"));
        assertEquals("OTP Not Verified", verify(otp, "000000"));     // the server's status: Invalid OTP
        // a right code, but the franchisee is no registered or qualified partner
        assertEquals("OTP Not Verified", verify(otp, api.server.find("franchisees", "Franchisee", "F003").get("OTP").getAsString()));
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    /** Sends an OTP for the code (resend once the field shows); returns the toast that tells the outcome. */
    private static String send(LoginWithOtp otp, String franchisee) {
        ((EditText) otp.findViewById(R.id.phoneno_otp_et)).setText(franchisee);
        int toasts = ShadowToast.shownToastCount();
        otp.findViewById(otp.send_Otp_btn.getVisibility() == View.VISIBLE ? R.id.send_otp_btn : R.id.resend_otp_btn).performClick();
        RestApi.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String verify(LoginWithOtp otp, String code) {
        ((EditText) otp.findViewById(R.id.otp_et)).setText(code);
        int toasts = ShadowToast.shownToastCount();
        otp.findViewById(R.id.verify_otp_btn).performClick();
        RestApi.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }
}
