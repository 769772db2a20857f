package com.dravadex.yunduoketang.net.response.bean;

/**
 * The API's answer envelope {flag, msg} without its data; flag 0 is success.
 */
public class BaseYunduoApi {
    private int flag;
    private String msg;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
