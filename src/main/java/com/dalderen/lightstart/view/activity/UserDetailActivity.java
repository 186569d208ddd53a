/*
 * Shows the signed-in user's profile from values kept in shared preferences via SpUtil: nickname,
 * header image, and a member-type label derived from the isvip value, with remaining VIP days
 * computed by diffDate from a stored vipregisttime. onCreate binds views and runs InitData, and
 * onResume recomputes the label each time the screen returns. Clicks pass a shared one-second
 * double-click guard, then log out (clearing the stored user values and signing out of Tencent),
 * close the screen, fetch VIP prices from the remote service before opening MemberInfoActivity, or
 * open the device list.
 */
package com.dalderen.lightstart.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dalderen.lightstart.App;
import com.dalderen.lightstart.R;
import com.dalderen.lightstart.remoteservice.AccessSerivceUtil;
import com.dalderen.lightstart.remoteservice.IRemoteServiceHander;
import com.dalderen.lightstart.remoteservice.Result;
import com.dalderen.lightstart.utils.DealUtil;
import com.dalderen.lightstart.utils.FileUtil;
import com.dalderen.lightstart.utils.SpUtil;
import com.dalderen.lightstart.utils.ViewUtil;
import com.tencent.tauth.Tencent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_click_login)
    TextView tvClickLogin;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_member_type)
    TextView tvMemberType;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.rl_pay)
    RelativeLayout pay_rl;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.ll_member)
    LinearLayout llMember;
    @BindView(R.id.ll_device)
    LinearLayout llDevice;

    /**
     * Uptime in milliseconds of the last click accepted by isFastDoubleClick; it is static, so the
     * window is shared by every instance of this activity.
     */
    private static long lastClickTime;
    private String imageUrl = "http://avatar.example/g?s=100";
    /**
     * Raw isvip preference string, read in InitData and again on each onResume; it is parsed as an
     * integer, so a non-numeric value throws NumberFormatException.
     */
    private String isvip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        ButterKnife.bind(this);
        InitData();
    }

    private void InitData() {
        // The nickname default is "1", so when no nickname was ever stored the screen still
        // switches to the logged-in layout; only an empty string, as written by logout, skips the
        // switch.
        String nickName = SpUtil.getString(UserDetailActivity.this, "nickname", "1");
        isvip = SpUtil.getString(UserDetailActivity.this, "isvip", "0");
        String userImageUrl = SpUtil.getString(UserDetailActivity.this, "userimageurl", imageUrl);
        if (nickName != null && !nickName.equals("")) {
            //已登录（切换状态）
            SwitchState(true);
            tvNickName.setText(nickName);
        }
        // Value 4 shows the permanent SVIP label, any other positive value shows remaining VIP
        // days from diffDate, and zero or a negative value shows the ordinary-user label.
        if (isvip != null && Integer.parseInt(isvip) > 0) {
            if (Integer.parseInt(isvip) == 4) {
                tvMemberType.setText("永久会员SVIP");
            } else {
                tvMemberType.setText("VIP 剩余" + diffDate(Integer.parseInt(isvip)) + "天");
            }
        } else {
            tvMemberType.setText("普通用户");
        }

        // The image loader singleton is configured here before it displays the stored header URL;
        // any exception is caught and ignored, leaving the header as laid out.
        try {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .build();
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(UserDetailActivity.this)
                    .defaultDisplayImageOptions(options)
                    .build();
            ImageLoader.getInstance().init(configuration);
            ImageLoader.getInstance().displayImage(userImageUrl, civHeader);
        } catch (Exception e) {

        }

    }

    /**
     * Toggles between the nickname and member-type labels, shown when logged in, and the
     * click-to-login prompt, shown otherwise.
     */
    private void SwitchState(boolean isLogined) {
        if (isLogined) {
            FileUtil.writeTxtToFile("SwitchState");

            tvNickName.setVisibility(View.VISIBLE);
            tvMemberType.setVisibility(View.VISIBLE);
            tvClickLogin.setVisibility(View.GONE);
        } else {
            tvNickName.setVisibility(View.GONE);
            tvMemberType.setVisibility(View.GONE);
            tvClickLogin.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        FileUtil.writeTxtToFile("onResume");

        // Re-reads isvip because the stored value can change while this screen is not in front, so
        // the label is refreshed on each return; on first start this repeats what InitData just
        // did.
        isvip = SpUtil.getString(this, "isvip", "0");
        if (isvip != null && tvMemberType != null && Integer.parseInt(isvip) > 0) {
            if (Integer.parseInt(isvip) == 4) {
                tvMemberType.setText("永久会员SVIP");
            } else {
                tvMemberType.setText("VIP 剩余" + diffDate(Integer.parseInt(isvip)) + "天");
            }
        } else {
            FileUtil.writeTxtToFile("onResume1");
            tvMemberType.setText("普通用户");
        }
    }

    /**
     * Returns the result of ViewUtil.getTimeDistance as a string, or an empty string for an
     * unknown type or any failure.
     */
    public String diffDate(int type) {
        String res = "";
        String time = SpUtil.getString(UserDetailActivity.this, "vipregisttime", "");
        // With no stored vipregisttime, the current DealUtil.now() value is used and saved, so
        // later calls measure from this first call.
        if (ViewUtil.isNullOrEmpty(time)) {
            time = DealUtil.now();
            SpUtil.putString(this, "vipregisttime", DealUtil.now());
        }
        FileUtil.writeTxtToFile("vipregisttime ： " + time + "vipType" + type);
        if (!ViewUtil.isNullOrEmpty(time)) {
            try {
                // Keeps the first eight characters for the yyyyMMdd parse below; a shorter string
                // throws, and the catch turns that into the empty result.
                time = time.substring(0, 8);
                FileUtil.writeTxtToFile("time ： " + time);
                int no = 3;
                // Maps the VIP type to the value passed to getTimeDistance: type 1 gives 1, 2
                // gives 3, 3 gives 6 and 5 gives 12; type 4 and any other type return empty, which
                // is why callers handle 4 before calling here.
                switch (type) {
                    case 1:
                        no = 1;
                        break;
                    case 2:
                        no = 3;
                        break;
                    case 3:
                        no = 6;
                        break;
                    case 5:
                        no = 12;
                        break;
                    default:
                        return res;
                }
                FileUtil.writeTxtToFile("no ： " + no);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                Date endDate = formatter.parse(time);

                return String.valueOf(ViewUtil.getTimeDistance(new Date(), endDate, no));
            } catch (Exception ex) {
                FileUtil.writeTxtToFile("Exception ： " + ex.toString());
            }
        }
        FileUtil.writeTxtToFile("res ： null");
        return res;
    }

    @OnClick({R.id.tv_click_login, R.id.btn_exit, R.id.img1, R.id.ll_member, R.id.ll_device})
    @Override
    public void onClick(View v) {
        // Returns before any action when the shared one-second guard rejects the click; ids
        // without a case below only pass through this guard, which still records the click time.
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_exit:
                //退出登陆
                SpUtil.putString(UserDetailActivity.this, "nickname", "");
                SpUtil.putString(UserDetailActivity.this, "useropenid", "");
                SpUtil.putString(UserDetailActivity.this, "userimageurl", "");
                SpUtil.putString(this, "isvip", "0");
                SpUtil.putString(this, "vipregisttime", "");//设置清空vip注册时间
                Tencent tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", getApplicationContext());
                tencent.logout(getApplicationContext());
                Intent i = new Intent(UserDetailActivity.this, LoginActivity.class);
                startActivity(i);

                App.getInstance().handleOnLogOut(UserDetailActivity.this);
                finish();
                break;
            case R.id.img1:
                finish();
                break;
            case R.id.ll_member:
                getTotalFeeDetail();
                break;
            case R.id.ll_device://设备列表
                FileUtil.writeTxtToFile("ll_device");
                Intent deviceIntent = new Intent(this, DeviceManageActivity.class);
                startActivity(deviceIntent);
                break;
        }
    }

    /**
     * Asks the remote service for getalltotalfee with no parameters; error code 0 shows a failure
     * toast, 1 parses the data as JSON and opens the member screen with the three fee strings, and
     * any other code does nothing.
     */
    private void getTotalFeeDetail() {
        FileUtil.writeTxtToFile("getalltotalfee");
        AccessSerivceUtil.getCurrent().AccessRemoteService("getalltotalfee", null, new IRemoteServiceHander() {
            @Override
            public void handleMsg(Result msg) {
                if (msg.getErrorCode() == 0) {
                    ViewUtil.showToast(UserDetailActivity.this, "VIP单价获取失败");
                } else if (msg.getErrorCode() == 1) {//获取最新单价成功
                    // A JSON parse error or other exception is logged to file and reported by
                    // toast instead of opening the member screen.
                    try {
                        JSONObject json = JSON.parseObject(msg.getData());
                        String svipfee = json.getString("sviptotalfee");
                        String yearfee = json.getString("yeartotalfee");
                        String totalfee = json.getString("totalfee");
                        StartActivity(svipfee, yearfee, totalfee);
                    } catch (Exception e) {
                        FileUtil.writeTxtToFile("getalltotalfee:" + e.getMessage());
                        ViewUtil.showToast(UserDetailActivity.this, "getalltotalfee!");
                    }
                }

            }
        });
    }

    /**
     * Passes the fee strings as extras under the same keys the JSON reply used, for
     * MemberInfoActivity to read.
     */
    private void StartActivity(String sviptotalfee, String yeartotalfee, String totalfee) {
        Intent intent = new Intent(this, MemberInfoActivity.class);
        intent.putExtra("sviptotalfee", sviptotalfee);
        intent.putExtra("yeartotalfee", yeartotalfee);
        intent.putExtra("totalfee", totalfee);
        startActivity(intent);
    }

    /**
     * 防止双击重复开启页面
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        // With a click accepted at uptime 5000 ms, a tap at 5600 ms is dropped since 600 < 1000;
        // dropped taps leave lastClickTime unchanged, so a tap at 6100 ms goes through.
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
