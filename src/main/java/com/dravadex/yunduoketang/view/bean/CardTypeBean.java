/*
 * Holds the ID type list from the dictionary response: a status flag, a message, and one code and
 * display name pair per type.
 */
package com.dravadex.yunduoketang.view.bean;

import java.util.List;

/**
 * 证件类型列表（dictionary 接口）
 */
public class CardTypeBean {
    int flag;
    String msg;
    List<DataBean> data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One ID type: its code and the name shown for it.
     */
    public static class DataBean {
        String itemCode; // 证件类型编码，如 ID_IDCARD
        String itemValue; // 显示名称，如 身份证

        public String getItemCode() {
            return itemCode;
        }

        public String getItemValue() {
            return itemValue;
        }
    }
}
