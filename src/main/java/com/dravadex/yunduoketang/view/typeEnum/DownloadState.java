/*
 * Download states, each pairing a lookup name, an icon resource and a display label.
 * getTypeEnumByName matches names ignoring case and falls back to NORMAL for an unknown or null
 * name, so it never returns null.
 */
package com.dravadex.yunduoketang.view.typeEnum;

import com.dravadex.yunduoketang.R;

public enum DownloadState {

    /**
     * 状态标记
     */
    NORMAL("normal", R.mipmap.download_normal, "正常"),

    DOWNLOGING("download_downloging", R.mipmap.download_normal, "下载中"),

    WAITING("downloada_waiting", R.mipmap.wait_icon, "等待中"),

    PAUSEING("downloada_pauseing", R.mipmap.suspend_icon, "已暂停"),

    COMPLETED("completed", R.mipmap.download_normal, "已完成"),


    /**
     * ERROR reuses the "已暂停" label of PAUSEING, so a failed download reads as paused but shows a
     * different icon.
     */
    ERROR("error", R.mipmap.download_pauseing, "已暂停"),

    ;
    private int resid;
    private String name;
    private String desc;

    DownloadState(String name, int resid, String desc) {
        this.resid = resid;
        this.name = name;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public int getResid() {
        return resid;
    }

    /**
     * 依据名称获取状态的enum对象
     *
     * @param name
     * @return
     */
    public static DownloadState getTypeEnumByName(String name) {

        for (DownloadState e : DownloadState.values()) {
            if (e.getName().equalsIgnoreCase(name)) {
                return e;
            }
        }
        return NORMAL;
    }
}
