// Stand-in for the Baijiayun SDK: the video view, a black surface that hands its calls to the player and shows the video id and player state.
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baijiayun.videoplayer.IBJYVideoPlayer;

public class BJYVideoView extends FrameLayout {

    /** Receives the events that the view's controls raise, such as a full-screen request. */
    public interface IComponentEventListener {
        void onReceiverEvent(int eventCode, Bundle bundle);
    }

    private IBJYVideoPlayer player;
    private IComponentEventListener componentEventListener;
    private final TextView label;
    private long videoId;

    public BJYVideoView(Context context) {
        this(context, null);
    }

    public BJYVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BJYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        addView(label);
    }

    public void initPlayer(IBJYVideoPlayer player) {
        this.player = player;
        player.addOnPlayerStatusChangeListener(status -> label.setText("百家云点播 " + videoId + " " + status.name()));
    }

    public void setComponentEventListener(IComponentEventListener listener) {
        this.componentEventListener = listener;
    }

    /**
     * Events sent to the view's own controls. The blank surface has none, so nothing takes them.
     */
    public void sendCustomEvent(int eventCode, Bundle bundle) {
    }

    public void setupOnlineVideoWithId(long videoId, String token) {
        this.videoId = videoId;
        if (player != null) {
            player.setupOnlineVideoWithId(videoId, token);
        }
    }

    public void play() {
        if (player != null) {
            player.play();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void seek(int seconds) {
        if (player != null) {
            player.seek(seconds);
        }
    }

    /** Position in seconds. */
    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /** Duration in seconds. */
    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
