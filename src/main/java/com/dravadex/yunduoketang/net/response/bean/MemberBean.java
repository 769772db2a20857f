package com.dravadex.yunduoketang.net.response.bean;

/**
 * A VIP level and its discount (in tenths of the price); openWay 1 is given by the school only.
 */
public class MemberBean {
    private String memberLevel;
    private String ico;
    private double memberDiscount;
    private int openWay;

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getIco() {
        return ico;
    }

    public double getMemberDiscount() {
        return memberDiscount;
    }

    public int getOpenWay() {
        return openWay;
    }
}
