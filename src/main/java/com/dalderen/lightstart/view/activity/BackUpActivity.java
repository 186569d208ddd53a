package com.dalderen.lightstart.view.activity;

import android.os.Bundle;
import android.view.View;

import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;

/**
 * Backup screen. img1 closes it and commit runs the VIP check.
 */
public class BackUpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        findViewById(R.id.img1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This click only calls checkVip with the free-version notice and does nothing
                // else.
                App.getInstance().checkVip(BackUpActivity.this, "免费版不能使用该功能");
            }
        });
    }
}
