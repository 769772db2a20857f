/*
 * Reserves space below each item and paints the divider across the list's width, inside the list's
 * horizontal padding. It is further inset by margins that are asked for per position, so they can
 * vary by item. The Builder's default margin provider returns zero on both sides.
 */
package com.dravadex.yunduoketang.view.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal line under each item of a vertical list, inset from the left and right by fixed
 * margins or by a MarginProvider.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {
    private final MarginProvider mMarginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        mMarginProvider = builder.mMarginProvider;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        // Only the bottom offset is set, so the gap sits under the item and is as tall as the
        // line.
        outRect.set(0, 0, 0, size);
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child, int size) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The line starts just below the child's bottom margin and follows its vertical
        // translation, so it moves with animating items. Bottom 200, margin 8, translation 0 and
        // size 2 give y from 208 to 210.
        int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
        // With width 1080, padding 16 on each side and margins 20 and 0, the line runs from x 36
        // to x 1064.
        return new Rect(parent.getPaddingLeft() + mMarginProvider.dividerLeftMargin(position, parent), top,
                parent.getWidth() - parent.getPaddingRight() - mMarginProvider.dividerRightMargin(position, parent), top + size);
    }

    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private MarginProvider mMarginProvider = new MarginProvider() {
            @Override
            public int dividerLeftMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int dividerRightMargin(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        /**
         * Insets in pixels from the left and right.
         */
        public Builder margin(int leftMargin, int rightMargin) {
            // The fixed values are wrapped in a provider. This replaces any provider set earlier,
            // and a later marginProvider call replaces it in turn.
            return marginProvider(new MarginProvider() {
                @Override
                public int dividerLeftMargin(int position, RecyclerView parent) {
                    return leftMargin;
                }

                @Override
                public int dividerRightMargin(int position, RecyclerView parent) {
                    return rightMargin;
                }
            });
        }

        public Builder marginProvider(MarginProvider provider) {
            mMarginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
