// Stand-in for the Baijiayun SDK: the video player that BJYVideoView drives.
package com.baijiayun.videoplayer;

import com.baijiayun.videoplayer.player.PlayerStatus;

public interface IBJYVideoPlayer {

    interface OnPlayerStatusChangeListener {
        void onStatusChange(PlayerStatus status);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener);

    void addOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setupOnlineVideoWithId(long videoId, String token);

    void play();

    void pause();

    /** Seeks to a position in seconds. */
    void seek(int seconds);

    /** Position in seconds. */
    int getCurrentPosition();

    /** Duration in seconds. */
    int getDuration();

    PlayerStatus getPlayerStatus();

    void release();
}
