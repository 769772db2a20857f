// Stand-in for LQRRecyclerView (com.lqr.recyclerview): a RecyclerView on a one-column vertical grid, with a scroll callback and a move to a position.
package com.lqr.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LQRRecyclerView extends RecyclerView {

    public LQRRecyclerView(Context context) {
        this(context, null);
    }

    public LQRRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 1));
    }

    public void setOnScrollListenerExtension(final OnScrollListenerExtension listener) {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                listener.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                listener.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /** Scrolls so that the item at this position is at the top. */
    public void moveToPosition(int position) {
        ((GridLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    public interface OnScrollListenerExtension {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }
}
