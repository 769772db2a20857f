package com.dravadex.yunduoketang.view.typeEnum;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description :联系我们的方式
 */
@StringDef ({ContactType.PHONE, ContactType.QQ, ContactType.WX, ContactType.WEI_BO })
@Retention (RetentionPolicy.SOURCE)
public @interface ContactType {
    /**
     * 客服电话
     */
    String PHONE = "CONTACT_SERVICE_PHONE";
    /**
     * 微博
     */
    String WEI_BO = "CONTACT_WEIBO";
    /**
     * 微信
     */
    String WX = "CONTACT_WECHAT";
    /**
     * QQ 群号
     */
    String QQ = "CONTACT_QQ";


}
