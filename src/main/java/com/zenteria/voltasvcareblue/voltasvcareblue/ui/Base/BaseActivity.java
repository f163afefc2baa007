package com.zenteria.voltasvcareblue.voltasvcareblue.ui.Base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenteria.voltasvcareblue.voltasvcareblue.SharedPrefferenceSaveData.SharedPrefferenceModel;
import com.zenteria.voltasvcareblue.voltasvcareblue.modules.base.MyApplication;
import com.zenteria.voltasvcareblue.voltasvcareblue.utils.restapi.Constant;

import javax.inject.Inject;

/**
 * Base of the screens that inject nothing of their own: onCreate injects the preferences model
 * through AppComponent.inject, and it gives them a progress dialog and a short toast.
 */
public class BaseActivity extends AppCompatActivity {

    @Inject
    protected SharedPrefferenceModel sharedPrefferenceModel;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getApplication()).getAppComponent().inject(this);
    }

    public void showProgressDialog() {
        if (progressDialog == null)
            progressDialog = Constant.getProgressDialog(this, "Please wait...");
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
