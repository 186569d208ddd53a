/*
 * Shows the activity_wxqq layout with no bindings or logic of its own, extending AppCompatActivity
 * directly rather than BaseActivity.
 */
package com.dalderen.lightstart.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalderen.lightstart.R;

public class WxqqActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxqq);
    }
}
