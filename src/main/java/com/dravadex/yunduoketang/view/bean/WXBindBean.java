/*
 * Account-binding state: the app id, whether the school has binding turned on, whether this user
 * is bound and under which nickname, plus the authorization code once obtained.
 */
package com.dravadex.yunduoketang.view.bean;

/**
 * 微信绑定：openSwitch 学校是否开通，binding 是否已绑定，wxCode 授权后得到的 code
 */
public class WXBindBean {
    String appId;
    boolean openSwitch;
    boolean binding;
    String userNickname;
    String wxCode;

    public String getAppId() {
        return appId;
    }

    public boolean isOpenSwitch() {
        return openSwitch;
    }

    public boolean isBinding() {
        return binding;
    }

    /**
     * Only binding, userNickname and wxCode are writable; appId and openSwitch come only from
     * parsing.
     */
    public void setBinding(boolean binding) {
        this.binding = binding;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
