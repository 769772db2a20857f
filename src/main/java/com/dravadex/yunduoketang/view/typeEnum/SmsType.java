package com.dravadex.yunduoketang.view.typeEnum;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description :短信类型
 */
@StringDef ({SmsType.SMS_REGISTER, SmsType.SMS_FIND})
@Retention (RetentionPolicy.SOURCE)
public @interface SmsType {
    /**
     * 注册短信
     */
    String SMS_REGISTER = "regist";
    /**
     * 找回密码短信
     */
    String SMS_FIND = "findPwd";
}
