/*
 * Builds a CC player in onCreate, gives it its listeners, the DRM port and either a local file or
 * an online video id, and then prepares it asynchronously. The TextureView hands over its surface
 * whenever that surface becomes ready, independent of preparation. onPrepared starts playback and
 * a one-second timer whose ticks run on the UI thread, move the seek bar and post study reports.
 * isPrepared decides whether taps, seeks, resume and reports act on the player, and isTracking
 * keeps the timer from overwriting a drag in progress. onDestroy stops the timer and then releases
 * the player, the surface, the DRM stream and the marquee.
 */
package com.dravadex.yunduoketang.view.activity.cc;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.MarqueeBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.MarqueeSetDataUtlis;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloaderWrapper;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;
import com.dravadex.yunduoketang.view.fragment.video.huode.MultiUtils;
import com.dravadex.yunduoketang.view.fragment.video.huode.SelectSpeedDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import marquee.MarqueeView;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays a CC video full screen: the downloaded file of videoId when isLocalPlay, else the online
 * video. It resumes at KEY_seekToPosition (seconds), offers pause, seeking and speed, shows the
 * school's marquee, and posts the watched length as a SubmitStudyEvent for classTypeId and
 * lectureId: once each when KEY_STUDYCOUNTPERCENT and KEY_STUDYFINISHPERCENT (percent) are
 * reached, on leaving, and in full at the end. From the count percent on, the play counts as a
 * view (tallyDown).
 */
public class SpeedIjkMediaPlayActivity extends BaseActivity implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        OnDreamWinErrorListener {
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    private DWIjkMediaPlayer player;
    private Surface playSurface;
    private ImageView iv_play_pause;
    private TextView tv_current_time, tv_video_time, tv_play_speed, tv_error_info;
    private SeekBar sb_play_progress;
    private View ll_title_and_audio, ll_progress_and_fullscreen;
    private MarqueeView mCCMarqueeView;
    private Timer timer;
    /**
     * isPlayBeforePause records across onPause whether the video was running; isTracking is true
     * while a finger is on the seek bar.
     */
    private boolean isPrepared, isPlayBeforePause, isTracking;
    private float currentSpeed = 1.0f;
    private long classTypeId, lectureId, playUUID;
    /**
     * This is in seconds, while the player and seek bar work in milliseconds.
     */
    private int seekToPosition;
    /**
     * Percent values from 0 to 100. A missing extra gives 0, which the first timer tick already
     * meets.
     */
    private double studyCountPercent, studyFinishPercent;
    /**
     * These make each threshold report at most once for this activity instance.
     */
    private boolean isCountReported, isFinishReported;

    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on and hides the status bar during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_speed_ijk_media_play);
        Intent intent = getIntent();
        String videoId = intent.getStringExtra("videoId");
        boolean isLocalPlay = intent.getBooleanExtra("isLocalPlay", false);
        classTypeId = intent.getLongExtra("classTypeId", 0);
        lectureId = intent.getLongExtra("lectureId", 0);
        seekToPosition = intent.getIntExtra("KEY_seekToPosition", 0);
        playUUID = intent.getLongExtra("KEY_palyUUID", 0);
        studyCountPercent = intent.getDoubleExtra("KEY_STUDYCOUNTPERCENT", 0);
        studyFinishPercent = intent.getDoubleExtra("KEY_STUDYFINISHPERCENT", 0);

        ((TextView) findViewById(R.id.tv_video_title)).setText(intent.getStringExtra("title"));
        ll_title_and_audio = findViewById(R.id.ll_title_and_audio);
        ll_progress_and_fullscreen = findViewById(R.id.ll_progress_and_fullscreen);
        iv_play_pause = findViewById(R.id.iv_play_pause);
        tv_current_time = findViewById(R.id.tv_current_time);
        tv_video_time = findViewById(R.id.tv_video_time);
        tv_play_speed = findViewById(R.id.tv_play_speed);
        tv_error_info = findViewById(R.id.tv_error_info);
        sb_play_progress = findViewById(R.id.sb_play_progress);
        mCCMarqueeView = findViewById(R.id.mCCMarqueeView);
        ((TextureView) findViewById(R.id.tv_video)).setSurfaceTextureListener(this);
        setListeners();

        String marqueeJson = intent.getStringExtra("marqueeBean");
        // The marquee is set up only when a non-empty JSON extra was passed.
        if (!TextUtils.isEmpty(marqueeJson)) {
            MarqueeSetDataUtlis.setMarqueeData(JsonUtil.json2Bean(marqueeJson, MarqueeBean.class), mCCMarqueeView);
        }

        player = new DWIjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnDreamWinErrorListener(this);
        player.setAntiRecordScreen(this);
        YunApplation application = (YunApplation) getApplication();
        player.setDRMServerPort(application.getDrmServerPort());
        try {
            if (isLocalPlay) {
                File file = getDownloadedFile(videoId);
                // Returning here skips prepareAsync, so isPrepared stays false, every control is
                // inert and only the error text shows. onDestroy still releases the player.
                if (file == null) {
                    showError("视频文件不存在，请重新下载");
                    return;
                }
                player.setOfflineVideoPath(file.getAbsolutePath(), this);
                application.getDRMServer().resetLocalPlay();
            } else {
                player.setVideoPlayInfo(videoId, ConfigUtil.USERID, ConfigUtil.API_KEY,
                        MultiUtils.getVerificationCode(), this);
                application.getDRMServer().reset();
            }
            // This returns at once; onPrepared or one of the error callbacks follows later.
            player.prepareAsync();
        } catch (IOException e) {
            // An IOException from setting the source or preparing shows an error message and
            // leaves the player unprepared.
            showError("视频文件无法播放");
        }
    }

    /** The downloaded file of the video, from the stored download list; null when there is none. */
    private static File getDownloadedFile(String videoId) {
        for (DownloadInfo info : DataSet.getDownloadInfos()) {
            // Only finished (400) downloads count, and videoId matches without regard to case.
            // Several titles can share a videoId, and the oldest one whose file exists is used.
            if (info.getVideoId().equalsIgnoreCase(videoId) && info.getStatus() == 400) {
                File file = DownloaderWrapper.getDownloadFile(info.getTitle());
                // A row can say finished while its file is gone, so the file itself is checked.
                if (file.isFile()) {
                    return file;
                }
            }
        }
        return null;
    }

    private void setListeners() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        iv_play_pause.setOnClickListener(v -> {
            // Taps before preparation are ignored, since the player has no source loaded yet.
            if (!isPrepared) {
                return;
            }
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            updatePlayIcon();
        });
        // currentSpeed is kept so that onPrepared applies it again, covering a speed chosen before
        // the video was ready.
        tv_play_speed.setOnClickListener(v -> new SelectSpeedDialog(this, currentSpeed, speed -> {
            currentSpeed = speed;
            player.setSpeed(speed);
            tv_play_speed.setText(speed + "x");
        }).show());
        // A tap on the picture shows or hides the controls.
        findViewById(R.id.rl_play_video).setOnClickListener(v -> {
            // Both bars take the opposite of the bottom bar's current visibility, so they always
            // toggle together.
            int visibility = ll_progress_and_fullscreen.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            ll_progress_and_fullscreen.setVisibility(visibility);
            ll_title_and_audio.setVisibility(visibility);
        });
        sb_play_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The timer's own setProgress calls come with fromUser false, so only a drag
                // updates the label here.
                if (fromUser) {
                    tv_current_time.setText(MultiUtils.millsecondsToMinuteSecondStr(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;
                if (isPrepared) {
                    // The seek happens once, on release, to the millisecond value the drag ended
                    // at.
                    player.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        isPrepared = true;
        // The duration in milliseconds becomes the seek bar's maximum, so progress values are
        // milliseconds too.
        int duration = (int) player.getDuration();
        sb_play_progress.setMax(duration);
        tv_video_time.setText(MultiUtils.millsecondsToMinuteSecondStr(duration));
        // Seconds become milliseconds, and a resume point past the end is ignored. For example, 90
        // s against a 60 000 ms video starts from 0.
        if (seekToPosition > 0 && seekToPosition * 1000L < duration) {
            player.seekTo(seekToPosition * 1000L);
        }
        player.setSpeed(currentSpeed);
        player.start();
        updatePlayIcon();
        // The timer starts only now, so ticks never read a position from an unprepared player.
        startTimer();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // The full duration is posted as completed. The video is then rewound and paused, so a tap
        // plays it again.
        submitStudy(player.getDuration(), true);
        player.seekTo(0);
        player.pause();
        updatePlayIcon();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        showError("播放出现异常（" + what + "）");
        // Returning true marks the error as handled.
        return true;
    }

    @Override
    public void onPlayError(HuodeException exception) {
        // The view is changed on the UI thread, because this callback is not given as running
        // there.
        runOnUiThread(() -> showError(exception.getMessage() + "（" + exception.getIntErrorCode() + "）"));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        playSurface = new Surface(surface);
        // The Surface wrapper is kept so onDestroy can release it.
        player.setSurface(playSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The state is read before pausing, so onResume restarts only a video that was playing.
        isPlayBeforePause = player.isPlaying();
        player.pause();
        updatePlayIcon();
        if (isPrepared) {
            // Leaving the screen posts the position reached so far.
            submitStudy(player.getCurrentPosition(), false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before preparation nothing resumes here, because onPrepared starts playback itself.
        if (isPrepared && isPlayBeforePause) {
            player.start();
            updatePlayIcon();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the player is released. A tick already queued then finds
        // isFinishing true.
        if (timer != null) {
            timer.cancel();
        }
        player.release();
        if (playSurface != null) {
            playSurface.release();
        }
        ((YunApplation) getApplication()).getDRMServer().disconnectCurrentStream();
        mCCMarqueeView.stopRoll();
        super.onDestroy();
    }

    /** Every second: the time, the seek bar and the study thresholds. */
    private void startTimer() {
        // A timer left from an earlier onPrepared is cancelled, so only one runs.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer runs on its own thread; the views and the player are used on the UI
                // thread.
                runOnUiThread(() -> {
                    if (!isPrepared || isFinishing()) {
                        return;
                    }
                    long position = player.getCurrentPosition();
                    // While the user drags, the bar and label keep showing the drag instead of the
                    // playing position.
                    if (!isTracking) {
                        sb_play_progress.setProgress((int) position);
                        tv_current_time.setText(MultiUtils.millsecondsToMinuteSecondStr(position));
                    }
                    double percent = percent(position);
                    // The flag is set before submitStudy. A report that submitStudy drops, for
                    // example at position 0, is not tried again. Equal thresholds make both checks
                    // fire in the same tick, giving two posts.
                    if (!isCountReported && percent >= studyCountPercent) {
                        isCountReported = true;
                        submitStudy(position, false);
                    }
                    if (!isFinishReported && percent >= studyFinishPercent) {
                        isFinishReported = true;
                        submitStudy(position, false);
                    }
                });
            }
        }, 1000, 1000);
    }

    private double percent(long position) {
        long duration = player.getDuration();
        // An unknown or zero duration gives 0, and the result is capped at 100. For example, 30
        // 000 ms of 120 000 ms gives 25.
        return duration <= 0 ? 0 : Math.min(position * 100d / duration, 100d);
    }

    /** Posts the watched length (ms); nothing before the video has a length. */
    private void submitStudy(long position, boolean isCompleted) {
        long duration = player.getDuration();
        // Nothing is posted while the length is unknown or nothing has been watched yet.
        if (duration <= 0 || position <= 0) {
            return;
        }
        // Completion reports the whole length. Otherwise the position is capped at the duration,
        // so 130 000 against 120 000 reports 120 000.
        long studyLength = isCompleted ? duration : Math.min(position, duration);
        // The last argument is whether the reported length reaches the count percent: 25 against a
        // threshold of 30 gives false.
        EventBus.getDefault().post(new SubmitStudyEvent(classTypeId, lectureId, studyLength, duration, playUUID,
                percent(studyLength) >= studyCountPercent));
    }

    private void updatePlayIcon() {
        iv_play_pause.setImageResource(player.isPlaying() ? R.mipmap.iv_pause : R.mipmap.iv_play);
    }

    private void showError(String message) {
        tv_error_info.setText(message);
        tv_error_info.setVisibility(View.VISIBLE);
    }
}
