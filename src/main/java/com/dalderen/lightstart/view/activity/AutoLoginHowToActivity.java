package com.dalderen.lightstart.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.fendemex.core.view.bottombar.UIUtils;
import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;

public class AutoLoginHowToActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_login_howto);
        findViewById(R.id.img1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        View view = findViewById(R.id.img_wx);
        // The cast requires img_wx to sit directly in a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Each image fills the screen minus a 65dp strip and the status bar. For a 2340 px screen,
        // with 65dp giving 195 px and a 72 px status bar, the height is 2340 - 195 - 72 = 2073 px.
        layoutParams.height = App.getInstance().mScreenHeight - UIUtils.dip2Px(this, 65) - ImmersionBar.getStatusBarHeight(this);
        view.setLayoutParams(layoutParams);

        View view_qq = findViewById(R.id.img_qq);
        LinearLayout.LayoutParams qqLP = (LinearLayout.LayoutParams) view_qq.getLayoutParams();
        qqLP.height = App.getInstance().mScreenHeight - UIUtils.dip2Px(this, 65) - ImmersionBar.getStatusBarHeight(this);
        view_qq.setLayoutParams(qqLP);

        View layout_tip = findViewById(R.id.layout_tip);
        LinearLayout.LayoutParams lp_tip = (LinearLayout.LayoutParams) layout_tip.getLayoutParams();
        layout_tip.setLayoutParams(lp_tip);

        findViewById(R.id.tv_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AutoLoginHowToActivity.this, MakeRoleFeedBackActivity.class));
            }
        });
    }
}
