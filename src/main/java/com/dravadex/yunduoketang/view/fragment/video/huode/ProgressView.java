/*
 * Draws a thin recording bar in three layers: a translucent backdrop, a fill to the current
 * duration scaled by maxDuration, and a white mark at minTime. setData registers postInvalidate on
 * the ProgressObject, so each setDuration schedules a redraw even off the UI thread, while
 * setMaxDuration and setMinTime redraw directly.
 */
package com.dravadex.yunduoketang.view.fragment.video.huode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar of the GIF recording: filled to duration / maxDuration, with a mark at the shortest
 * length that can be saved; the fill turns green once that length is reached.
 */
public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 1 and setMaxDuration keeps it at least 1, so the divisions in onDraw never divide
     * by zero.
     */
    private int maxDuration = 1;
    private int minTime;
    private ProgressObject data;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = Math.max(1, maxDuration);
        invalidate();
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
        invalidate();
    }

    public void setData(ProgressObject data) {
        this.data = data;
        // This replaces any earlier listener of the object, so one ProgressObject drives one view
        // at a time.
        data.setOnChange(this::postInvalidate);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height from the parent, the bar takes 4 dip.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : MultiUtils.dipToPx(getContext(), 4);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        paint.setColor(0x66000000);
        canvas.drawRect(0, 0, width, height, paint);
        // Clamped to maxDuration so the fill never passes the right edge: 12000 of 10000 draws as
        // full.
        int duration = data == null ? 0 : Math.min(data.getDuration(), maxDuration);
        paint.setColor(duration >= minTime ? Color.GREEN : Color.YELLOW);
        // Width 400, duration 2500 and maxDuration 10000 give a fill 100 px wide.
        canvas.drawRect(0, 0, (float) width * duration / maxDuration, height, paint);
        paint.setColor(Color.WHITE);
        float mark = (float) width * minTime / maxDuration;
        // The mark is 4 px wide, centred on minTime's share of the width.
        canvas.drawRect(mark - 2, 0, mark + 2, height, paint);
    }
}
