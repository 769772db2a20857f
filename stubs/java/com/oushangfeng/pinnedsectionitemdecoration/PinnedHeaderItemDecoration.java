// Stand-in for PinnedSectionItemDecoration (com.oushangfeng.pinnedsectionitemdecoration): keeps the section header of the top row pinned
// over a RecyclerView, the next header pushing it up; optionally draws a divider under each row.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int pinnedType;
    private final int dividerId;
    private final boolean enableDivider;
    private RecyclerView.ViewHolder headerHolder;
    private int headerPosition = RecyclerView.NO_POSITION;
    private int boundItemCount = -1;
    private Drawable divider;

    private PinnedHeaderItemDecoration(Builder builder) {
        pinnedType = builder.pinnedType;
        dividerId = builder.dividerId;
        enableDivider = builder.enableDivider;
    }

    private Drawable divider(RecyclerView parent) {
        if (divider == null && enableDivider && dividerId != 0) {
            divider = ContextCompat.getDrawable(parent.getContext(), dividerId);
        }
        return divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable drawable = divider(parent);
        outRect.set(0, 0, 0, drawable == null ? 0 : drawable.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Drawable drawable = divider(parent);
        if (drawable == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            drawable.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int position = first;
        while (position >= 0 && adapter.getItemViewType(position) != pinnedType) {
            position--;
        }
        if (position < 0) {
            return;
        }
        View header = bindHeader(parent, adapter, position);
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition > position && childPosition != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(childPosition) == pinnedType) {
                offset = Math.min(0, child.getTop() - header.getHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        // The pinned header is only drawn on the canvas, so touches on it reach the rows under it;
        // the library's decoration can also report clicks on the pinned header.
        header.draw(canvas);
        canvas.restore();
    }

    @SuppressWarnings("unchecked")
    private View bindHeader(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (headerHolder == null) {
            headerHolder = adapter.createViewHolder(parent, pinnedType);
        }
        if (position != headerPosition || adapter.getItemCount() != boundItemCount || headerHolder.itemView.getWidth() == 0) {
            headerPosition = position;
            boundItemCount = adapter.getItemCount();
            adapter.bindViewHolder(headerHolder, position);
            View view = headerHolder.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return headerHolder.itemView;
    }

    public static class Builder {
        private final int pinnedType;
        private int dividerId;
        private boolean enableDivider;

        /** Rows of this view type are the section headers. */
        public Builder(int pinnedType) {
            this.pinnedType = pinnedType;
        }

        public Builder setDividerId(int dividerId) {
            this.dividerId = dividerId;
            return this;
        }

        public Builder enableDivider(boolean enableDivider) {
            this.enableDivider = enableDivider;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
