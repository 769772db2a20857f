/*
 * Draws a grey full ring, then a coloured arc that starts at twelve o'clock and sweeps mAngle
 * degrees clockwise, then the current state's drawable inset by a quarter of the side. changeState
 * swaps the icon and snaps the arc for the completed and normal states. initStateWtihProgress sets
 * both the icon and a clamped angle, for example 180 for a download that is half done.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dravadex.yunduoketang.view.typeEnum.DownloadState;

/**
 * The round download button of a lesson: a ring filled clockwise by the progress angle (0 to
 * 360) with the icon of the download state in the middle.
 */
public class DownProgressView extends View {
    private final Paint mSecondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingRect = new RectF();
    /**
     * Never null, because both setters replace null with NORMAL, and onDraw reads its resource id.
     */
    private DownloadState mState = DownloadState.NORMAL;
    private double mAngle;

    public DownProgressView(Context context) {
        this(context, null);
    }

    public DownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = 2 * getResources().getDisplayMetrics().density;
        mSecondPaint.setStyle(Paint.Style.STROKE);
        mSecondPaint.setStrokeWidth(strokeWidth);
        mSecondPaint.setColor(0xffe5e5e5);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setColor(0xff00b7ee);
    }

    /**
     * Colour of the unfilled part of the ring.
     */
    public void setmSecondColor(int color) {
        mSecondPaint.setColor(color);
        invalidate();
    }

    /**
     * Shows the state's icon; a completed download fills the ring and a reset one empties it.
     */
    public void changeState(DownloadState state) {
        mState = state == null ? DownloadState.NORMAL : state;
        // Any other state keeps the current angle.
        if (mState == DownloadState.COMPLETED) {
            mAngle = 360;
        } else if (mState == DownloadState.NORMAL) {
            mAngle = 0;
        }
        invalidate();
    }

    public void initStateWtihProgress(DownloadState state, double angle) {
        mAngle = Math.max(0, Math.min(angle, 360));
        mState = state == null ? DownloadState.NORMAL : state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the stroke, which is centred on the rect edge,
        // inside the view.
        float inset = mSecondPaint.getStrokeWidth();
        // Uses the shorter side so the ring stays round in a non-square view, anchored at the
        // top-left.
        float size = Math.min(getWidth(), getHeight());
        mRingRect.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(mRingRect, 0, 360, false, mSecondPaint);
        // A start of -90 puts the arc's beginning at the top, and a positive sweep runs clockwise.
        canvas.drawArc(mRingRect, -90, (float) mAngle, false, mProgressPaint);
        Drawable icon = ContextCompat.getDrawable(getContext(), mState.getResid());
        if (icon != null) {
            // The icon takes the middle half: a 48 px view places it from 12 to 36.
            int iconInset = (int) (size / 4);
            icon.setBounds(iconInset, iconInset, (int) size - iconInset, (int) size - iconInset);
            icon.draw(canvas);
        }
    }
}
