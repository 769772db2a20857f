/*
 * Renders one order passed in the launching Intent and offers payment when it is unpaid. onCreate
 * binds the views and sets the title. initData then parses the data extra into mOrder before
 * initView reads it, so these two calls must stay in that order. Tapping pay opens PayNewActivity
 * with the order id, and the toolbar back button finishes the activity.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.response.bean.OrderBean;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.typeEnum.CommdityTypeEnum;

import javax.inject.Inject;

/**
 * Order detail screen: the order handed over as JSON under "data" (number, what was bought, pay
 * status, price); an unpaid order can be paid from here on the payment page.
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.order_detail_num)
    TextView num;
    @BindView(R.id.order_detail_info)
    TextView info;
    @BindView(R.id.order_detail_cost)
    TextView cost;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.order_detail_pay)
    Button pay;

    @Inject
    DaoSession mDaoSession;

    private OrderBean mOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        title.setText(R.string.order_detail);

        initData();
        initView();
    }

    private void initData() {
        String data = getIntent().getStringExtra("data");
        mOrder = JsonUtil.json2Bean(data, OrderBean.class);
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        YunApplation appApplication = (YunApplation) getApplication();
        appApplication.getAppComponent().inject(this);
    }

    private void initView() {
        // Only a status equal to PAY_SUCCESS, ignoring case, counts as paid. Any other value, null
        // included, is treated as unpaid and keeps the pay button visible. The info text shows the
        // commodity name on one line, then its type description with 已支付 or 未支付.
        boolean paid = "PAY_SUCCESS".equalsIgnoreCase(mOrder.getPayStatus());
        num.setText("订单号：" + mOrder.getOrderNum());
        info.setText(mOrder.getCommodityName() + "\n" + CommdityTypeEnum.getTypeEnumByName(mOrder.getCommdityType()).getDesc()
                + "  " + (paid ? "已支付" : "未支付"));
        cost.setText("￥" + CommonUtil.covertYuanToString(mOrder.getPayPrice()));
        pay.setVisibility(paid ? View.GONE : View.VISIBLE);
    }


    @OnClick(R.id.toolbar_back)
    void back(){
        finish();
    }
    @OnClick(R.id.order_detail_pay)
    void pay(){
        Intent intent = new Intent(this, PayNewActivity.class);
        // PayNewActivity receives only the order id under the orderId extra, not the whole order
        // JSON.
        intent.putExtra("orderId", mOrder.getId());
        startActivity(intent);
    }

}
