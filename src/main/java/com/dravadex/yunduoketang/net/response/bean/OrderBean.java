package com.dravadex.yunduoketang.net.response.bean;

/**
 * An order of the user: the goods, what is to be paid and what the coupons (codes joined by ","),
 * points and balance take off.
 */
public class OrderBean {
    private int id;
    private String orderNum;
    private String payStatus;
    private String commodityName;
    private String commdityType;
    private String payType;
    private Double originalPrice;
    private Double payPrice;
    private String couponCode;
    private int integralUsed;
    private double usedRecharge;
    /** Seconds left to pay the order, as the server counts them. */
    private long surplusPayTime;

    public int getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommdityType() {
        return commdityType;
    }

    public String getPayType() {
        return payType;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public Double getPayPrice() {
        return payPrice;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public int getIntegralUsed() {
        return integralUsed;
    }

    public double getUsedRecharge() {
        return usedRecharge;
    }

    public long getSurplusPayTime() {
        return surplusPayTime;
    }
}
