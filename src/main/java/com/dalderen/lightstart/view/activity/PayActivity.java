package com.dalderen.lightstart.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalderen.lightstart.R;
import com.pay.billing.Billing;

/**
 * Pays the plan chosen in MemberInfoActivity (fee in hundredths, destVipType) through the billing service.
 */
public class PayActivity extends BaseActivity {
    TextView tvState;
    private String fee;
    private String destVipType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        fee = getIntent().getStringExtra("fee");
        destVipType = getIntent().getStringExtra("destVipType");
        ((TextView) findViewById(R.id.tv_pay_fee)).setText(String.format("%.2f元", Float.parseFloat(fee) / 100));
        tvState = findViewById(R.id.tv_pay_state);
        findViewById(R.id.btn_pay_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvState.setText(Billing.pay(fee, destVipType) ? "支付成功" : "未支付");
            }
        });
    }
}
