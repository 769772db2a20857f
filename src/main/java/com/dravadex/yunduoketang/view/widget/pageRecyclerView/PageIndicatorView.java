/*
 * PageRecyclerView calls initIndicator when its adapter is set and setSelectedPage when a new page
 * settles. Each setSelectedPage gives every dot a new oval drawable in either the highlight or the
 * plain colour.
 */
package com.dravadex.yunduoketang.view.widget.pageRecyclerView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page, with the current page's dot highlighted.
 */
public class PageIndicatorView extends LinearLayout {
    /**
     * Pixel defaults; size and margin reach only the dots built by the next initIndicator.
     */
    private int mDotSize = 15;
    private int mDotMargin = 10;
    private int mSelectedPage;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Dot diameter in pixels.
     */
    public void setDotSize(int dotSize) {
        mDotSize = dotSize;
    }

    void setDotMargin(int dotMargin) {
        mDotMargin = dotMargin;
    }

    void initIndicator(int pageCount) {
        removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(mDotSize, mDotSize);
            params.setMargins(mDotMargin, mDotMargin, mDotMargin, mDotMargin);
            addView(dot, params);
        }
        // One page or none needs no indicator, so the row is hidden.
        setVisibility(pageCount > 1 ? VISIBLE : GONE);
        // Keeps the earlier page when it still exists, else takes the last one. Page 4 with 3
        // pages becomes 2, and no pages gives 0.
        setSelectedPage(Math.min(mSelectedPage, Math.max(pageCount - 1, 0)));
    }

    void setSelectedPage(int page) {
        mSelectedPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // A page number with no dot highlights nothing.
            circle.setColor(i == page ? 0xff00b7ee : 0xffdddddd);
            getChildAt(i).setBackground(circle);
        }
    }
}
