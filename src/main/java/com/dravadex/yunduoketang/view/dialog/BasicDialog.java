/*
 * Base dialog that fills the screen with a translucent, title-less theme and, once created, styles
 * the status and navigation bars through ImmersionBar to suit the app's current theme mode.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

public class BasicDialog extends Dialog {
    Activity activity;
    ImmersionBar mImmersionBar;

    public BasicDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        // The context must be an Activity, because ImmersionBar.with is given one; any other
        // Context throws ClassCastException here.
        activity = (Activity) context;
    }

    public void virtualStatusBar() {
        int mainMode = ModeController.queryMainMode();
        mImmersionBar = ImmersionBar.with(activity, this);
        ThemeModeEnum typeEnum = ThemeModeEnum.getTypeEnumByCode(mainMode);
        mImmersionBar.reset().init();
        // Dark status-bar font is used only when the theme colour name contains "Two"; the
        // navigation bar gets the same colour either way.
        if (typeEnum.getThemeColor().contains("Two")) {
            mImmersionBar.statusBarDarkFont(true).navigationBarColorInt(CommonUtil.getColor(R.color.navigation_bottom_color)).init();
        } else {
            mImmersionBar.statusBarDarkFont(false).navigationBarColorInt(CommonUtil.getColor(R.color.navigation_bottom_color)).init();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        virtualStatusBar();
    }
}
