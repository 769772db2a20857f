package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.event.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Result of a payment as the pay screens got it from the server or the pay SDK: KEY_RESULT 1000
 * paid (posts PaySuccessEvent so the course screens reload), 1001 failed, 1002 the order's time to
 * pay ran out. The order button goes
 * back to the order list, which is underneath when the payment started there (KEY_ISFROMORDER).
 */
public class PayResultNewActivity extends BaseActivity {

    public static final String KEY_RESULT = "key_result";
    public static final String KEY_ISFROMORDER = "key_isfromorder";
    /**
     * Id of the commodity that was paid for, -1 when unknown.
     */
    public static final String FLAG = "flag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result_new);
        int result = getIntent().getIntExtra(KEY_RESULT, 1001);
        boolean isSuccess = result == 1000;
        final boolean isFromOrder = getIntent().getBooleanExtra(KEY_ISFROMORDER, false);

        ((TextView) findViewById(R.id.title)).setText("支付结果");
        ((TextView) findViewById(R.id.pay_result_text)).setText(isSuccess ? "支付成功" : result == 1002 ? "订单已失效" : "支付失败");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        Button back = findViewById(R.id.pay_result_back);
        back.setText(isSuccess ? "继续学习" : "返回");
        back.setOnClickListener(v -> finish());
        findViewById(R.id.pay_result_order).setOnClickListener(v -> {
            if (!isFromOrder) {
                startActivity(new Intent(this, MyOrderActivity.class));
            }
            finish();
        });
        if (isSuccess) {
            EventBus.getDefault().post(new PaySuccessEvent());
        }
    }
}
