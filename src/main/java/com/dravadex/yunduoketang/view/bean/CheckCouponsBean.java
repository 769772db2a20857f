/*
 * Wraps the coupon check result, whose flag and message sit inside data rather than at the top
 * level.
 */
package com.dravadex.yunduoketang.view.bean;

/**
 * 支付前校验所选优惠券，data.flag 为 1 表示可用
 */
public class CheckCouponsBean {
    DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        int flag;
        String msg;

        public int getFlag() {
            return flag;
        }

        public String getMsg() {
            return msg;
        }
    }
}
