/*
 * Counts whole seconds down to zero, showing minutes and seconds in the text. initTime resets the
 * count and schedules mTick on the main thread every second until the count reaches zero, and then
 * calls the finish listener once. stopTimer cancels any pending tick without calling the listener.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A countdown shown as mm:ss. initTime starts it; at zero it stops and tells the listener once.
 */
public class MyChronometer extends AppCompatTextView {
    /**
     * Bound to the main looper, so each tick updates the text on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mRemainSeconds;
    private TimeReduceFinishListener mListener;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mRemainSeconds--;
            showTime();
            // The tick that reaches zero calls the listener and does not reschedule.
            if (mRemainSeconds <= 0) {
                if (mListener != null) mListener.onTimeReduceFinish();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public MyChronometer(Context context) {
        super(context);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts down from the given number of seconds, replacing any countdown already running.
     */
    public void initTime(long seconds) {
        // The pending tick is removed first, so a new countdown never runs beside an old one.
        stopTimer();
        // A negative count is treated as zero, which shows 00:00 and calls the listener at once.
        mRemainSeconds = Math.max(seconds, 0);
        showTime();
        if (mRemainSeconds > 0) {
            mHandler.postDelayed(mTick, 1000);
        } else if (mListener != null) {
            mListener.onTimeReduceFinish();
        }
    }

    public void stopTimer() {
        mHandler.removeCallbacks(mTick);
    }

    public void setOnTimeReduceFinishListener(TimeReduceFinishListener listener) {
        mListener = listener;
    }

    private void showTime() {
        // For example, 125 seconds shows 02:05; minutes are not capped, so 6000 seconds shows
        // 100:00.
        setText(String.format(Locale.CHINA, "%02d:%02d", mRemainSeconds / 60, mRemainSeconds % 60));
    }

    public interface TimeReduceFinishListener {
        void onTimeReduceFinish();
    }
}
