/*
 * Bottom tab bar entry whose two icon resource ids are resolved once, in the constructor, from an
 * image base name.
 */
package com.dravadex.yunduoketang.view.bean;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.util.ResourcesUtils;

/**
 * 底部tab实体
 */

public class BottomTabEntity implements CustomTabEntity {


    /**
     * Public and mutable both directly and through setTitle, and getTabTitle returns the current
     * value.
     */
    public String title;
    private int selectedIcon;
    private int unSelectedIcon;


    /**
     * Icons are fixed here, so changing the title later never changes them.
     */
    public BottomTabEntity(String title, String imgName, boolean isShowMsg) {
        this.title = title;
        this.selectedIcon = getSelectedRes(imgName, isShowMsg);
        this.unSelectedIcon = getUnSelectedRes(imgName, isShowMsg);
    }

    private int getSelectedRes(String imgName, boolean isShowMsg) {
        // With imgName "home", isShowMsg true gives "home_5_selected" and false gives
        // "home_selected". The name is looked up as a mipmap through the application context.
        String selectRes = isShowMsg ? String.format("%s_5_selected", imgName) : String.format("%s_selected", imgName);
        return ResourcesUtils.getMipmapId(YunApplation.context, selectRes);
    }

    private int getUnSelectedRes(String imgName, boolean isShowMsg) {
        String selectRes = isShowMsg ? String.format("%s_5_unselected", imgName) : String.format("%s_unselected", imgName);
        return ResourcesUtils.getMipmapId(YunApplation.context, selectRes);
    }


    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
