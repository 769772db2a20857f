package com.dravadex.yunduoketang.net.response.bean;

/**
 * A text message code and the id the server keeps it under.
 */
public class SmsCode {
    private String smsCode;
    private String uuid;

    public String getSmsCode() {
        return smsCode;
    }

    public String getUuid() {
        return uuid;
    }
}
