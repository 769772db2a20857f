/*
 * Each addBarrage makes a single-line TextView rendered from HTML, sets it on the next row through
 * its top margin, and animates its translationX from the overlay's width to minus the text's
 * measured width at constant speed. Running animators are kept in a list so clear can cancel them
 * all; each animator's end listener removes its own entry and its view. The start width comes from
 * changeParams once called, otherwise from the current layout width.
 */
package com.gensee.rtdemo.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay that flies each added barrage from the right edge to the left on one of a few rows,
 * taking the rows in turn. Hidden barrages are not queued: while hidden, added ones are dropped.
 */
public class BarrageView extends RelativeLayout {
    /**
     * Rows are taken in turn from 0 to 3, then back to 0.
     */
    private static final int ROW_COUNT = 4;
    /**
     * In milliseconds; every barrage takes this long whatever its length, so longer texts move
     * faster.
     */
    private static final long FLY_TIME = 8000;

    private final List<ObjectAnimator> running = new ArrayList<>();
    private boolean isShow = true;
    private int nextRow;
    /**
     * Zero until changeParams runs; addBarrage then falls back to getWidth, which is also zero
     * before the first layout, so the text would start at the left edge.
     */
    private int viewWidth;

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBarrage(Barrage barrage) {
        if (!isShow || barrage == null) {
            return;
        }
        final TextView textView = new TextView(getContext());
        textView.setText(Html.fromHtml(barrage.getContent()));
        textView.setTextColor(Color.WHITE);
        textView.setShadowLayer(2, 1, 1, Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setSingleLine(true);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        // Example: 28dp at density 2 is 56 px, so row 2 gets a top margin of 56 * 2 + 14 = 126 px.
        params.topMargin = rowHeight * nextRow + rowHeight / 4;
        nextRow = (nextRow + 1) % ROW_COUNT;
        addView(textView, params);

        int width = viewWidth > 0 ? viewWidth : getWidth();
        // An unspecified measure gives the text's full single-line width, so the end value moves
        // the text wholly past the left edge.
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_X,
                width, -textView.getMeasuredWidth());
        animator.setDuration(FLY_TIME);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs when an animator is cancelled, so this cleanup runs
                // during clear as well.
                running.remove(animator);
                removeView(textView);
            }
        });
        running.add(animator);
        animator.start();
    }

    /**
     * Sizes the overlay to the video area it covers.
     */
    public void changeParams(int width, int height) {
        viewWidth = width;
        ViewGroup.LayoutParams params = getLayoutParams();
        // With no layout params yet, only the width is stored and the size stays as the layout
        // gave it.
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * false hides the overlay and drops the barrages on screen.
     */
    public void setIsShow(boolean show) {
        isShow = show;
        setVisibility(show ? VISIBLE : GONE);
        if (!show) {
            clear();
        }
    }

    public void destroy() {
        clear();
    }

    private void clear() {
        // Loops over a copy because cancel fires onAnimationEnd, which removes entries from
        // running; looping over running itself would throw ConcurrentModificationException.
        for (ObjectAnimator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        removeAllViews();
    }
}
