package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's ViewPager, paired with YunduoSlidingTabLayout on the question-bank pages.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
