/*
 * An immutable month header for the balance and points lists, holding the month key and that
 * month's obtained and used totals as passed to the constructor.
 */
package com.dravadex.yunduoketang.view.bean;

/**
 * 余额、积分明细的月份分组头：当月获得与使用合计
 */
public class MyPointsHeadBean {
    private double obtain;
    private double use;
    private String yearMonth;

    public MyPointsHeadBean(double obtain, double use, String yearMonth) {
        this.obtain = obtain;
        this.use = use;
        this.yearMonth = yearMonth;
    }

    public double getObtain() {
        return obtain;
    }

    public double getUse() {
        return use;
    }

    public String getYearMonth() {
        return yearMonth;
    }
}
