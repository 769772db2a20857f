/*
 * A mutable holder for one discount line on the payment page: a type code, a name, and styled text
 * for the line, all filled through setters by the caller.
 */
package com.dravadex.yunduoketang.view.bean;

import android.text.SpannableStringBuilder;

/**
 * 支付页的一项优惠（优惠券、积分或余额抵扣）
 */
public class PayFavourableInfoBean {
    private int type;
    private String name;
    /**
     * Kept as a SpannableStringBuilder, so any spans the caller sets are carried through to the
     * view that shows it.
     */
    private SpannableStringBuilder spCoupon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SpannableStringBuilder getSpCoupon() {
        return spCoupon;
    }

    public void setSpCoupon(SpannableStringBuilder spCoupon) {
        this.spCoupon = spCoupon;
    }
}
