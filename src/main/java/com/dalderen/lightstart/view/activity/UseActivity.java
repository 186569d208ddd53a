/*
 * Shows the activity_use layout and binds its three text views through ButterKnife; clicks on
 * unstall and text2 reach onClick, where neither case takes any action, and imgOnClick closes the
 * screen.
 */
package com.dalderen.lightstart.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalderen.lightstart.R;

public class UseActivity extends BaseActivity {

    @BindView(R.id.unstall)
    TextView unstall;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text1)
    TextView text1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.unstall, R.id.text2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.unstall:

                break;
            case R.id.text2:
                break;
        }

    }


    /**
     * Closes this screen only when the clicked view's id is img1; any other id is ignored.
     */
    public void imgOnClick(View view) {
        switch (view.getId()) {
            case R.id.img1:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }


}
