package com.gensee.rtdemo.gsview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's no-swipe pager, which can also jump to a page and later go back to where it was.
 */
public class NoScrollViewPager extends com.dravadex.yunduoketang.view.widget.NoScrollViewPager {
    private int prePostion;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Remembers the page shown now, then shows the given one.
     */
    public void setCurrentPostion(int postion) {
        prePostion = getCurrentItem();
        setCurrentItem(postion, false);
    }

    public void backPrePostion() {
        setCurrentItem(prePostion, false);
    }
}
