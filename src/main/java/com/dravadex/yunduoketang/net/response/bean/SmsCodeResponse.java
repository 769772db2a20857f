/*
 * Wraps the SMS reply. The common fields come from BaseYunduoApi, and the code with its uuid is in
 * data.
 */
package com.dravadex.yunduoketang.net.response.bean;

/**
 * Answer of user/sendSms.
 */
public class SmsCodeResponse extends BaseYunduoApi {
    private SmsCode data;

    public SmsCode getData() {
        return data;
    }
}
