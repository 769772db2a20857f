/*
 * One contact entry holding its type, an on or off switch and a value, all read-only through
 * getters.
 */
package com.dravadex.yunduoketang.view.bean;

public class ContactUsItemBean {
    // 联系方式
    String contactType;
    // 是否开启
    boolean openSwitch;
    // 开启后返回的内容
    String value;

    public String getContactType() {
        return contactType;
    }

    public boolean isOpenSwitch() {
        return openSwitch;
    }

    public String getValue() {
        return value;
    }
}
