package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that the finger cannot swipe: pages change only through code, the tabs or bottom
 * bar, without the scroll animation.
 */
public class NoScrollViewPager extends ViewPager {
    private int mPrePosition;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Jumps to the page without animation and remembers the page it leaves.
     */
    public void setCurrentPostion(int position) {
        mPrePosition = getCurrentItem();
        setCurrentItem(position, false);
    }

    public int getmCurrentPosition() {
        return getCurrentItem();
    }

    /**
     * Returns to the page shown before the last setCurrentPostion.
     */
    public void backPrePostion() {
        setCurrentItem(mPrePosition, false);
    }
}
