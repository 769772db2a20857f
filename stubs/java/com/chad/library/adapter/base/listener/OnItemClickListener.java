// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.listener): touch listener that reports taps on a BaseQuickAdapter's items.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Only single taps are handled. The library's listener base also handles long presses and shows a
 * pressed state.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
                        return false;
                    }
                    BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                    int position = recyclerView.getChildAdapterPosition(child) - adapter.getHeaderLayoutCount();
                    if (position < 0 || position >= adapter.getData().size()) {
                        return false;
                    }
                    if (onChildClickView(recyclerView, recyclerView.getChildViewHolder(child), e)) {
                        return false; // that view's own click reports it, as a child click
                    }
                    onSimpleItemClick(adapter, child, position);
                    return true;
                }
            });
        }
        gestureDetector.onTouchEvent(event);
        return false;
    }

    private static boolean onChildClickView(RecyclerView recyclerView, RecyclerView.ViewHolder holder, MotionEvent e) {
        if (!(holder instanceof BaseViewHolder)) {
            return false;
        }
        int[] list = new int[2];
        int[] view = new int[2];
        recyclerView.getLocationOnScreen(list);
        for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View child = holder.itemView.findViewById(id);
            if (child != null && child.isShown()) {
                child.getLocationOnScreen(view);
                float x = list[0] + e.getX() - view[0];
                float y = list[1] + e.getY() - view[1];
                if (x >= 0 && x < child.getWidth() && y >= 0 && y < child.getHeight()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
