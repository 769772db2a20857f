/*
 * Draws a pill-shaped track with a filled pill over it, whose width is the progress share of the
 * view's width. The setters clamp the value and redraw.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal bar of a download's progress, 0 to 100, over a light grey track.
 */
public class CourseDownLoadProgressbar extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;

    public CourseDownLoadProgressbar(Context context) {
        this(context, null);
    }

    public CourseDownLoadProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(0xffe5e5e5);
        mProgressPaint.setColor(0xff00b7ee);
    }

    public void setProgressColor(int color) {
        mProgressPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..100: 130 draws full and -5 draws empty.
        mProgress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives fully round ends.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, mTrackPaint);
        // Width 200 px at progress 35 fills 70 px. Dividing by a float keeps the fraction instead
        // of truncating.
        canvas.drawRoundRect(0, 0, getWidth() * mProgress / 100f, getHeight(), radius, radius, mProgressPaint);
    }
}
