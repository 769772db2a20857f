/*
 * Builds, in code, a bottom-aligned dialog with a cancel/confirm bar over a NumberPicker. The
 * picker shows the given strings, and its value is an index into them. The constructor clamps the
 * starting index. Confirm dismisses the dialog, then reads the wheel's index and hands it and the
 * matching string to the OnItemPickListener.
 */
package com.dravadex.yunduoketang.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

/**
 * A bottom sheet that picks one string of a list: 取消 closes it, 确定 closes it and reports the
 * picked index and item.
 */
public class CustomPicker extends Dialog {
    /**
     * The indices reported on confirm are positions in this list.
     */
    private final List<String> mItems;
    private final NumberPicker mWheel;
    private final TextView mCancel;
    private final TextView mSubmit;
    private OnItemPickListener<String> mListener;

    public CustomPicker(Activity activity, List<String> items, int selectedIndex) {
        super(activity);
        mItems = items;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        // 12 dp converted to pixels, truncated.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        mCancel = new TextView(activity);
        mCancel.setText("取消");
        mCancel.setPadding(padding, padding, padding, padding);
        mSubmit = new TextView(activity);
        mSubmit.setText("确定");
        mSubmit.setPadding(padding, padding, padding, padding);
        mSubmit.setGravity(Gravity.END);
        bar.addView(mCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mSubmit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        mWheel = new NumberPicker(activity);
        // Blocks focus on the wheel's inner text field, so the value cannot be typed and no
        // keyboard opens.
        mWheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // An empty list leaves the wheel with no values, and confirm then reports nothing.
        if (!items.isEmpty()) {
            mWheel.setDisplayedValues(items.toArray(new String[0]));
            mWheel.setMinValue(0);
            mWheel.setMaxValue(items.size() - 1);
            // Clamps the starting index into range: 7 with 5 items starts at 4, and -1 starts at
            // 0.
            mWheel.setValue(Math.max(0, Math.min(selectedIndex, items.size() - 1)));
        }
        // No wrap-around, so the last item does not roll over to the first.
        mWheel.setWrapSelectorWheel(false);
        root.addView(mWheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and content height, pinned to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mCancel.setOnClickListener(view -> dismiss());
        mSubmit.setOnClickListener(view -> {
            dismiss();
            // Dismisses first and reports after. Nothing is reported when there is no listener or
            // no items.
            if (mListener != null && !mItems.isEmpty()) {
                int index = mWheel.getValue();
                mListener.onItemPicked(index, mItems.get(index));
            }
        });
    }

    public void setOnItemPickListener(OnItemPickListener<String> listener) {
        mListener = listener;
    }

    public void setSubmitTextColor(int color) {
        mSubmit.setTextColor(color);
    }

    public void setCancelTextColor(int color) {
        mCancel.setTextColor(color);
    }
}
