package com.dravadex.yunduoketang.net.response.bean;

/**
 * A VIP level of the school (a tab of the VIP privileges).
 */
public class CmlcsBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
