package com.dravadex.yunduoketang.net.response.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of payment/appUnionPay: for Alipay the page that takes the payment (payUrl), for WeChat
 * the signed order that the WeChat app is asked to pay.
 */
public class AppUnionPayBean {
    private String payUrl;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    @SerializedName("package")
    private String packageValue;
    private String sign;

    public String getPayUrl() {
        return payUrl;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
