package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Self;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission check for the camera, gallery and barcode screens.
 */
public class Utility {

    public static final int MY_PERMISSIONS_REQUEST_CODE = 123;

    /**
     * True when both CAMERA and WRITE_EXTERNAL_STORAGE are granted. Otherwise both are requested,
     * in that order, with code 123 (the callers' onRequestPermissionsResult reads grantResults[0]
     * and [1]) and false is returned.
     */
    public static boolean checkPermission(final Activity activity) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, permissions, MY_PERMISSIONS_REQUEST_CODE);
        return false;
    }
}
