/*
 * Int codes 1000 to 1004 for the login, register and password flows; @IntDef makes lint reject
 * other ints where this annotation is applied.
 */
package com.dravadex.yunduoketang.view.typeEnum;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description : 登陆注册类型
 */
@IntDef({LoginNewType.LOGIN, LoginNewType.REGISTER, LoginNewType.PWD_SET, LoginNewType.PWD_NEW_SET, LoginNewType.PWD_FORGOT})
@Retention(RetentionPolicy.SOURCE)
public @interface LoginNewType {
    int LOGIN = 1000;
    int REGISTER = 1001;
    int PWD_FORGOT = 1002;
    int PWD_NEW_SET = 1003;
    int PWD_SET = 1004;
}
