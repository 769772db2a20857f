/*
 * The user's coupon list as returned by the server: three counters, one per coupon state, plus the
 * coupons of the current page, each with a code, its amounts, a status and a validity window.
 * Every field is package-private with a getter only, so values come from parsing rather than from
 * code here.
 */
package com.dravadex.yunduoketang.view.bean;

import java.util.List;

/**
 * 我的优惠券各状态的张数；DataBean 是一张优惠券
 */
public class MyCouponBean {
    int notUsed;
    int alreadyUsed;
    int expired;
    List<DataBean> data; // 当前页的优惠券

    public int getNotUsed() {
        return notUsed;
    }

    public int getAlreadyUsed() {
        return alreadyUsed;
    }

    public int getExpired() {
        return expired;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        String code; // 券码
        String useWay; // 使用方式，见 CouponTypeEnum
        /**
         * Which amount field applies depends on useWay; a field absent from the response keeps the
         * Java default of 0.
         */
        double insCashNum; // 代金券、现价券的金额
        double overNum; // 满减券的门槛
        double overCutNum; // 满减券的减免金额
        /**
         * Read as tenths of the price: 8 means paying 8/10, so a price of 100 becomes 80.
         */
        double discountNum; // 折扣，8 表示八折
        int status; // 4 已失效
        String timeLimitFrom;
        String timeLimitTo;
        String myCouponDesc; // 适用范围

        public String getCode() {
            return code;
        }

        public String getUseWay() {
            return useWay;
        }

        public double getInsCashNum() {
            return insCashNum;
        }

        public double getOverNum() {
            return overNum;
        }

        public double getOverCutNum() {
            return overCutNum;
        }

        public double getDiscountNum() {
            return discountNum;
        }

        public int getStatus() {
            return status;
        }

        public String getTimeLimitFrom() {
            return timeLimitFrom;
        }

        public String getTimeLimitTo() {
            return timeLimitTo;
        }

        public String getMyCouponDesc() {
            return myCouponDesc;
        }
    }
}
