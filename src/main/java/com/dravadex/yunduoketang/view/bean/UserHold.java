/*
 * One entry of the profile page menu: a name resource, an icon resource, the activity class to
 * open with an optional Bundle of extras, plus display flags. The three-argument constructor sets
 * the core fields and the four-argument one adds the Bundle; the flags are set afterwards through
 * setters.
 */
package com.dravadex.yunduoketang.view.bean;

import android.os.Bundle;

import javax.inject.Inject;

/**
 * "我的"页面中的一个入口：名称、图标、要打开的页面及其参数
 */
public class UserHold {
    private int nameId;
    private int imgId;
    private Class clazz;
    private Bundle bd;
    private String holeName;
    /**
     * Defaults to true, so every entry requires login unless setRequireLogin(false) is called.
     */
    private boolean requireLogin = true;
    private boolean showDivider;
    private boolean showTopSpace;

    @Inject
    public UserHold(int nameId, int imgId, Class clazz) {
        this.nameId = nameId;
        this.imgId = imgId;
        this.clazz = clazz;
    }

    /**
     * Delegates to the three-argument constructor first, so bd is the only extra field it sets;
     * with the shorter constructor, bd stays null.
     */
    public UserHold(int nameId, int imgId, Class clazz, Bundle bd) {
        this(nameId, imgId, clazz);
        this.bd = bd;
    }

    public int getNameId() {
        return nameId;
    }

    public int getImgId() {
        return imgId;
    }

    public Class getClazz() {
        return clazz;
    }

    public Bundle getBd() {
        return bd;
    }

    /**
     * 设置后代替 nameId 的字符串作为显示名称
     */
    public String getHoleName() {
        return holeName;
    }

    public void setHoleName(String holeName) {
        this.holeName = holeName;
    }

    public boolean isRequireLogin() {
        return requireLogin;
    }

    public void setRequireLogin(boolean requireLogin) {
        this.requireLogin = requireLogin;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isShowTopSpace() {
        return showTopSpace;
    }

    public void setShowTopSpace(boolean showTopSpace) {
        this.showTopSpace = showTopSpace;
    }
}
