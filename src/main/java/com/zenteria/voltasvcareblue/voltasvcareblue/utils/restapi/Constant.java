/*
 * Helpers for the UI and for network checks. One builds a progress dialog the user cannot dismiss;
 * the other reports whether the active network is Wi-Fi or mobile data. The network check stores
 * the ConnectivityManager and NetworkInfo in static fields, and every call overwrites them.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constant {
    static ConnectivityManager connectivityManager;
    static NetworkInfo info;

    /**
     * The dialog is returned without being shown, so the caller must show it and dismiss it.
     */
    public static ProgressDialog getProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        return progressDialog;
    }


    /**
     * Returns true only when the active network is Wi-Fi or mobile; any other type gives false.
     * With no active network, getActiveNetworkInfo returns null, the getType call throws, and the
     * catch turns that into false.
     */
    public static boolean checkInternetConnection(Context context) {
        boolean connected = false;
        try {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            info = connectivityManager.getActiveNetworkInfo();
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                System.out.println(info.getTypeName());
                connected = true;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                System.out.println(info.getTypeName());
                connected = true;
            }

        } catch (Exception e) {
            System.out.println("Exception at network connection....." + e);
            connected = false;
        }
        return connected;

    }

}
