/*
 * Reserves a gap of the divider's width to the right of each item. It paints a rectangle that
 * starts after the child's right margin and horizontal translation, and spans the child's height
 * including its top and bottom margins.
 */
package com.dravadex.yunduoketang.view.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical line to the right of each item of a horizontal list or grid.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        outRect.set(0, 0, size, 0);
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child, int size) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = child.getRight() + params.rightMargin + (int) child.getTranslationX();
        // Right 300, right margin 4, top 10, bottom 110, zero vertical margins and size 1 give x
        // from 304 to 305 and y from 10 to 110.
        return new Rect(left, child.getTop() - params.topMargin, left + size, child.getBottom() + params.bottomMargin);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
