/*
 * Loads a remote web page of setting guidance whose brand query parameter is the upper-cased
 * device manufacturer; tapping img1 closes the screen.
 */
package com.dalderen.lightstart.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.dalderen.lightstart.R;

public class HowToActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_howto);

        WebView web_view = findViewById(R.id.web_view);
        web_view.loadUrl("https://romguide.example/romsetting?brand=" + getMobileType() + "&appId=YOUR_APP_ID");
        findViewById(R.id.img1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取品牌
     */
    private static String getMobileType() {
        // Upper-cases Build.MANUFACTURER, so "abc" becomes "ABC", before it is placed in the URL.
        return Build.MANUFACTURER.toUpperCase();
    }
}
