// Stand-in for the Polyv video SDK: the on-demand player view, a blank surface whose position advances on the main looper; it shows the video id and state.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.MediaController;

public class PolyvVideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    /** Every video of the stand-in lasts ten minutes. */
    static final int DURATION_MILLIS = 10 * 60 * 1000;
    private static final long TICK_MILLIS = 250;

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean prepared;
    private boolean playing;
    private long positionMillis;
    private long lastTick;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private final TextView label;
    private String vid;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
            if (playing) {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public PolyvVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        addView(label);
    }

    private void showState(String state) {
        label.setText("保利威视点播 " + vid + " " + state);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** Loads the video vid from the start; the prepared listener is told once it can play. */
    public void setVid(String vid) {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        positionMillis = 0;
        this.vid = vid;
        showState("IDLE");
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        // Preparation always succeeds here, on the next turn of the main looper, and no video data
        // is fetched; the real view has to load the video first and can fail.
        handler.post(() -> {
            prepared = true;
            showState("PREPARED");
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
    }

    @Override
    public void start() {
        if (prepared && !playing) {
            if (positionMillis >= DURATION_MILLIS) {
                positionMillis = 0;
            }
            playing = true;
            showState("PLAYING");
            lastTick = SystemClock.uptimeMillis();
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    @Override
    public void pause() {
        if (playing) {
            advance();
            playing = false;
            showState("PAUSED");
            handler.removeCallbacks(tick);
        }
    }

    @Override
    public int getDuration() {
        return prepared ? DURATION_MILLIS : 0;
    }

    @Override
    public int getCurrentPosition() {
        if (playing) {
            return (int) Math.min(positionMillis + SystemClock.uptimeMillis() - lastTick, DURATION_MILLIS);
        }
        return (int) positionMillis;
    }

    @Override
    public void seekTo(int msec) {
        if (prepared) {
            advance();
            positionMillis = Math.max(0, Math.min(msec, DURATION_MILLIS));
            lastTick = SystemClock.uptimeMillis();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getBufferPercentage() {
        // A fixed value: this stub fetches nothing, so it reports everything buffered once
        // prepared, where a real player reports how much has arrived so far.
        return prepared ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /** Stops playing and drops the video. */
    public void release() {
        setVid(null);
    }

    private void advance() {
        if (!playing) {
            return;
        }
        positionMillis = getCurrentPosition();
        lastTick = SystemClock.uptimeMillis();
        if (positionMillis >= DURATION_MILLIS) {
            playing = false;
            showState("COMPLETED");
            handler.removeCallbacks(tick);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    }
}
