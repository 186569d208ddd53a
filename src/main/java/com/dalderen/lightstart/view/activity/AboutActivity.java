package com.dalderen.lightstart.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dalderen.lightstart.R;

public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // These flags let this screen appear over the lock screen and ask to dismiss a non-secure
        // keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void imgOnClick(View view) {
        // text3 opens FuwuActivity, text4 opens YinsiActivity and img1 closes the screen. Other
        // ids are ignored.
        switch (view.getId()) {
            case R.id.text3:
                startActivity(new Intent(this, FuwuActivity.class));
                break;
            case R.id.text4:
                startActivity(new Intent(this, YinsiActivity.class));
                break;
            case R.id.img1:
                this.finish();
                break;
        }
    }
}
