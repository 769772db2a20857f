/*
 * onMeasure and onLayout walk the children with the same wrap rule. Measuring finds the size of
 * the allowed lines, and layout places each child, hides the rest and records mMaxIndex, so
 * getMaxIndex means something only after a layout pass. The layout-params overrides give every
 * child MarginLayoutParams, which both passes cast to, and GONE children take no space.
 */
package com.dravadex.yunduoketang.view.widget.courseTag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right in lines, at most maxLine lines; the children that do not
 * fit are not shown, and getMaxIndex tells the last one shown.
 */
public class CourseFlowLayout extends ViewGroup {
    /**
     * No line limit by default.
     */
    private int mMaxLine = Integer.MAX_VALUE;
    /**
     * -1 until a layout runs, and after a layout that shows no child.
     */
    private int mMaxIndex = -1;

    public CourseFlowLayout(Context context) {
        super(context);
    }

    public CourseFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int maxLine) {
        mMaxLine = maxLine;
    }

    public int getMaxLine() {
        return mMaxLine;
    }

    /**
     * Index of the last child that the current layout shows.
     */
    public int getMaxIndex() {
        return mMaxIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available for a line, inside the padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An unspecified width gives no limit, so every child stays on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lines = 1;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            if (bounded && lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                // At the line limit measuring stops, so later children add no width or height.
                if (lines == mMaxLine) break;
                lines++;
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last line, which the wrap branch never counted, and the vertical padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize honours an exact or at-most spec from the parent.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lines = 1;
        int lineHeight = 0;
        mMaxIndex = -1;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // Same rule as onMeasure, with x starting at the left padding; once a child overflows
            // the last allowed line, full stays true for the rest.
            if (!full && x > getPaddingLeft() && x + childWidth > maxRight) {
                if (lines == mMaxLine) {
                    full = true;
                } else {
                    lines++;
                    x = getPaddingLeft();
                    y += lineHeight;
                    lineHeight = 0;
                }
            }
            if (full) {
                // A zero-size box at the corner hides the child without removing it; a later child
                // that would have fit is hidden too.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = x + params.leftMargin;
            int top = y + params.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            // The child index, which counts GONE children, so it can be used with getChildAt.
            mMaxIndex = i;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for other params makes ViewGroup convert them through
        // generateLayoutParams(LayoutParams) when a child is added.
        return p instanceof MarginLayoutParams;
    }
}
