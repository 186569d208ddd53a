/*
 * Shows a grid of three membership plans built from fee strings passed in the launching Intent,
 * lets the user pick one plan and a payment row, and hands the chosen price and plan code to
 * PayActivity. onCreate binds the views before InitData runs, because InitData uses the bound
 * grid. The grid listener stores the selected plan in currentMemberInfo. The pay button handler
 * reads that plan and checks the level cached under "isvip" before starting payment and closing
 * this screen.
 */
package com.dalderen.lightstart.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalderen.lightstart.R;
import com.dalderen.lightstart.remoteservice.MemberInfo;
import com.dalderen.lightstart.utils.MemberAdapter;
import com.dalderen.lightstart.utils.SpUtil;
import com.dalderen.lightstart.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberInfoActivity extends BaseActivity {


    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.gv_member)
    GridView gvMember;
    @BindView(R.id.rb_zhifubao)
    RadioButton rbZhifubao;
    @BindView(R.id.ll_zhifubao_pay)
    LinearLayout llZhifubaoPay;
    @BindView(R.id.rb_weixin)
    RadioButton rbWeixin;
    @BindView(R.id.ll_weixin_pay)
    LinearLayout llWeixinPay;
    @BindView(R.id.btn_pay)
    Button btnPay;

    /**
     * Backs the adapter; InitData adds exactly three entries, so a grid position indexes directly
     * into this list.
     */
    private List<MemberInfo> data = new ArrayList<>();
    private MemberAdapter memberAdapter;
    /**
     * Stays null until a grid item is tapped; the pay button does nothing while it is null.
     */
    private MemberInfo currentMemberInfo = null;
    /**
     * Stored membership level as a string, "0" when none is saved; onClick compares it with "4"
     * and also parses it as an int.
     */
    private String isvip = "";
    private String sviptotalfee;

    private String totalfee;
    private String yeartotalfee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);
        ButterKnife.bind(this);
        InitData();
    }

    private void InitData() {
        sviptotalfee = getIntent().getStringExtra("sviptotalfee");
        totalfee = getIntent().getStringExtra("totalfee");
        yeartotalfee = getIntent().getStringExtra("yeartotalfee");

        isvip= SpUtil.getString(this,"isvip","0");
        // The introduce values "2", "5" and "4" are later sent to PayActivity as destVipType.
        MemberInfo quarterMemberInfo =new MemberInfo();
        quarterMemberInfo.setName("季卡");
        quarterMemberInfo.setIntroduce("2");
        // The first plan's price is three times the base fee, e.g. totalfee "1000" gives "3000";
        // the other two plans use their extras unchanged.
        quarterMemberInfo.setPrice(String.valueOf(Integer.parseInt(totalfee)*3));
        data.add(quarterMemberInfo);
        MemberInfo yearMemberInfo =new MemberInfo();
        yearMemberInfo.setName("年卡");
        yearMemberInfo.setIntroduce("5");
        yearMemberInfo.setPrice(yeartotalfee);
        data.add(yearMemberInfo);
        MemberInfo permanentMemberInfo =new MemberInfo();
        permanentMemberInfo.setName("永久使用");
        permanentMemberInfo.setIntroduce("4");
        permanentMemberInfo.setPrice(sviptotalfee);
        data.add(permanentMemberInfo);
        memberAdapter = new MemberAdapter(data, this);

        gvMember.setAdapter(memberAdapter);
        gvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                memberAdapter.setCheck(position);
                currentMemberInfo = data.get(position);
                // Prices are whole-number strings divided by 100 and shown with two decimals, e.g.
                // "3000" becomes "30.00元立即购买".
                float price = Float.parseFloat(data.get(position).getPrice()) / 100;
                btnPay.setText(String.format("%.2f", price) + "元立即购买");
            }
        });
    }

    @OnClick({R.id.btn_pay, R.id.img1, R.id.ll_weixin_pay, R.id.rb_weixin, R.id.rb_zhifubao, R.id.ll_zhifubao_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            // A tapped RadioButton checks itself, so only the other one is cleared here; tapping a
            // row sets both buttons explicitly.
            case R.id.rb_zhifubao:
                rbWeixin.setChecked(false);
                break;
            case R.id.ll_zhifubao_pay:
                rbWeixin.setChecked(false);
                rbZhifubao.setChecked(true);
                break;
            case R.id.rb_weixin:
                rbZhifubao.setChecked(false);
                break;
            case R.id.ll_weixin_pay:
                rbWeixin.setChecked(true);
                rbZhifubao.setChecked(false);
                break;
            case R.id.btn_pay:
                // Ignores a second tap within one second so PayActivity is not started twice.
                if (isFastDoubleClick()) {
                    return;
                }
                if (currentMemberInfo != null) {
                    // The entry named "永久使用" is matched by name, and it is blocked only when the
                    // stored level is already "4".
                    if (currentMemberInfo.getName().equals("永久使用")) {
                        if(!isvip.equals("4")){
                            StartActivity(currentMemberInfo.getPrice(), currentMemberInfo.getIntroduce());
                            // This screen closes only after handing off to PayActivity; a rejected
                            // purchase keeps it open.
                            finish();
                        }else{
                            Toast.makeText(this,"当前用户已经是永久VIP", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Other plans go ahead only when the stored level parses to 0, so any
                        // existing level, including "4", shows the message instead.
                        if (!ViewUtil.isNullOrEmpty(isvip) && Integer.parseInt(isvip) == 0) {
                            StartActivity(currentMemberInfo.getPrice(), currentMemberInfo.getIntroduce());
                            finish();
                        } else {
                            Toast.makeText(this,"当前用户已经是VIP，您可以购买永久会员SVIP", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                break;
            case R.id.img1:
                finish();
                break;
        }
    }

    /**
     * Passes the raw price string, not divided by 100, as "fee" and the plan's introduce code as
     * "destVipType".
     */
    private void StartActivity(String price, String vipname) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("fee", price);
        intent.putExtra("destVipType", vipname);
        startActivity(intent);

    }

    /**
     * Static, so the one-second window is shared by every instance of this activity; it starts at
     * 0, so the first tap passes once uptime is past one second.
     */
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        // A blocked tap leaves lastClickTime unchanged, so the window counts from the last
        // accepted tap: taps at 5000, 5600 and 6100 ms give pass, block, pass.
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


}
