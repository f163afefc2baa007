/*
 * Handles the "take photo" dialog choice for CustomerGenerateSR. It checks the permission, and
 * only when that passes does it record the choice and open the camera through the outer activity.
 * The dialog is closed either way.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.ui.CustomerScreen;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self.Utility;

class CustomerGenerateSR$1 implements DialogInterface.OnClickListener {
    /**
     * The outer activity whose fields and camera method the handler uses.
     */
    final CustomerGenerateSR this$0;

    CustomerGenerateSR$1(CustomerGenerateSR this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean result = Utility.checkPermission(this.this$0);
        Log.e("RESULT", String.valueOf(result));
        if (result) {
            this.this$0.userChosenTask = "Take Photo";
            Toast.makeText(this.this$0.getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
            this.this$0.cameraIntent();
        }
        // Runs whether or not permission was granted, so a denied check just closes the dialog.
        dialog.dismiss();
    }
}
