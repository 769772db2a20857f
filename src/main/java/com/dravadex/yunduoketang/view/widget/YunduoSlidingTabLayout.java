/*
 * Keeps the wanted widths in an array and applies them each time the tab bar is rebuilt, sizing
 * the parent of each tab's title view.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * A sliding tab bar whose first three tabs can each be given their own width in pixels.
 */
public class YunduoSlidingTabLayout extends SlidingTabLayout {
    /**
     * A width of 0 or less leaves that tab at the library's size.
     */
    private final int[] mTabWidths = new int[3];

    public YunduoSlidingTabLayout(Context context) {
        super(context);
    }

    public YunduoSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect only at the next notifyDataSetChanged, so that call must follow.
     */
    public void setmTabWidthItem0(int width) {
        mTabWidths[0] = width;
    }

    public void setmTabWidthItem1(int width) {
        mTabWidths[1] = width;
    }

    public void setmTabWidthItem2(int width) {
        mTabWidths[2] = width;
    }

    @Override
    public void notifyDataSetChanged() {
        // The library rebuilds the tabs here, so the widths are set again after every rebuild.
        super.notifyDataSetChanged();
        for (int i = 0; i < mTabWidths.length && i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            if (mTabWidths[i] <= 0 || title == null) continue;
            View tab = (View) title.getParent();
            ViewGroup.LayoutParams params = tab.getLayoutParams();
            params.width = mTabWidths[i];
            tab.setLayoutParams(params);
        }
    }
}
