/*
 * Builds its controls in code each time showViewByType opens it, and keeps the user's choices in
 * fields that outlive each opening, so a reopened coupon list shows the earlier ticks. Every 确定
 * tap and a successful code exchange go through confirm, which hides the panel and calls
 * refreshData on the callback. The page then reads the choices through the getters and may put
 * them back through the setters. The view must sit in a PayNewActivity, because getPayActivity
 * casts the context to it for the order data, the price check, the input limits and the network
 * manager.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.bean.AppPayNewBean;
import com.dravadex.yunduoketang.view.bean.MyCouponBean;
import com.dravadex.yunduoketang.view.filter.CashierInputFilter;
import com.dravadex.yunduoketang.view.typeEnum.CouponTypeEnum;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The discount panel of the payment page, opened for one kind of discount: coupons (1000, pick
 * any that the price allows, or exchange a code for a coupon that is then chosen), balance (1001, an amount in yuan) or
 * points (1002, a number of points). 确定 keeps the choice and asks the page to reload the order.
 */
public class PayFavourableView extends LinearLayout {
    /**
     * Codes the caller passes to showViewByType to pick which controls are built.
     */
    private static final int TYPE_COUPON = 1000;
    private static final int TYPE_RECHARGE = 1001;
    private static final int TYPE_INTEGRAL = 1002;
    private final TextView mTitle;
    private final LinearLayout mContent;
    /**
     * Codes of the chosen coupons; being a set, it holds each code once however often its box is
     * ticked. The setter stores the given set itself, so the panel's later ticks change that same
     * object.
     */
    private Set<String> mSelectPayFavourableBeanList = new HashSet<>();
    /**
     * Balance amount from the last balance 确定; an empty field sets it back to 0.
     */
    private double mSelectPayCoupon;
    /**
     * Points from the last points 确定, also 0 for an empty field.
     */
    private int mSelectPayIntegral;
    /**
     * Set only after the server accepts a code, just before confirm(true).
     */
    private String mExchangeCode = "";
    private PayFavourableViewCallback mCallback;

    public PayFavourableView(Context context) {
        this(context, null);
    }

    public PayFavourableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Being clickable, the panel takes the taps on it, so they don't reach the views it
        // covers.
        setClickable(true);
        int padding = dp(15);
        setPadding(padding, padding, padding, padding);
        mTitle = new TextView(context);
        mTitle.setTextSize(16);
        mTitle.setGravity(Gravity.CENTER);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        mContent = new LinearLayout(context);
        mContent.setOrientation(VERTICAL);
        scroll.addView(mContent);
        // Height 0 with weight 1 gives the scroll area all the height left under the title.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Hidden until showViewByType builds content for a known type.
        setVisibility(GONE);
    }

    private int dp(float value) {
        // Truncates toward zero: 15 at density 2.75 gives 41.25, so 41 pixels.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private PayNewActivity getPayActivity() {
        return (PayNewActivity) getContext();
    }

    public void setCallback(PayFavourableViewCallback callback) {
        mCallback = callback;
    }

    /**
     * Opens the panel for the discount type of the tapped row.
     */
    public void showViewByType(int type) {
        // Clearing first drops the previous type's controls. An unknown type still empties the
        // content but returns before the visibility change, so it never opens the panel.
        mContent.removeAllViews();
        if (type == TYPE_COUPON) {
            showCoupons();
        } else if (type == TYPE_RECHARGE || type == TYPE_INTEGRAL) {
            showAmountInput(type);
        } else {
            return;
        }
        setVisibility(VISIBLE);
    }

    public void hideFavourableContent() {
        setVisibility(GONE);
    }

    private void showCoupons() {
        mTitle.setText("优惠劵");
        AppPayNewBean payBean = getPayActivity().getMAppPayNewBean();
        // With no order data or no usable coupons, only the exchange row and 确定 are built.
        List<MyCouponBean.DataBean> coupons = payBean == null ? null : payBean.getAllowUsedCoupons();
        if (coupons != null) {
            for (MyCouponBean.DataBean coupon : coupons) {
                CheckBox box = new CheckBox(getContext());
                box.setText(CouponTypeEnum.getTypeEnumByType(coupon.getUseWay()).getDes() + "  " + coupon.getCode());
                // Ticks the boxes of codes chosen at an earlier opening.
                box.setChecked(mSelectPayFavourableBeanList.contains(coupon.getCode()));
                box.setOnClickListener(view -> {
                    // A CheckBox has already flipped its state when the click listener runs, so
                    // checked here means the user just ticked it.
                    if (box.isChecked()) {
                        // The page checks the current set plus this coupon against the price. On
                        // refusal the tick is undone and a toast says the discount may not exceed
                        // the amount to pay.
                        if (getPayActivity().isValideForCouponsCanSelectWithPrice(true, mSelectPayFavourableBeanList, coupon)) {
                            mSelectPayFavourableBeanList.add(coupon.getCode());
                        } else {
                            box.setChecked(false);
                            ToastUtil.showStringToast(getContext(), "优惠金额不能超过支付金额");
                        }
                    } else {
                        mSelectPayFavourableBeanList.remove(coupon.getCode());
                    }
                });
                mContent.addView(box);
            }
        }
        LinearLayout exchangeRow = new LinearLayout(getContext());
        EditText code = new EditText(getContext());
        code.setHint("输入兑换码");
        code.setSingleLine();
        exchangeRow.addView(code, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView exchange = newButton("兑换");
        exchange.setOnClickListener(view -> {
            String text = code.getText().toString().trim();
            // A blank or all-space code is refused here without a request.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showStringToast(getContext(), "请输入兑换码");
                return;
            }
            exchangeCode(text);
        });
        exchangeRow.addView(exchange);
        mContent.addView(exchangeRow);
        TextView ok = newButton("确定");
        // Leaves the exchange code out of the reload; the ticked codes are already in the set.
        ok.setOnClickListener(view -> confirm(false));
        mContent.addView(ok, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
    }

    /**
     * Exchanges the code for a coupon of the user; the page then reloads the order and chooses it.
     */
    private void exchangeCode(String text) {
        // Request body: the common fields from BasicBean plus the user's token, user id and the
        // code.
        JsonObject params = BasicBean.newInstance(getContext());
        params.addProperty("token", Setting.getInstance(getContext()).getToken());
        params.addProperty("userId", Setting.getInstance(getContext()).getUserId());
        params.addProperty("code", text);
        getPayActivity().getMNetManager().getApiData("usersCoupons/exchangeCoupon", params, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(getPayActivity()) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<Object> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<Object>>() {
                        });
                        // A flag of 0 means the exchange worked, and the code is stored before
                        // confirm(true) so the page can read it through getExchangeCode while
                        // reloading. Otherwise the server's message is shown and the panel stays
                        // open.
                        if (result.getFlag() == 0) {
                            mExchangeCode = text;
                            confirm(true);
                        } else {
                            ToastUtil.showStringToast(getContext(), result.getMsg());
                        }
                    }
                });
    }

    private void showAmountInput(int type) {
        // Title is 余额 for balance, else the name for points that CommonUtil gives.
        mTitle.setText(type == TYPE_RECHARGE ? "余额" : CommonUtil.getIntegralName());
        EditText amount = new EditText(getContext());
        // Balance accepts decimals, points only whole numbers.
        amount.setInputType(type == TYPE_RECHARGE
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
        // The hint shows the most the page allows; for points the limit is cut to an int, so 120.0
        // shows as 最多可用120.
        amount.setHint("最多可用" + (type == TYPE_RECHARGE
                ? String.valueOf(getPayActivity().getCanInputMaxValue(type)) : String.valueOf((int) getPayActivity().getCanInputMaxValue(type))));
        // CashierInputFilter, given the page and the type, limits what may be typed.
        amount.setFilters(new InputFilter[]{new CashierInputFilter(getPayActivity(), type)});
        mContent.addView(amount);
        TextView ok = newButton("确定");
        ok.setOnClickListener(view -> {
            String text = amount.getText().toString();
            // An empty field counts as 0, so confirming it clears an amount chosen before.
            double value = TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
            if (type == TYPE_RECHARGE) {
                mSelectPayCoupon = value;
            } else {
                // The cast drops any fraction.
                mSelectPayIntegral = (int) value;
            }
            confirm(false);
        });
        mContent.addView(ok, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
    }

    private TextView newButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xff00b7ee);
        button.setPadding(dp(15), dp(10), dp(15), dp(10));
        return button;
    }

    /**
     * Hides before calling back, so the panel is closed whatever the page does next; with no
     * callback set the tap only hides it.
     */
    private void confirm(boolean useExchangeCode) {
        hideFavourableContent();
        if (mCallback != null) {
            mCallback.refreshData(useExchangeCode);
        }
    }

    public Set<String> getSelectPayFavourableBeanList() {
        return mSelectPayFavourableBeanList;
    }

    public void setSelectPayFavourableBeanList(Set<String> selectPayFavourableBeanList) {
        mSelectPayFavourableBeanList = selectPayFavourableBeanList;
    }

    /**
     * The balance in yuan used for this order.
     */
    public double getSelectPayCoupon() {
        return mSelectPayCoupon;
    }

    public void setSelectPayCoupon(double selectPayCoupon) {
        mSelectPayCoupon = selectPayCoupon;
    }

    /**
     * The points used for this order.
     */
    public int getSelectPayIntegral() {
        return mSelectPayIntegral;
    }

    public void setSelectPayIntegral(int selectPayIntegral) {
        mSelectPayIntegral = selectPayIntegral;
    }

    public String getExchangeCode() {
        return mExchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        mExchangeCode = exchangeCode;
    }

    /**
     * Receives true only after a code exchange succeeded, and false from every 确定 tap.
     */
    public interface PayFavourableViewCallback {
        void refreshData(boolean useExchangeCode);
    }
}
