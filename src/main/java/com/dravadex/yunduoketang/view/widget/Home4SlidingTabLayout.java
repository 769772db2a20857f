package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The sliding tab bar of the fourth and fifth home templates: on top of the plain tab bar the
 * selected title can get its own size, boldness and background.
 */
public class Home4SlidingTabLayout extends SlidingTabLayout {
    private boolean mCustomSelectTextView;
    private boolean mSelectTextBold;
    private boolean mUnSelectTextBold;
    private float mSelectTextsize;
    private int[] mBackRes;

    public Home4SlidingTabLayout(Context context) {
        super(context);
    }

    public Home4SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns the selected-title styling below on or off.
     */
    public void setCustommSelectTextView(boolean customSelectTextView) {
        mCustomSelectTextView = customSelectTextView;
        updateTitleStyles();
    }

    public void setSelectTextBold(boolean bold) {
        mSelectTextBold = bold;
        updateTitleStyles();
    }

    public void setCustommUnSelectTextViewBold(boolean bold) {
        mUnSelectTextBold = bold;
        updateTitleStyles();
    }

    /**
     * Text size of the selected title in sp; the others keep setTextsize.
     */
    public void setmSelectTextsize(float textsize) {
        mSelectTextsize = textsize;
        updateTitleStyles();
    }

    /**
     * Backgrounds of the titles: index 0 for the selected one, 1 for the others.
     */
    public void setBackRes(int[] backRes) {
        mBackRes = backRes;
        updateTitleStyles();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateTitleStyles();
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        updateTitleStyles();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        updateTitleStyles();
    }

    private void updateTitleStyles() {
        if (!mCustomSelectTextView) return;
        int current = getCurrentTab();
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            if (title == null) continue;
            boolean selected = i == current;
            if (selected && mSelectTextsize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectTextsize);
            } else {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextsize());
            }
            title.getPaint().setFakeBoldText(selected ? mSelectTextBold : mUnSelectTextBold);
            if (mBackRes != null && mBackRes.length > 1) {
                title.setBackgroundResource(selected ? mBackRes[0] : mBackRes[1]);
            }
            title.invalidate();
        }
    }
}
