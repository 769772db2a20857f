package com.dravadex.yunduoketang.view.activity.cc;

/**
 * The school's CC on-demand account, set by CommonUtil.initCCConfig before a CC video is played or
 * downloaded.
 */
public class ConfigUtil {
    public static String USERID;
    public static String API_KEY;
}
