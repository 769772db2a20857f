/*
 * Holds compile-time switches and shared keys. The flags, ids and keys are static final constants,
 * so the compiler copies them into callers, and changing one means rebuilding every class that
 * uses it.
 */
package com.dravadex.yunduoketang;

/**
 * 全局常量：构建方式（私有化/开发环境）和页面间传值的键
 */
public class Common {
    /**
     * 私有化版本固定一个网校，不能退出或切换网校
     */
    public static final boolean IS_PRIVATE = false;
    /**
     * 开发环境：登录网校页显示接口地址并提示示例域名
     */
    public static final boolean IS_DEVELOP = false;
    /**
     * 限定的机构id，大于 0 时只允许登录该机构
     */
    public static final long COMPANY_DOMAIN_ID = -1;
    /**
     * 私有化版本固定的网校id，大于 0 时不能切换网校
     */
    public static final long PRIVATE_SCHOOL_ID = -1;
    /**
     * HomeSchoolChangEvent 的 flag：网校已切换，首页重新加载
     */
    public static final int SCHOOL_CHANGED = 1001;

    /**
     * 支付页的参数键
     */
    public static final String PAY_KEY_PACKAGEID = "key_packageid";
    /**
     * These strings must stay distinct from PAY_KEY_PACKAGEID and from each other, so that one
     * key's value cannot overwrite another's.
     */
    public static final String PAY_KEY_STAGEID = "key_stageid";
    public static final String PAY_KEY_MEMBERTYPE = "key_membertype";
    public static final String PAY_KEY_MEMBERID = "key_memberid";
}
