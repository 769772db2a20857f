package com.dravadex.yunduoketang.net.response.bean;

/**
 * A banner of the home page; cycleType tells what a tap opens (1 category, 2 group, 3 course, 4
 * package, 5 package category, 6 web page).
 */
public class CycleBean {
    private int id;
    private String picUrl;
    private String cycleType;
    private String clickUrl;
    private String categoryCode;

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getCycleType() {
        return cycleType;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getCategoryCode() {
        return categoryCode;
    }
}
