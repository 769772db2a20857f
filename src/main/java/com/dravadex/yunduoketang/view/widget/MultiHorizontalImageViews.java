/*
 * Fills a horizontal row with at most three square image views loaded by Glide from the given
 * addresses, each with a right margin. Click listeners are always installed, but a tap reaches the
 * item listener only while mCanSetClick is true and a listener is set.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A row of up to three equal square thumbnails; once clicks are enabled a tap reports the
 * thumbnail view and its index.
 */
public class MultiHorizontalImageViews extends LinearLayout {
    private static final int MAX_COUNT = 3;
    private boolean mCanSetClick;
    private OnItemClickListener mListener;

    public MultiHorizontalImageViews(Context context) {
        this(context, null);
    }

    public MultiHorizontalImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCanSetClick(boolean canSetClick) {
        mCanSetClick = canSetClick;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setList(List<String> urls) {
        removeAllViews();
        // The side is a third of the screen width minus 40dp, based on the screen and not this
        // view; for example 1080px at density 3 gives (1080 - 120) / 3 = 320px.
        int size = (getResources().getDisplayMetrics().widthPixels - (int) (40 * getResources().getDisplayMetrics().density)) / MAX_COUNT;
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        // Addresses past the third are ignored; an empty list leaves the row empty.
        for (int i = 0; i < urls.size() && i < MAX_COUNT; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = margin;
            addView(image, params);
            Glide.with(getContext()).load(urls.get(i)).into(image);
            final int index = i;
            // The flag is read at tap time, so setCanSetClick takes effect even after setList.
            image.setOnClickListener(view -> {
                if (mCanSetClick && mListener != null) {
                    mListener.onItemClick(view, index);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }
}
