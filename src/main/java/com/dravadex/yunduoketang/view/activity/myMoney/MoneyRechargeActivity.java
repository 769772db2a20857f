/*
 * Lets the user top up a balance in one of two ways: typing a whole-number amount, which is passed
 * on to PayNewActivity, or redeeming a card code through CardExchangeDialog. onCreate binds the
 * views, styles the back and submit buttons, and wires the dialog's callback to
 * rechargeChargeCard. That method posts the code to the server and, on success, shows the
 * confirmation built in finishExchange. The submit button follows the input text through
 * onTextChanged, while a second watcher clears any entry that starts with zero. mNetManager must
 * be injected through createComponent before a card is redeemed.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.dialog.CardExchangeDialog;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.dialog.QaProgressDialog;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;

import java.text.DecimalFormat;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MoneyRechargeActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.btn_submit)
    Button submit;
    @BindView(R.id.toolbar_back)
    Button mBack;

    /**
     * Used by rechargeChargeCard for the redemption request; set by the members injector.
     */
    @Inject
    public NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    /**
     * Kept as a field so toCard can show it and the request callback can dismiss it once
     * redemption completes.
     */
    private CardExchangeDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_recharge);
        // Must run before any bound field is touched; until then title, input, submit and mBack
        // are null.
        ButterKnife.bind(this);
        CommonUtil.setGradientDrawable(submit, R.color.unenable_blue);
        Drawable mDrawable = CommonUtil.getDrawable(R.mipmap.fanhui);
        int color[] = new int[]{CommonUtil.getColor(R.color.navigation_title_color)};
        mDrawable = DrawableUtils.tintDrawable(mDrawable, ColorStateList.valueOf(color[0]));
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
        // first set from the drawable's minimum size.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        mBack.setCompoundDrawables(mDrawable, null, null, null);

        // The input starts empty, so submit starts disabled; onTextChanged enables it once text
        // appears.
        submit.setEnabled(false);
        title.setText(R.string.money_recharge);
        // Looking up the tag first reuses a dialog the fragment manager already holds, for
        // instance after the activity is recreated, instead of creating a second one. The listener
        // is attached in both cases.
        mDialog = (CardExchangeDialog) getSupportFragmentManager().findFragmentByTag("cardExchangeDialog");
        if (mDialog == null) mDialog = CardExchangeDialog.newInstance(CardExchangeDialog.ExchangeType.EXCHANGE_TYPE_MONEY);
        mDialog.setOnExchangeListener(new CardExchangeDialog.OnExchangeListener() {
            @Override
            public void exchange(String code) {
                rechargeChargeCard(code);
            }
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // an amount may not start with a zero
                String temp = s.toString();
                // The whole text is cleared, not just the zero, so pasting "05" empties the field,
                // as does typing "0" or deleting the 1 from "10". Clearing fires onTextChanged
                // again with empty text, which disables submit.
                if (temp.startsWith("0")) {
                    input.setText("");
                }
            }
        });
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @OnClick(R.id.card)
    void toCard() {
        mDialog.show(getSupportFragmentManager());
    }

    /**
     * Also reached through the binding's text watcher on every edit. Non-empty text selects and
     * enables submit and colors it blue; empty text reverts it to the disabled style.
     */
    @OnTextChanged(R.id.input)
    public void onTextChanged(CharSequence s) {
        boolean str = !StringUtils.isEmpty(s);
        submit.setSelected(str);
        submit.setEnabled(str);
        submit.setBackgroundResource(str ? R.drawable.blue_button_style : R.drawable.blue_unenable_button_style);
        CommonUtil.setGradientDrawable(submit, str ? R.color.blue : R.color.unenable_blue);
    }


    /**
     * Fills mNetManager and mDaoSession from the application-wide component.
     */
    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @OnClick(R.id.btn_submit)
    void toCharge() {
        String onlineCost = input.getText().toString();

        try {
            // Empty input, decimals like "10.5", or values above Integer.MAX_VALUE such as
            // "3000000000" throw NumberFormatException. That exception is logged and the user is
            // told the amount is invalid.
            int money = Integer.parseInt(onlineCost);

            // The amount travels as an int extra under "key_cost"; this activity stays open
            // underneath.
            Intent intent = new Intent(this, PayNewActivity.class);
            intent.putExtra("key_cost", money);
            startActivity(intent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            noticeError("请输入有效的整数金额");
        }
    }

    private void rechargeChargeCard(String code) {
        // Non-cancelable, so the progress dialog stays up until the request reports completion or
        // an error.
        final QaProgressDialog loading = new QaProgressDialog(this, "提交中");
        loading.setCancelable(false);
        loading.show();
        // The request body is BasicBean's base object plus the stored token, the user id and the
        // entered card code.
        JsonObject json = BasicBean.newInstance(YunApplation.context);

        json.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        json.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
        json.addProperty("code", code);
        // NO_CACHE keeps a redemption from being answered by a cached response.
        mNetManager.getApiData("recharge/chargeCard", json, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> data) {
                        YunduoApiResult result = JsonUtil.json2Bean(data.body(), new TypeToken<YunduoApiResult>() {
                        });
                        // Flag 0 means success, and the data is read as the credited amount. Any
                        // other flag shows the server's message, and a null result shows nothing.
                        if (result != null && result.getFlag() == 0) {
                            Double money = (Double) result.getData();
                            finishExchange(money);
                        } else if (result != null) {
                            noticeError(result.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loading.dismiss();
                        mDialog.dismiss();
                    }

                    // Unlike completion, an error closes only the progress dialog, so the exchange
                    // dialog stays open.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loading.dismiss();
                    }
                });

    }

    private void finishExchange(Double cost) {
        // Formats the amount to two decimals before it is inserted into the tips_exchange text:
        // 12.5 becomes "12.50" and 3.0 becomes "3.00".
        DecimalFormat df = new DecimalFormat("0.00");
        String content = getString(R.string.tips_exchange, df.format(cost));
        final ConfirmDialog dialog = new ConfirmDialog(this);

        dialog.setText("兑换成功", content);
        dialog.setRightBtnText(getString(R.string.i_know));
        dialog.setCanBackCancel(false);
        // The button is the only exit. It posts CourseStateChangeEvent to EventBus subscribers and
        // then closes this activity.
        dialog.setOnlyOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                EventBus.getDefault().post(new CourseStateChangeEvent());
                finish();
            }
        });
        dialog.show();
    }

}
