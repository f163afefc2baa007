/*
 * Receives an incoming SMS broadcast, takes a slice of each message body and sends it on as a
 * local broadcast with action "otp" and extra "message". The `pdus` extra is the raw form of the
 * message; each entry is decoded separately. Any failure is caught and logged, so nothing is
 * broadcast for that PDU or any later one.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class IncomingMessage extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle data = intent.getExtras();

        if (data != null) {
            try {
                Object pdus[] = (Object[]) data.get("pdus");

                // Each PDU gives its own local broadcast, so a message in several parts can send
                // several "otp" broadcasts.
                for (int i = 0; i < pdus.length; i++) {

                    SmsMessage msg = SmsMessage.createFromPdu((byte[]) pdus[i]);

                    String senderNumber = msg.getDisplayOriginatingAddress();

                    // The OTP follows the first ':' in the body; the last character is dropped
                    String messageBody = msg.getDisplayMessageBody();
                    String message;
                    String msgBody[] = messageBody.split(":");
                    // Example: a body of "Code:4821." splits into "Code" and "4821.", and dropping
                    // the last character gives "4821".
                    message = msgBody[1];
                    message = message.substring(0, message.length() - 1);
                    Log.i("SmsReceiver", "senderNum: " + senderNumber);
                    Intent intent1 = new Intent("otp");
                    intent1.putExtra("message", message);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);

                } // end for loop

            }

            catch (Exception e) {
                // Catches a missing `pdus` extra, a body with no ':' and an empty segment alike;
                // the rest of the loop is skipped.
                Log.e("SmsReceiver", "Exception smsReceiver" + e);

            }

        }


    }


}
