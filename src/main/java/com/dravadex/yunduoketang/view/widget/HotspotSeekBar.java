/*
 * Draws a horizontal seek bar whose track, buffered part and played part are all scaled to the
 * same inset track, with a thumb at the played position and small marks for hot spots placed by
 * second over a separate video length. Progress arrives from the player through setProgress, or
 * from a drag, which moveTo turns into a value out of mMax. On each touch-down, onTouchEvent first
 * checks hotspotAt; a hit on a mark goes only to the indicator listener and starts no drag.
 * Otherwise mTracking holds the drag open until the finger lifts or the gesture is cancelled, and
 * the released fraction goes to onStopTrackingTouch.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;
import java.util.TreeMap;

/**
 * The player's seek bar: played and buffered parts over a track, a thumb the user drags, and
 * marks for the video's hot spots (second to title); a tap on a mark reports its second.
 */
public class HotspotSeekBar extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSecondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHotspotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius is 6dp. It also insets the track at both ends so the thumb fits, sets the track
     * thickness to a third of itself each side of the centre, and sets the hit distance for
     * hot-spot marks.
     */
    private final float mThumbRadius;
    /**
     * Kept sorted by second, so marks are drawn and hit-tested in ascending order and the earliest
     * of two overlapping marks wins a tap.
     */
    private final TreeMap<Integer, String> mHotspots = new TreeMap<>();
    /**
     * Length in seconds used only to place marks; zero or less hides them and disables their hit
     * test.
     */
    private long mHotspotDuration;
    private boolean mHotspotShown = true;
    private int mProgress;
    private int mMax = 100;
    private int mSecondaryPercent;
    private boolean mTracking;
    private OnSeekBarChangeListener mSeekBarChangeListener;
    private OnIndicatorTouchListener mIndicatorTouchListener;

    public HotspotSeekBar(Context context) {
        this(context, null);
    }

    public HotspotSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = 6 * getResources().getDisplayMetrics().density;
        mTrackPaint.setColor(0x66ffffff);
        mSecondaryPaint.setColor(0x99ffffff);
        mProgressPaint.setColor(0xff00b7ee);
        mHotspotPaint.setColor(0xffffc000);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mSeekBarChangeListener = listener;
    }

    public void setOnIndicatorTouchListener(OnIndicatorTouchListener listener) {
        mIndicatorTouchListener = listener;
    }

    /**
     * Sets the played position out of max, in the same unit (milliseconds for the player).
     */
    public void setProgress(int progress, int max) {
        // Max is raised to at least 1 so the division in onDraw and moveTo never uses zero;
        // progress is then clamped into 0..max, e.g. progress 150 with max 100 is stored as 100.
        mMax = Math.max(max, 1);
        mProgress = Math.max(0, Math.min(progress, mMax));
        if (mSeekBarChangeListener != null) {
            // Reported with fromUser false, so listeners can tell player updates from drags
            // reported by moveTo.
            mSeekBarChangeListener.onProgressChanged(this, mProgress, false);
        }
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * The buffered share in percent.
     */
    public void setSecondaryProgress(int percent) {
        mSecondaryPercent = Math.max(0, Math.min(percent, 100));
        invalidate();
    }

    /**
     * Marks the hot spots, keyed by second, on a video of the given length in seconds.
     */
    public void setHotSpotPosition(TreeMap<Integer, String> hotspots, long durationSeconds) {
        mHotspots.clear();
        mHotspots.putAll(hotspots);
        mHotspotDuration = durationSeconds;
        invalidate();
    }

    public void clearHotSpots() {
        mHotspots.clear();
        invalidate();
    }

    public void setHotspotShown(boolean shown) {
        mHotspotShown = shown;
        invalidate();
    }

    private float trackLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackWidth() {
        // Clamped to at least 1 so the fraction in onTouchEvent never divides by zero when the
        // view is narrower than its padding and thumb.
        return Math.max(getWidth() - getPaddingRight() - mThumbRadius - trackLeft(), 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float half = mThumbRadius / 3;
        float left = trackLeft();
        float width = trackWidth();
        canvas.drawRect(left, centerY - half, left + width, centerY + half, mTrackPaint);
        // The buffered part is drawn over the track and under the played part, so the played
        // colour always shows on top.
        canvas.drawRect(left, centerY - half, left + width * mSecondaryPercent / 100f, centerY + half, mSecondaryPaint);
        // For example, a 500px track with progress 30000 of 60000 puts the thumb centre 250px
        // right of the track start.
        float played = left + width * mProgress / mMax;
        canvas.drawRect(left, centerY - half, played, centerY + half, mProgressPaint);
        if (mHotspotShown && mHotspotDuration > 0) {
            for (Integer second : mHotspots.keySet()) {
                // A mark at second 90 on a 360-second video sits a quarter of the way along the
                // track.
                canvas.drawCircle(left + width * second / mHotspotDuration, centerY, mThumbRadius / 2, mHotspotPaint);
            }
        }
        // The thumb is drawn last so it covers any mark under it.
        canvas.drawCircle(played, centerY, mThumbRadius, mProgressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        // Touch x is turned into a 0..1 share of the track; touches past either end clamp to 0 or
        // 1.
        float fraction = Math.max(0, Math.min((event.getX() - trackLeft()) / trackWidth(), 1));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tap within the thumb radius of a mark reports the mark's second and returns
                // without tracking, so the following move and up events change nothing.
                Integer hotspot = hotspotAt(event.getX());
                if (hotspot != null) {
                    if (mIndicatorTouchListener != null) mIndicatorTouchListener.onIndicatorTouch(hotspot);
                    return true;
                }
                mTracking = true;
                // Stops a scrolling parent from taking over the gesture while the user drags
                // horizontally.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mSeekBarChangeListener != null) mSeekBarChangeListener.onStartTrackingTouch(this);
                moveTo(fraction);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTracking) moveTo(fraction);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTracking) {
                    mTracking = false;
                    moveTo(fraction);
                    // The listener gets the released fraction of the whole length, not mProgress,
                    // so a release at the end sends 1.0.
                    if (mSeekBarChangeListener != null) mSeekBarChangeListener.onStopTrackingTouch(this, fraction);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float fraction) {
        // Truncates toward zero, e.g. a fraction of 0.5 with max 61000 gives 30500.
        mProgress = (int) (fraction * mMax);
        if (mSeekBarChangeListener != null) mSeekBarChangeListener.onProgressChanged(this, mProgress, true);
        invalidate();
    }

    private Integer hotspotAt(float x) {
        if (!mHotspotShown || mHotspotDuration <= 0) return null;
        for (Map.Entry<Integer, String> entry : mHotspots.entrySet()) {
            // Only the x distance is checked, so a tap anywhere in the view's height above or
            // below a mark counts.
            float markX = trackLeft() + trackWidth() * entry.getKey() / mHotspotDuration;
            if (Math.abs(markX - x) <= mThumbRadius) return entry.getKey();
        }
        return null;
    }

    public interface OnSeekBarChangeListener {
        void onStartTrackingTouch(HotspotSeekBar seekBar);

        /**
         * progress is the released position as a fraction of the whole length.
         */
        void onStopTrackingTouch(HotspotSeekBar seekBar, float progress);

        void onProgressChanged(HotspotSeekBar seekBar, int progress, boolean fromUser);
    }

    public interface OnIndicatorTouchListener {
        void onIndicatorTouch(int position);
    }
}
