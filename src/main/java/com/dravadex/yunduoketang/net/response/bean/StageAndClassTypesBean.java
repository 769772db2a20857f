package com.dravadex.yunduoketang.net.response.bean;

/**
 * A stage (or course) of a course package.
 */
public class StageAndClassTypesBean {
    private int id;
    private double realPrice;

    public int getId() {
        return id;
    }

    public double getRealPrice() {
        return realPrice;
    }
}
