package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;

import javax.inject.Inject;

/**
 * Order detail screen. It binds its views, sets the title and wires the back and pay buttons.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because title is null until then.
        title.setText(R.string.order_detail);

        // initData runs before initView, so the intent data is read before the views are filled.
        initData();
        initView();
    }

    private void initData() {
        String data = getIntent().getStringExtra("data");
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        // The application component assigns mDaoSession here.
        YunApplation appApplication = (YunApplation) getApplication();
        appApplication.getAppComponent().inject(this);
    }

    private void initView() {

    }


    /**
     * toolbar_back is bound only as a click target, with no field.
     */
    @OnClick(R.id.toolbar_back)
    void back(){
        finish();
    }
    @OnClick(R.id.order_detail_pay)
    void pay(){
    }

}
