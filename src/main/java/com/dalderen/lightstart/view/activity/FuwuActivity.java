package com.dalderen.lightstart.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderen.lightstart.R;

public class FuwuActivity extends BaseActivity {
    @BindView(R.id.text1)
    TextView text1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuwu);
        ButterKnife.bind(this);
        text1.setText(R.string.fuwu_text);
    }
}
