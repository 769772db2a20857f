/*
 * Decides for each adapter position whether a divider exists, reserves space for it in
 * getItemOffsets and paints it in onDraw. Subclasses choose the side through setItemOffsets and
 * the rectangle through getDividerBound. Both passes use the same hasDivider check and the same
 * size rule, so the reserved gap and the painted line agree. The generic Builder carries the
 * colour, width, providers and last-item flag into the constructor.
 */
package com.dravadex.yunduoketang.view.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line between the items of a list. Its paint (colour and width) and whether it shows under a
 * given item can come from providers, usually the adapter; by default it is a 1-pixel grey line
 * under every item but the last.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    private final PaintProvider mPaintProvider;
    private final VisibilityProvider mVisibilityProvider;
    private final boolean mShowLastDivider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        // A supplied paint provider wins, and the builder's colour and size are then ignored.
        // Otherwise one Paint is built from them and returned for every position.
        if (builder.mPaintProvider != null) {
            mPaintProvider = builder.mPaintProvider;
        } else {
            Paint paint = new Paint();
            paint.setColor(builder.mColor);
            paint.setStrokeWidth(builder.mSize);
            mPaintProvider = (position, parent) -> paint;
        }
        // With no visibility provider, no divider is hidden.
        mVisibilityProvider = builder.mVisibilityProvider != null ? builder.mVisibilityProvider : (position, parent) -> false;
        mShowLastDivider = builder.mShowLastDivider;
    }

    private boolean hasDivider(int position, RecyclerView parent) {
        // Views with no known adapter position get neither space nor a line.
        if (position == RecyclerView.NO_POSITION) return false;
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, no item counts as last. With 5 items, position 4 gets a divider only if
        // showLastDivider was called. Positions 0 to 3 get one unless the visibility provider
        // hides them.
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        return (mShowLastDivider || !last) && !mVisibilityProvider.shouldHideDivider(position, parent);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (!hasDivider(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The stroke width is raised to at least 1 and then truncated, so widths 0 and 0.5 reserve
        // 1 pixel and 2.7 reserves 2.
        setItemOffsets(outRect, (int) Math.max(mPaintProvider.dividerPaint(position, parent).getStrokeWidth(), 1));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, so lines are drawn just for items currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) continue;
            Paint paint = mPaintProvider.dividerPaint(position, parent);
            // The size uses the same rule as getItemOffsets, so the rectangle exactly fills the
            // reserved gap.
            Rect bounds = getDividerBound(position, parent, child, (int) Math.max(paint.getStrokeWidth(), 1));
            canvas.drawRect(bounds, paint);
        }
    }

    /**
     * Leaves room of the divider's size beside the item.
     */
    protected abstract void setItemOffsets(Rect outRect, int size);

    /**
     * Where the divider beside the child is drawn.
     */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child, int size);

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    /**
     * Self-typed so that each shared setter returns the subclass builder, letting subclass-only
     * methods chain after the shared ones.
     */
    public static class Builder<T extends Builder<T>> {
        private int mColor = 0xffe5e5e5;
        private int mSize = 1;
        private PaintProvider mPaintProvider;
        private VisibilityProvider mVisibilityProvider;
        private boolean mShowLastDivider;

        protected Builder(Context context) {
        }

        @SuppressWarnings("unchecked")
        public T color(int color) {
            mColor = color;
            return (T) this;
        }

        /**
         * Width of the line in pixels.
         */
        @SuppressWarnings("unchecked")
        public T size(int size) {
            mSize = size;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T paintProvider(PaintProvider provider) {
            mPaintProvider = provider;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T showLastDivider() {
            mShowLastDivider = true;
            return (T) this;
        }
    }
}
