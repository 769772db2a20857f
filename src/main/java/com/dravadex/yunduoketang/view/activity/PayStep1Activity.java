/*
 * Shows the school's receiving account for an offline transfer and reports the transfer to the
 * server. onCreate reads the pay type name, the CompanyPayConfig and the amount from the intent.
 * It fills the rows for bank, personal Alipay or WeChat, and loads a QR picture into img_pay when
 * the config has one. Tapping the QR opens it full screen, and the submit button posts the URL and
 * JSON params passed in by the caller. Flags 0 and 10 both post PayStep1FinishEvent and close the
 * screen; flag 10 also opens PayResultNewActivity as paid, and any other flag shows the server's
 * message.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.bean.AppPayNewBean;
import com.dravadex.yunduoketang.view.event.PayStep1FinishEvent;
import com.dravadex.yunduoketang.view.typeEnum.PayTypeInfoEnum;

import java.util.Collections;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Offline payment (bank transfer, personal Alipay or WeChat account): shows the school's account
 * from CompanyPayConfig and the amount. The button tells the server that the transfer is made
 * (the pay request prepared by PayNewActivity); the order then waits for the school to confirm
 * it, so nothing here counts as paid unless the server answers flag 10 (already paid).
 */
public class PayStep1Activity extends BaseActivity {

    /**
     * Injected through createComponent; submit uses it to post the pay request.
     */
    @Inject
    NetManager mNetManager;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_pay)
    ImageView img_pay;
    @BindView(R.id.toolbar_back)
    Button mBack;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_pay_number)
    TextView tv_pay_number;
    @BindView(R.id.tv_item1)
    TextView tv_item1;
    @BindView(R.id.tv_item2)
    TextView tv_item2;
    @BindView(R.id.tv_item3)
    TextView tv_item3;
    @BindView(R.id.tv_bottom_hint)
    TextView tv_bottom_hint;
    @BindView(R.id.li_content)
    View li_content;

    /**
     * Address of the account's QR code picture; empty for a bank transfer.
     */
    private String mQrUrl;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_step1);
        ButterKnife.bind(this);

        // An unrecognised or missing type name gives null here, which selects the generic pay
        // title and then the no-account hint.
        PayTypeInfoEnum payType = PayTypeInfoEnum.getTypeEnumByName(getIntent().getStringExtra("KEY_PAY_type"));
        AppPayNewBean.CompanyPayConfig config =
                (AppPayNewBean.CompanyPayConfig) getIntent().getSerializableExtra("CompanyPayConfig");
        title.setText(payType == null ? getString(R.string.pay_title) : payType.getName());
        // The amount defaults to 0 when the extra is absent; CommonUtil formats the yuan value
        // before the currency sign is prepended.
        tv_pay_number.setText("¥" + CommonUtil.covertYuanToString(getIntent().getDoubleExtra("KEY_PAY_NUMBER", 0)));
        tv_bottom_hint.setText("转账时请备注您的姓名和手机号，提交后网校确认收款即开通");
        // The QR image and the third row start hidden. Only branches with content for them show
        // them: the bank branch shows the third row, and the personal types show the QR when a URL
        // exists.
        img_pay.setVisibility(View.GONE);
        tv_item3.setVisibility(View.GONE);
        // Without a config or a recognised type there is no account to show, so the details block
        // is hidden and the method stops before filling any rows.
        if (config == null || payType == null) {
            tv_hint.setText("网校未设置收款账户，请联系网校");
            li_content.setVisibility(View.GONE);
            return;
        }
        tv_hint.setText("请向以下账户转账");
        switch (payType) {
            case BANK:
                tv_item1.setText("户名：" + config.getBankAccountName());
                tv_item2.setText("账号：" + config.getBankAccountNumber());
                tv_item3.setText("开户银行：" + config.getBankCompanyName());
                tv_item3.setVisibility(View.VISIBLE);
                break;
            case PERSON_ALIPAY:
                tv_item1.setText("账户名称：" + config.getPersonName());
                tv_item2.setText("支付宝账号：" + config.getPersonZfbAccount());
                showQr(config.getPersonZfbUrl());
                break;
            case PERSON_WECHAT:
                tv_item1.setText("账户名称：" + config.getPersonName());
                tv_item2.setText("微信账号：" + config.getPersonWxAccount());
                showQr(config.getPersonWxUrl());
                break;
            default:
                break;
        }
    }

    private void showQr(String url) {
        // An empty URL keeps the image hidden and leaves mQrUrl unset, so a tap on img_pay does
        // nothing.
        if (!TextUtils.isEmpty(url)) {
            mQrUrl = url;
            img_pay.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(url).into(img_pay);
        }
    }

    @OnClick({R.id.img_pay, R.id.login_enter_btn})
    void onViewClick(View view) {
        if (view.getId() == R.id.img_pay) {
            if (!TextUtils.isEmpty(mQrUrl)) {
                // Opens a one-item pager at index 0, passing the tapped view's measured size and a
                // shared-element name for the transition.
                ImagePagerActivity.startImagePagerActivity(this, Collections.singletonList(mQrUrl), "sharedView", view, 0,
                        new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight()));
            }
        } else {
            // The only other bound view is login_enter_btn, so every other tap submits.
            submit();
        }
    }

    /**
     * Sends the pay request with the offline pay type. Flag 0: submitted, waiting for the school;
     * flag 10: the server already holds the order as paid.
     */
    private void submit() {
        String url = getIntent().getStringExtra("KEY_APPUNIONPAYURL");
        String params = getIntent().getStringExtra("KEY_APPUNIONPAYPARAMS");
        // Both extras are required; if either is missing, the tap is ignored and no message is
        // shown.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(params)) {
            return;
        }
        // The params string is parsed back into a JsonObject and posted to the full URL with
        // caching off, so each submit reaches the server.
        mNetManager.postApiDataWithAllUrl(url, JsonUtil.json2Bean(params, JsonObject.class), CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<Object> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiResult<Object>>() {
                                });
                        // Flag 0 means the transfer was accepted but not yet confirmed, so only a
                        // hint is shown, through noticeError, and no result screen opens.
                        if (result.getFlag() == 0) {
                            noticeError("已提交，请等待网校确认收款");
                            EventBus.getDefault().post(new PayStep1FinishEvent());
                            finish();
                        } else if (result.getFlag() == 10) {
                            Intent intent = new Intent(mCtx, PayResultNewActivity.class);
                            intent.putExtra(PayResultNewActivity.KEY_RESULT, 1000);
                            intent.putExtra(PayResultNewActivity.KEY_ISFROMORDER,
                                    getIntent().getBooleanExtra(PayResultNewActivity.KEY_ISFROMORDER, false));
                            startActivity(intent);
                            // Posted in both closing branches so that listeners learn the offline
                            // step has ended.
                            EventBus.getDefault().post(new PayStep1FinishEvent());
                            finish();
                        } else {
                            noticeError(result.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }
}
