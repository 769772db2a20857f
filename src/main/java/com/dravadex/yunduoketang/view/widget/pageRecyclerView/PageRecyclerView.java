/*
 * setPageSize installs a horizontal GridLayoutManager whose span count is the row count, so items
 * fill a column top to bottom and columns run left to right. PageAdapter makes each item one
 * column's share of the view's width, so one view width holds one page. When a scroll stops,
 * onScrollStateChanged slides to the nearest page edge and updates the indicator. setAdapter
 * builds the dots from the page count, so the indicator must be set before the adapter.
 */
package com.dravadex.yunduoketang.view.widget.pageRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A horizontally paged grid: each page holds rows x columns items, a swipe settles on the nearest
 * page, and a PageIndicatorView shows the page.
 */
public class PageRecyclerView extends RecyclerView {
    private int mRows = 1;
    private int mColumns = 1;
    private int mPageMargin;
    private int mCurrentPage;
    private PageIndicatorView mIndicator;

    public PageRecyclerView(Context context) {
        this(context, null);
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * The indicator follows the pages; its dots are spaced by the given margin in pixels.
     */
    public void setIndicator(PageIndicatorView indicator, int dotMargin) {
        mIndicator = indicator;
        indicator.setDotMargin(dotMargin);
    }

    public void setPageSize(int rows, int columns) {
        // Values below 1 become 1, keeping the page-size and item-width divisions away from zero.
        mRows = Math.max(rows, 1);
        mColumns = Math.max(columns, 1);
        setLayoutManager(new GridLayoutManager(getContext(), mRows, HORIZONTAL, false));
    }

    /**
     * Horizontal space in pixels left at each side of an item.
     */
    public void setPageMargin(int pageMargin) {
        mPageMargin = pageMargin;
    }

    private int getPageCount() {
        Adapter adapter = getAdapter();
        int perPage = mRows * mColumns;
        // Rounds up: a 2 by 4 page with 17 items gives (17 + 7) / 8 = 3 pages; no adapter gives 0.
        return adapter == null ? 0 : (adapter.getItemCount() + perPage - 1) / perPage;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // An adapter set before setPageSize still gets a grid, built from the current rows and
        // columns.
        if (getLayoutManager() == null) setPageSize(mRows, mColumns);
        super.setAdapter(adapter);
        // A new adapter starts at page 0 and rebuilds the dots for its page count.
        mCurrentPage = 0;
        if (mIndicator != null) {
            mIndicator.initIndicator(getPageCount());
            if (getPageCount() > 0) mIndicator.setSelectedPage(0);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a finished scroll is settled, and a view not yet laid out has no page width to
        // divide by.
        if (state != SCROLL_STATE_IDLE || getWidth() == 0) return;
        int offset = computeHorizontalScrollOffset();
        // Nearest page, at most the last. Width 1080 and offset 1700 give 1.57, rounded to page 2,
        // so the view scrolls 2160 - 1700 = 460 pixels right.
        int page = Math.min(Math.round(offset / (float) getWidth()), Math.max(getPageCount() - 1, 0));
        int target = page * getWidth() - offset;
        if (target != 0) {
            // This scroll ends in another idle state, where the target is 0 and nothing more
            // moves.
            smoothScrollBy(target, 0);
        }
        // mCurrentPage and the dot change as soon as the target page is chosen, before the slide
        // ends.
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mIndicator != null) mIndicator.setSelectedPage(page);
        }
    }

    /**
     * Binds the items through the callback, each sized to its share of a page.
     */
    public class PageAdapter extends Adapter<ViewHolder> {
        /**
         * The adapter is an inner class, so each instance reads the size, rows, columns and margin
         * of the PageRecyclerView it was made from.
         */
        private final List<?> mDataList;
        private final CallBack mCallBack;

        public PageAdapter(List<?> dataList, CallBack callBack) {
            mDataList = dataList;
            mCallBack = callBack;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder holder = mCallBack.onCreateViewHolder(parent, viewType);
            // Before the first layout the width is 0, so the screen width is used.
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            // Rows share the measured height only when there is more than one row; otherwise items
            // wrap their content.
            int height = getHeight() > 0 && mRows > 1 ? getHeight() / mRows : LayoutParams.WRAP_CONTENT;
            // Item width plus both margins is exactly one column's share. At 1080 wide with 4
            // columns and margin 10, each item is 250 wide and takes 270 with its margins.
            LayoutParams params = new LayoutParams(width / mColumns - 2 * mPageMargin, height);
            params.setMargins(mPageMargin, 0, mPageMargin, 0);
            holder.itemView.setLayoutParams(params);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            mCallBack.onBindViewHolder(holder, position);
            // Listeners are set again on every bind and read the position at click time, so they
            // report where the item is now.
            holder.itemView.setOnClickListener(view -> mCallBack.onItemClickListener(view, holder.getAdapterPosition()));
            holder.itemView.setOnLongClickListener(view -> {
                mCallBack.onItemLongClickListener(view, holder.getAdapterPosition());
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }
    }

    public interface CallBack {
        ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(ViewHolder holder, int position);

        void onItemClickListener(View view, int position);

        void onItemLongClickListener(View view, int position);
    }
}
