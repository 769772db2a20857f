// Stand-in for the CC video SDK: a player that plays its source over a blank surface, its position advancing on the main looper;
// an online video's questions and exercises come from the account's service (setPlayInfoUrlFormat) before it is prepared.
package com.bokecc.sdk.mobile.play;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager;

import com.bokecc.sdk.mobile.exception.HuodeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.TreeMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A stub: it decodes and draws nothing. Position is a clock that runs from start() at the set
 * speed, and every source lasts DURATION_MILLIS. A real player takes both from the media it plays.
 */
public class DWIjkMediaPlayer implements IMediaPlayer {
    public static final int NORMAL_DEFINITION = 10;
    public static final int HIGH_DEFINITION = 20;

    /** Every source of the stand-in lasts ten minutes. */
    static final long DURATION_MILLIS = 10 * 60 * 1000L;
    private static final long TICK_MILLIS = 250;

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, STOPPED, ERROR, END }

    public interface OnPlayModeListener {
        void onPlayMode(MediaMode mode);
    }

    public interface OnQaMsgListener {
        void onQaMsg(JSONArray questions);
    }

    public interface OnVisitMsgListener {
        void onVisitMsg(int second, String imageUrl, int isJump, String jumpUrl, String title, String id, JSONArray visitMsgs);
    }

    public interface OnExercisesMsgListener {
        void onExercisesMsg(JSONArray exercises);
    }

    public interface OnAuthMsgListener {
        void onAuthMsg(int enable, int freeWatchTime, String freeWatchOverMsg);
    }

    public interface OnHotspotListener {
        void onHotspots(TreeMap<Integer, String> hotspots);
    }

    public interface OnSubtitleMsgListener {
        void onSubtitleMsg(String firstName, String firstUrl, String secondName, String secondUrl);
    }

    private static String playInfoUrlFormat;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    private String videoId;
    private String userId;
    private String apiKey;
    private String dataSource;
    private Surface surface;
    private boolean audioPlay;
    private int defaultDefinition = NORMAL_DEFINITION;
    private float speed = 1.0f;
    private long positionMillis;
    private long lastTick;
    private String customId;
    private int drmServerPort;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnDreamWinErrorListener onDreamWinErrorListener;
    private OnQaMsgListener onQaMsgListener;
    private OnVisitMsgListener onVisitMsgListener;
    private OnExercisesMsgListener onExercisesMsgListener;
    private OnAuthMsgListener onAuthMsgListener;
    private OnHotspotListener onHotspotListener;
    private OnSubtitleMsgListener onSubtitleMsgListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
            if (state == State.STARTED) {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    /**
     * The online video to play. A null videoId leaves only a source set by setDataSource.
     */
    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
        this.userId = userId;
        this.apiKey = apiKey;
        if (videoId != null) {
            state = State.INITIALIZED;
        }
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            throw new IOException("empty data source");
        }
        dataSource = path;
        state = State.INITIALIZED;
    }

    public void setOfflineVideoPath(String path, Context context) throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        videoId = null;
        dataSource = path;
        state = State.INITIALIZED;
    }

    @Override
    public void setSurface(Surface surface) {
        // The surface is stored but nothing is ever drawn on it, unlike a real player, which
        // renders the video frames into it.
        this.surface = surface;
    }

    public void setAudioPlay(boolean audioPlay) {
        this.audioPlay = audioPlay;
    }

    public void setDefaultPlayMode(MediaMode mode, OnPlayModeListener listener) {
        audioPlay = mode == MediaMode.AUDIO;
        if (listener != null) {
            listener.onPlayMode(mode);
        }
    }

    public void setDefaultDefinition(int definition) {
        defaultDefinition = definition;
    }

    /** Switches the online video to another definition, which prepares it again. */
    public void setDefinition(Context context, int definition) throws IOException {
        if (videoId == null) {
            throw new IOException("no online video to switch");
        }
        defaultDefinition = definition;
        state = State.INITIALIZED;
        prepareAsync();
    }

    public void setSpeed(float speed) {
        advance();
        this.speed = speed;
    }

    /** Keeps the screen from being recorded while the activity shows the video. */
    public void setAntiRecordScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void setCustomId(String customId) {
        // Stored and never read by this stub.
        this.customId = customId;
    }

    public void setDRMServerPort(int port) {
        // The stub stores the port but never connects to it, unlike the CC player, which plays
        // protected streams through the local DRM server on this port.
        this.drmServerPort = port;
    }

    public PlayInfo getPlayInfo() {
        return videoId == null || state == State.IDLE ? null : new PlayInfo(defaultDefinition);
    }

    @Override
    public void prepareAsync() {
        if (state != State.INITIALIZED && state != State.STOPPED) {
            postError(MEDIA_ERROR_UNKNOWN);
            return;
        }
        positionMillis = 0;
        // A real player checks authorisation with the service. Here only empty credentials fail,
        // so a non-empty but wrong pair prepares normally.
        if (videoId != null && (TextUtils.isEmpty(userId) || TextUtils.isEmpty(apiKey))) {
            state = State.ERROR;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onDreamWinErrorListener != null) {
                        onDreamWinErrorListener.onPlayError(new HuodeException(HuodeException.AUTHORIZATION_FAILED, "授权验证失败"));
                    }
                }
            });
            return;
        }
        state = State.PREPARING;
        if (videoId != null && playInfoUrlFormat != null) {
            final String id = videoId;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final JSONObject info = fetchPlayInfo(id);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (state != State.PREPARING || !id.equals(videoId)) {
                                return;
                            }
                            if (info != null && onQaMsgListener != null && info.optJSONArray("questions") != null) {
                                onQaMsgListener.onQaMsg(info.optJSONArray("questions"));
                            }
                            if (info != null && onExercisesMsgListener != null && info.optJSONArray("exercises") != null) {
                                onExercisesMsgListener.onExercisesMsg(info.optJSONArray("exercises"));
                            }
                            prepared();
                        }
                    });
                }
            }).start();
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared();
            }
        });
    }

    /** Where an online video's play information is fetched: %1$s is the video id. */
    public static void setPlayInfoUrlFormat(String format) {
        playInfoUrlFormat = format;
    }

    /** The "data" of the service's answer for the video ({questions, exercises}), null when it can't be had. */
    private static JSONObject fetchPlayInfo(String id) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(String.format(playInfoUrlFormat, id)).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, read);
                }
                return new JSONObject(body.toString("UTF-8")).optJSONObject("data");
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private void prepared() {
        if (state != State.PREPARING) {
            return;
        }
        state = State.PREPARED;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
        if (onBufferingUpdateListener != null) {
            // Buffering is reported as complete (100) at once, because the stub loads nothing. A
            // real player reports the actual fill as data arrives.
            onBufferingUpdateListener.onBufferingUpdate(this, 100);
        }
    }

    @Override
    public void start() {
        if (state == State.PREPARED || state == State.PAUSED || state == State.COMPLETED) {
            if (state == State.COMPLETED) {
                positionMillis = 0;
            }
            state = State.STARTED;
            lastTick = SystemClock.uptimeMillis();
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    @Override
    public void pause() {
        if (state == State.STARTED) {
            advance();
            handler.removeCallbacks(tick);
            state = State.PAUSED;
        }
    }

    /** Pauses without counting the pause in the viewing statistics. */
    public void pauseWithoutAnalyse() {
        // Identical to pause(), because the stub keeps no viewing statistics.
        pause();
    }

    @Override
    public void stop() {
        handler.removeCallbacks(tick);
        if (state != State.IDLE && state != State.END) {
            state = State.STOPPED;
        }
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = State.IDLE;
        videoId = null;
        dataSource = null;
        positionMillis = 0;
    }

    @Override
    public void release() {
        reset();
        state = State.END;
    }

    @Override
    public void seekTo(long msec) {
        if (state != State.PREPARED && state != State.STARTED && state != State.PAUSED && state != State.COMPLETED) {
            return;
        }
        advance();
        positionMillis = Math.max(0, Math.min(msec, DURATION_MILLIS));
        lastTick = SystemClock.uptimeMillis();
        if (state == State.COMPLETED) {
            state = State.PAUSED;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(DWIjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        if (state == State.STARTED) {
            return Math.min(positionMillis + (long) ((SystemClock.uptimeMillis() - lastTick) * speed), DURATION_MILLIS);
        }
        return positionMillis;
    }

    @Override
    public long getDuration() {
        // Always ten minutes once prepared, whatever the source. A real player returns the media's
        // own length.
        return state == State.PREPARED || state == State.STARTED || state == State.PAUSED
                || state == State.COMPLETED || state == State.STOPPED ? DURATION_MILLIS : 0;
    }

    @Override
    public boolean isPlaying() {
        return state == State.STARTED;
    }

    @Override
    public int getVideoWidth() {
        // Fixed at 1280x720 (0 for audio or before prepare), unlike a real player, which reports
        // the size of the decoded video.
        return audioPlay || getDuration() == 0 ? 0 : 1280;
    }

    @Override
    public int getVideoHeight() {
        return audioPlay || getDuration() == 0 ? 0 : 720;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        // Stored but never called by this stub, unlike ijkplayer, which raises info events such as
        // buffering start and end and the rendering of the first video frame.
        onInfoListener = listener;
    }

    public void setOnDreamWinErrorListener(OnDreamWinErrorListener listener) {
        onDreamWinErrorListener = listener;
    }

    /** Questions set on the video's timeline, from its play information. */
    public void setOnQaMsgListener(OnQaMsgListener listener) {
        onQaMsgListener = listener;
    }

    /** Visitor forms set on the video's timeline; the stand-in's videos have none. */
    public void setOnVisitMsgListener(OnVisitMsgListener listener) {
        onVisitMsgListener = listener;
    }

    /** Exercises set on the video's timeline, from its play information. */
    public void setOnExercisesMsgListener(OnExercisesMsgListener listener) {
        onExercisesMsgListener = listener;
    }

    /** Free-watch limits of the account; the stand-in reports none. */
    public void setOnAuthMsgListener(OnAuthMsgListener listener) {
        onAuthMsgListener = listener;
    }

    /** Hotspots marked on the video's timeline; the stand-in's videos have none. */
    public void setOnHotspotListener(OnHotspotListener listener) {
        onHotspotListener = listener;
    }

    /** Subtitles of the video, a name and an SRT address each; the stand-in's videos have none. */
    public void setOnSubtitleMsgListener(OnSubtitleMsgListener listener) {
        onSubtitleMsgListener = listener;
    }

    private void advance() {
        if (state != State.STARTED) {
            return;
        }
        positionMillis = getCurrentPosition();
        lastTick = SystemClock.uptimeMillis();
        if (positionMillis >= DURATION_MILLIS) {
            handler.removeCallbacks(tick);
            state = State.COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        }
    }

    private void postError(final int what) {
        state = State.ERROR;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onErrorListener != null) {
                    onErrorListener.onError(DWIjkMediaPlayer.this, what, 0);
                }
            }
        });
    }
}
