/*
 * Points settings as sent: buyIntegralSwitch gates buying points, and an exchangeScale of 10 means
 * 1 yuan buys 10 points.
 */
package com.dravadex.yunduoketang.view.bean;

/**
 * 积分设置：是否可购买积分，兑换比例（1 元兑换的积分数）
 */
public class PointsSettingBean {
    int buyIntegralSwitch;
    int exchangeScale;

    public int getBuyIntegralSwitch() {
        return buyIntegralSwitch;
    }

    public int getExchangeScale() {
        return exchangeScale;
    }
}
