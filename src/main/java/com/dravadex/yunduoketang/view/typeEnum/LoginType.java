/*
 * Int codes 100 to 102 for login kinds, checked by lint through @IntDef at compile time only.
 */
package com.dravadex.yunduoketang.view.typeEnum;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description : 登陆类型
 */
@IntDef({LoginType.NORMAL, LoginType.EXAM, LoginType.OUT_MEMBE})
@Retention(RetentionPolicy.SOURCE)
public @interface LoginType {
    int NORMAL = 100;
    int EXAM = 101;
    int OUT_MEMBE = 102;
}
