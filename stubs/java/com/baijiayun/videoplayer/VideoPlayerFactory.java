// Stand-in for the Baijiayun SDK: builds a player that plays over a blank surface, its position advancing on the main looper.
package com.baijiayun.videoplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baijiayun.videoplayer.player.PlayerStatus;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerFactory {
    /** Every online video of the stand-in lasts ten minutes. */
    static final int DURATION_SECONDS = 600;

    public static class Builder {
        private boolean supportBackgroundAudio;
        private boolean supportLooping;
        private boolean supportBreakPointPlay;
        private Context context;
        private Lifecycle lifecycle;

        public Builder setSupportBackgroundAudio(boolean support) {
            this.supportBackgroundAudio = support;
            return this;
        }

        public Builder setSupportLooping(boolean support) {
            this.supportLooping = support;
            return this;
        }

        public Builder setSupportBreakPointPlay(boolean support, Context context) {
            this.supportBreakPointPlay = support;
            this.context = context == null ? null : context.getApplicationContext();
            return this;
        }

        public Builder setLifecycle(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public IBJYVideoPlayer build() {
            BlankVideoPlayer player = new BlankVideoPlayer(supportLooping,
                    supportBreakPointPlay ? context : null);
            if (lifecycle != null) {
                lifecycle.addObserver(player.lifecycleObserver(supportBackgroundAudio));
            }
            return player;
        }
    }

    private static class BlankVideoPlayer implements IBJYVideoPlayer {
        private static final long TICK_MILLIS = 250;

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<OnPlayerStatusChangeListener> statusListeners = new ArrayList<>();
        private final List<OnSeekCompleteListener> seekListeners = new ArrayList<>();
        private final boolean looping;
        private final SharedPreferences breakPoints;
        private PlayerStatus status = PlayerStatus.STATE_IDLE;
        private String videoKey;
        private long positionMillis;
        private long lastTick;

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                advance();
                if (status == PlayerStatus.STATE_STARTED) {
                    handler.postDelayed(this, TICK_MILLIS);
                }
            }
        };

        BlankVideoPlayer(boolean looping, Context breakPointContext) {
            this.looping = looping;
            this.breakPoints = breakPointContext == null ? null
                    : breakPointContext.getSharedPreferences("bjy_break_points", Context.MODE_PRIVATE);
        }

        LifecycleEventObserver lifecycleObserver(final boolean backgroundAudio) {
            return new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_STOP && !backgroundAudio) {
                        pause();
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        release();
                    }
                }
            };
        }

        @Override
        public void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener) {
            statusListeners.add(listener);
        }

        @Override
        public void addOnSeekCompleteListener(OnSeekCompleteListener listener) {
            seekListeners.add(listener);
        }

        @Override
        public void setupOnlineVideoWithId(long videoId, String token) {
            handler.removeCallbacks(tick);
            // Only the id and token are checked and nothing is loaded; the real player fetches the
            // video with them over the network, so here any token that is not empty plays.
            if (videoId <= 0 || TextUtils.isEmpty(token)) {
                changeStatus(PlayerStatus.STATE_ERROR);
                return;
            }
            videoKey = String.valueOf(videoId);
            positionMillis = breakPoints == null ? 0 : breakPoints.getLong(videoKey, 0);
            changeStatus(PlayerStatus.STATE_INITIALIZED);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (status == PlayerStatus.STATE_INITIALIZED) {
                        changeStatus(PlayerStatus.STATE_PREPARED);
                    }
                }
            });
        }

        @Override
        public void play() {
            if (status == PlayerStatus.STATE_IDLE || status == PlayerStatus.STATE_ERROR) {
                return;
            }
            if (status == PlayerStatus.STATE_INITIALIZED) {
                // Not prepared yet: playing starts right after the prepared state.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        play();
                    }
                });
                return;
            }
            if (status == PlayerStatus.STATE_PLAYBACK_COMPLETED) {
                positionMillis = 0;
            }
            if (status != PlayerStatus.STATE_STARTED) {
                lastTick = SystemClock.uptimeMillis();
                changeStatus(PlayerStatus.STATE_STARTED);
                handler.postDelayed(tick, TICK_MILLIS);
            }
        }

        @Override
        public void pause() {
            if (status == PlayerStatus.STATE_STARTED) {
                advance();
                handler.removeCallbacks(tick);
                saveBreakPoint();
                changeStatus(PlayerStatus.STATE_PAUSED);
            }
        }

        @Override
        public void seek(int seconds) {
            if (status == PlayerStatus.STATE_IDLE || status == PlayerStatus.STATE_ERROR) {
                return;
            }
            advance();
            positionMillis = Math.max(0, Math.min(seconds * 1000L, DURATION_SECONDS * 1000L));
            lastTick = SystemClock.uptimeMillis();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (OnSeekCompleteListener listener : new ArrayList<>(seekListeners)) {
                        listener.onSeekComplete();
                    }
                }
            });
        }

        @Override
        public int getCurrentPosition() {
            return (int) (currentMillis() / 1000);
        }

        @Override
        public int getDuration() {
            return status == PlayerStatus.STATE_IDLE || status == PlayerStatus.STATE_INITIALIZED
                    || status == PlayerStatus.STATE_ERROR ? 0 : DURATION_SECONDS;
        }

        @Override
        public PlayerStatus getPlayerStatus() {
            return status;
        }

        @Override
        public void release() {
            pause();
            handler.removeCallbacksAndMessages(null);
            statusListeners.clear();
            seekListeners.clear();
            status = PlayerStatus.STATE_IDLE;
        }

        private long currentMillis() {
            if (status == PlayerStatus.STATE_STARTED) {
                // Position is the uptime elapsed since the last tick, not decoded media, so under
                // Robolectric it moves only as the main looper's clock is idled.
                return Math.min(positionMillis + SystemClock.uptimeMillis() - lastTick, DURATION_SECONDS * 1000L);
            }
            return positionMillis;
        }

        private void advance() {
            if (status != PlayerStatus.STATE_STARTED) {
                return;
            }
            positionMillis = currentMillis();
            lastTick = SystemClock.uptimeMillis();
            if (positionMillis >= DURATION_SECONDS * 1000L) {
                handler.removeCallbacks(tick);
                positionMillis = DURATION_SECONDS * 1000L;
                saveBreakPoint();
                changeStatus(PlayerStatus.STATE_PLAYBACK_COMPLETED);
                if (looping) {
                    play();
                }
            }
        }

        private void saveBreakPoint() {
            if (breakPoints != null && videoKey != null) {
                long point = positionMillis >= DURATION_SECONDS * 1000L ? 0 : positionMillis;
                breakPoints.edit().putLong(videoKey, point).apply();
            }
        }

        private void changeStatus(PlayerStatus newStatus) {
            status = newStatus;
            for (OnPlayerStatusChangeListener listener : new ArrayList<>(statusListeners)) {
                listener.onStatusChange(newStatus);
            }
        }
    }
}
