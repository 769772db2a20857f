/*
 * The result of the profile-completeness check: a message plus whether the profile must be
 * completed first, the hint text, and a code for the follow-up.
 */
package com.dravadex.yunduoketang.view.bean;

/**
 * 学习或购买前检查资料是否需要完善
 */
public class PerfectUserInfoBean {
    String msg;
    DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        boolean isPerfect; // 为真时需要先完善资料
        String perfectInfo; // 提示文字
        /**
         * Arrives as a string, so compare it with "0", "1" or "2" rather than with ints.
         */
        String perfectType; // 0 去修改资料，1 只提示，2 去设置

        public boolean isIsPerfect() {
            return isPerfect;
        }

        public String getPerfectInfo() {
            return perfectInfo;
        }

        public String getPerfectType() {
            return perfectType;
        }
    }
}
