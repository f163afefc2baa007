/*
 * Shows the activity_test layout on creation and has no other behaviour.
 */
package com.zenteria.voltasvcareblue.voltasvcareblue.modules.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenteria.voltasvcareblue.voltasvcareblue.R;

public class TestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
