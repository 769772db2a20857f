/*
 * Adjusts the filter panel and filter button of the course pages to fit the current home-page
 * mode. Both methods return quietly when given a null view.
 */
package com.dravadex.yunduoketang.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.dravadex.yunduoketang.R;

/**
 * 课程、课程包页面按首页模式调整顶部栏
 */
public class FragmentSettingUtils {

    /**
     * 筛选面板距顶部的距离（顶部栏之下），单位 dp
     */
    public static void setMSortLayout(int topDp, FrameLayout sortLayout) {
        if (sortLayout == null) {
            return;
        }
        ViewGroup.LayoutParams params = sortLayout.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = CommonUtil.dip2px(sortLayout.getContext(), topDp);
            // Setting the params again makes the new margin take effect in the next layout.
            sortLayout.setLayoutParams(params);
        }
    }

    /**
     * 第四、五套模式搜索框右边的筛选按钮图标，第四套着主题色
     */
    public static void initSetBoxDrawbble(int mode, CheckBox sortBox) {
        if (sortBox == null) {
            return;
        }
        Drawable drawable = CommonUtil.getDrawable(R.mipmap.nav_screen_btn);
        // Mode 4 gets a blue tint. Every other mode keeps the icon's original colors.
        if (mode == 4) {
            drawable = DrawableUtils.tintDrawable(drawable, ColorStateList.valueOf(CommonUtil.getColor(R.color.blue)));
        }
        // Clearing the button drawable removes the check-box mark, so only the icon, set as the
        // background, is shown.
        sortBox.setButtonDrawable(null);
        sortBox.setBackground(drawable);
    }
}
