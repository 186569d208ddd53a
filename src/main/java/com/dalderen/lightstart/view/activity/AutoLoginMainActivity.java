package com.dalderen.lightstart.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.view.ui.SwitchButton.SwitchButton;

public class AutoLoginMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Value format is package name, a colon, then the activity class name. It is used as the key
     * for getRoleByCls.
     */
    public static final String AUTO_LOGIN_CLASS_WX = "com.tencent.mm:com.tencent.mm.plugin.webwx.ui.ExtDeviceWXLoginUI";//微信自动登录对应的Activity
    public static final String AUTO_LOGIN_CLASS_QQ = "com.tencent.mobileqq:com.tencent.biz.qrcode.activity.QRLoginAuthActivity";//QQ自动登录对应的Activity
    @BindView(R.id.switch_wx)
    SwitchButton switch_wx;
    @BindView(R.id.switch_qq)
    SwitchButton switch_qq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_login_main);
        ButterKnife.bind(this);

        App.getInstance().getAutoLoginRolesManagePo()
                .getRoleByCls(AutoLoginMainActivity.AUTO_LOGIN_CLASS_WX);
        // The saved state is applied before the listener is attached, so setting it here runs no
        // VIP check and no save.
        switch_wx.setChecked(App.getInstance().getSettingsPo().ismAutoLoginWx());
        switch_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only switching on is gated by the VIP check; switching off always saves. When
                // the check refuses, the switch is turned back off and nothing is saved here.
                if (isChecked)
                    if (!App.getInstance().checkVip(AutoLoginMainActivity.this, "免费版不能使用该功能")) {
                        switch_wx.setChecked(false);
                        return;
                    }
                App.getInstance().getSettingsPo().setmAutoLoginWx(isChecked);
                App.getInstance().saveSettingsPo();
            }
        });

        App.getInstance().getAutoLoginRolesManagePo()
                .getRoleByCls(AutoLoginMainActivity.AUTO_LOGIN_CLASS_QQ);
        switch_qq.setChecked(App.getInstance().getSettingsPo().ismAutoLoginQQ());
        switch_qq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    if (!App.getInstance().checkVip(AutoLoginMainActivity.this, "免费版不能使用该功能")) {
                        switch_qq.setChecked(false);
                        return;
                    }

                App.getInstance().getSettingsPo().setmAutoLoginQQ(isChecked);
                App.getInstance().saveSettingsPo();
            }
        });
    }

    @Override
    @OnClick({R.id.img1, R.id.tv_feedback, R.id.tv_howto})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img1:
                finish();
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(this, MakeRoleFeedBackActivity.class));
                break;
            case R.id.tv_howto:
                startActivity(new Intent(this, AutoLoginHowToActivity.class));
                break;
        }
    }
}
