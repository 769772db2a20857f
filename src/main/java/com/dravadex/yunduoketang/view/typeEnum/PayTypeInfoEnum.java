/*
 * Five payment methods, each holding the API key, a display name and a sort rank. Lookup by key
 * ignores case.
 */
package com.dravadex.yunduoketang.view.typeEnum;

/**
 * 支付方式，key 是接口的 payType。支付宝和微信走 SDK 支付，其余是线下转账，
 * 按 CompanyPayConfig 中的帐户在下一步页面展示。列表按 sortby 从小到大排列
 */
public enum PayTypeInfoEnum {
    /**
     * The key differs from the constant name here: ALIPAY is sent as ZFB. Look up by getKey, not
     * by valueOf.
     */
    ALIPAY("ZFB", "支付宝支付", 1),
    WECHAT("WX", "微信支付", 2),
    BANK("BANK", "对公转账", 3),
    PERSON_ALIPAY("PERSON_ZFB", "支付宝转账", 4),
    PERSON_WECHAT("PERSON_WX", "微信转账", 5),
    ;

    private String key;
    private String name;
    private int sortby;

    PayTypeInfoEnum(String key, String name, int sortby) {
        this.key = key;
        this.name = name;
        this.sortby = sortby;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getSortby() {
        return sortby;
    }

    /**
     * 忽略大小写按 key 查找，找不到返回 null
     */
    public static PayTypeInfoEnum getTypeEnumByName(String key) {
        for (PayTypeInfoEnum value : values()) {
            if (value.getKey().equalsIgnoreCase(key)) {
                return value;
            }
        }
        // Null or unknown keys give null.
        return null;
    }
}
