/*
 * Feeds SMS broadcasts built by receiveSms to the OTP screen and checks its OTP field after each
 * one. receiveSms packs the text into a single SMS-DELIVER PDU, broadcasts it and idles the main
 * looper, so the receiver has run before the field is read. The field keeps its value between
 * steps, so each later check also shows what a message left unchanged.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Otp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;
import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Login.LoginWithOtp;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The OTP SMS: the manifest's SMS receiver reads the code after ':' and the OTP screen, while it shows, takes it. */
@RunWith(RobolectricTestRunner.class)
public class IncomingMessageTest {

    @Test
    public void smsCodeFillsTheOtpFieldWhileTheOtpScreenShows() {
        ActivityController<LoginWithOtp> screen = Robolectric.buildActivity(LoginWithOtp.class).setup();
        EditText otp = screen.get().findViewById(R.id.otp_et);
        receiveSms("Your sign-in OTP is:482913.");
        assertEquals("482913", otp.getText().toString());

        receiveSms("No code in this one");
        assertEquals("482913", otp.getText().toString());

        // Once paused, the screen takes no more codes, so the field keeps the first one.
        screen.pause();
        receiveSms("Your sign-in OTP is:555111.");
        assertEquals("482913", otp.getText().toString());
    }

    /** Delivers an SMS_RECEIVED broadcast with the text as one GSM SMS-DELIVER PDU (7-bit default alphabet). */
    private static void receiveSms(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // no SMSC, SMS-DELIVER, sender +919876500011, PID 0, 7-bit, timestamp 2025-01-15 10:30:00 UTC
        for (int b : new int[]{0x00, 0x04, 12, 0x91, 0x19, 0x89, 0x67, 0x05, 0x00, 0x11, 0x00, 0x00, 0x52, 0x10, 0x51, 0x01, 0x03, 0x00, 0x00})
            pdu.write(b);
        // The user-data length counts septets, one per character, and goes out as a single byte,
        // so the texts stay short.
        pdu.write(text.length());
        // Seven bits per character, rounded up to whole bytes: 27 characters take (189 + 7) / 8 =
        // 24 bytes.
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7, septet = text.charAt(i) & 0x7f;
            packed[bit / 8] |= (byte) (septet << (bit % 8));
            // A septet at bit offset 0 or 1 fits in its byte, but from offset 2 its high bits
            // spill over; for example i = 1 starts at bit 7, with one bit in byte 0 and the other
            // six (septet >> 1) in byte 1.
            if (bit % 8 > 1)
                packed[bit / 8 + 1] |= (byte) (septet >> (8 - bit % 8));
        }
        pdu.write(packed, 0, packed.length);
        // "pdus" carries the raw PDUs and "format" names their 3GPP encoding; receivers need both
        // to rebuild the message.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
