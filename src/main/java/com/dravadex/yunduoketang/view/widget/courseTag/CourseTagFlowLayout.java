/*
 * setAdapter registers the layout as the adapter's listener, so setSelectedList or
 * notifyDataChanged on the adapter calls onChanged. onChanged rebuilds every tag and resets the
 * selection to the adapter's pre-checked positions. Each adapter view is wrapped in a TagView that
 * is added as a child, and a click on the wrapper runs doSelect before the listener. mSelectedView
 * holds the selected positions, which equal child indices since one wrapper is added per item, in
 * order.
 */
package com.dravadex.yunduoketang.view.widget.courseTag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhy.view.flowlayout.TagView;

import java.util.HashSet;
import java.util.Set;

/**
 * A flow of selectable tags from a CourseTagAdapter. A tap toggles the tag (up to maxSelectCount
 * selected, a count of 1 moving the selection) and is reported to the listener; the tag's view
 * shows the selection through its checked and selected states.
 */
public class CourseTagFlowLayout extends CourseFlowLayout implements CourseTagAdapter.OnDataChangedListener {
    private CourseTagAdapter mTagAdapter;
    /**
     * -1, like any value of 0 or less, means no limit.
     */
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public CourseTagFlowLayout(Context context) {
        super(context);
    }

    public CourseTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public CourseTagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setAdapter(CourseTagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        // Cleared so only the adapter's pre-checked positions count as selected.
        mSelectedView.clear();
        changeAdapter();
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            TagView wrapper = new TagView(getContext());
            // The tag view takes its drawable states from the wrapper, so it shows the wrapper's
            // checked and selected states.
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams tagParams = tagView.getLayoutParams();
            // A tag with margin params keeps its margins on the wrapper, one with other params
            // gets 5dp on every side, and one with none gets wrap_content and no margin.
            MarginLayoutParams params = tagParams instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) tagParams)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (tagParams != null) {
                // Inside the wrapper the tag keeps its own width and height.
                tagView.setLayoutParams(new FrameLayout.LayoutParams(tagParams.width, tagParams.height));
                if (!(tagParams instanceof MarginLayoutParams)) {
                    int margin = (int) (5 * getResources().getDisplayMetrics().density);
                    params.setMargins(margin, margin, margin, margin);
                }
            }
            wrapper.addView(tagView);
            addView(wrapper, params);
            if (preChecked.contains(i)) {
                // Pre-checked tags are checked with the adapter's onSelected hook, and their
                // positions join the selection after the loop.
                setChildChecked(i, wrapper, true);
            }
            final int position = i;
            // A click that doSelect refuses is still reported to the listener.
            wrapper.setOnClickListener(view -> {
                doSelect(wrapper, position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(wrapper, position, this);
                }
            });
        }
        mSelectedView.addAll(preChecked);
    }

    private void setChildChecked(int position, TagView view, boolean checked) {
        view.setChecked(checked);
        // Both states are set, so selectors keyed on either one react.
        view.setSelected(checked);
        if (checked) {
            mTagAdapter.onSelected(position, view.getTagView());
        } else {
            mTagAdapter.unSelected(position, view.getTagView());
        }
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            // With a limit of 1 a new pick moves the selection: if tag 2 is selected, tapping tag
            // 5 unchecks 2 and checks 5.
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Integer preIndex = mSelectedView.iterator().next();
                setChildChecked(preIndex, (TagView) getChildAt(preIndex), false);
                mSelectedView.remove(preIndex);
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            setChildChecked(position, child, true);
            mSelectedView.add(position);
        } else {
            setChildChecked(position, child, false);
            mSelectedView.remove(position);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, CourseFlowLayout parent);
    }
}
