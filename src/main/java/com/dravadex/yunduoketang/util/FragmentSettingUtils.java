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
     * 排序按钮区域的宽度，单位 dp
     */
    public static void setMSortLayout(int widthDp, FrameLayout sortLayout) {
        if (sortLayout == null) {
            return;
        }
        ViewGroup.LayoutParams params = sortLayout.getLayoutParams();
        if (params != null) {
            params.width = CommonUtil.dip2px(sortLayout.getContext(), widthDp);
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
        if (mode == 4) {
            drawable = DrawableUtils.tintDrawable(drawable, ColorStateList.valueOf(CommonUtil.getColor(R.color.blue)));
        }
        sortBox.setButtonDrawable(null);
        sortBox.setBackground(drawable);
    }
}
