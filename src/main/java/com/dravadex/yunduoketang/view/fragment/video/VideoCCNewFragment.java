/*
 * Plays one lecture's video or audio through a DRM-capable media player. Online playback first
 * plays any front ads, then the lecture, with pause ads, in-video questions, exercises, visitor
 * forms, a free-trial cut-off and GIF capture. Builder creates the fragment, and initView binds
 * views, registers a network receiver, sets up the player and starts a one-second study-progress
 * timer. Online playback runs getAdInfo, then requestAd, then the ad listener, then playFrontAd or
 * playVideoOrAudio, each of which resets the player and calls prepareAsync. onPrepared then seeks,
 * sizes the surface and starts VideoTask, whose one-second ticks drive the timed features. Shared
 * flags such as isPlayFrontAd, isPrepared, isPlayVideo and isFullScreen coordinate these paths,
 * and timer threads reach views only through runOnUiThread.
 */
package com.dravadex.yunduoketang.view.fragment.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.TextureView.SurfaceTextureListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bokecc.sdk.mobile.ad.DWMediaAD;
import com.bokecc.sdk.mobile.ad.DWMediaADListener;
import com.bokecc.sdk.mobile.ad.FrontADInfo;
import com.bokecc.sdk.mobile.ad.PauseADInfo;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.MediaMode;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.sdk.mobile.play.PlayInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.MarqueeBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.MarqueeSetDataUtlis;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.activity.cc.ConfigUtil;
import com.dravadex.yunduoketang.view.activity.cc.DataSet;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloadController;
import com.dravadex.yunduoketang.view.dialog.SelectDefinitionDialog;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.fragment.video.huode.DoExerciseDialog;
import com.dravadex.yunduoketang.view.fragment.video.huode.Exercise;
import com.dravadex.yunduoketang.view.fragment.video.huode.ExerciseGuideDialog;
import com.dravadex.yunduoketang.view.fragment.video.huode.GifMakerThread;
import com.dravadex.yunduoketang.view.fragment.video.huode.IsUseMobileNetworkDialog;
import com.dravadex.yunduoketang.view.fragment.video.huode.LandscapeVisitorInfoDialog;
import com.dravadex.yunduoketang.view.fragment.video.huode.MoreSettingsDialog;
import com.dravadex.yunduoketang.view.fragment.video.huode.MultiUtils;
import com.dravadex.yunduoketang.view.fragment.video.huode.PortraitVisitorInfoDialog;
import com.dravadex.yunduoketang.view.fragment.video.huode.ProgressObject;
import com.dravadex.yunduoketang.view.fragment.video.huode.ProgressView;
import com.dravadex.yunduoketang.view.fragment.video.huode.QAView;
import com.dravadex.yunduoketang.view.fragment.video.huode.Question;
import com.dravadex.yunduoketang.view.fragment.video.huode.SelectSpeedDialog;
import com.dravadex.yunduoketang.view.fragment.video.huode.ShowExeDialog;
import com.dravadex.yunduoketang.view.fragment.video.huode.SubtitleView;
import com.dravadex.yunduoketang.view.fragment.video.huode.VisitorInfo;
import com.dravadex.yunduoketang.view.fragment.video.inter.CommitOrJumpVisitorInfo;
import com.dravadex.yunduoketang.view.fragment.video.inter.ExeOperation;
import com.dravadex.yunduoketang.view.fragment.video.inter.ExercisesContinuePlay;
import com.dravadex.yunduoketang.view.fragment.video.inter.IsUseMobieNetwork;
import com.dravadex.yunduoketang.view.fragment.video.inter.MoreSettings;
import com.dravadex.yunduoketang.view.widget.HotspotSeekBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import marquee.MarqueeView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoCCNewFragment extends BaseFragment implements
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnCompletionListener, OnDreamWinErrorListener,
        OnClickListener, SurfaceTextureListener {
    private MeetCourseDetailBaseActivity mActivity;
    /**
     * Compared with 1 in isOverFlow: any other value keeps the minute limit on unpurchased content
     * in force.
     */
    private int buyFlag;
    private YunApplation demoApplication;
    private TextureView tv_video;
    //生成gif部分
    private ImageView iv_play_pause, iv_gif_stop;
    private LinearLayout ll_show_gif;
    private GifMakerThread gifMakerThread;
    private TimerTask gifCreateTimerTask;
    private ProgressView gifProgressView;
    private TextView gifTips, gifCancel;
    private ImageView ivGifShow, iv_save_gif;
    /**
     * isGifStart gates frame capture in onSurfaceTextureUpdated and makes endCreateGif run once
     * per recording; the other two record whether the last recording was cancelled or finished.
     */
    private boolean isGifStart = false, isGifCancel = true, isGifFinish = false;
    /**
     * All in milliseconds: a recording may stop after 3000 ms, stops itself at 15000 ms, and the
     * GIF timer ticks every 200 ms, so a full recording is 75 ticks.
     */
    private int gifMax = 15 * 1000, gifMin = 3 * 1000, gifIntervel = 200;
    private ProgressObject progressObject = new ProgressObject();
    /**
     * Milliseconds recorded so far, advanced by gifIntervel on each GIF timer tick and reset to 0
     * by startCreateGif.
     */
    private int gifRecordTime = 0;
    private ImageView iv_lock_or_unlock, iv_more_settings,
            iv_create_gif, iv_back, iv_video_full_screen,
            iv_ad_full_screen, iv_switch_to_audio;
    private LinearLayout ll_load_video, ll_progress_and_fullscreen, ll_title_and_audio, ll_play_error,
            ll_audio_view, ll_speed_def_select, ll_pre_watch_over, ll_rewatch;
    private RelativeLayout rl_play_video;
    private TextView tv_current_time, tv_video_time, tv_error_info,
            tv_operation, tv_video_title, tv_watch_tip, tv_pre_watch_over;
    private HotspotSeekBar sb_progress;
    private boolean isFullScreen = false, isPrepared = false, isAudioMode = false;
    /**
     * currentVideoSizePos is the size index (0 to 3) last passed to setSize and shown as selected
     * in the settings dialog; currentBrightness is only stored and handed to that dialog.
     */
    private int currentVideoSizePos = 1, currentBrightness;
    /**
     * When positive and no definition switch is pending, onPrepared seeks here instead of starting
     * from the beginning, unless a front ad is playing.
     */
    private int lastPlayPosition = 0;
    /**
     * landScapeMarginTop and landScapeHeight hold the player container's portrait layout, saved by
     * setLandScape and put back by setPortrait; the gif sizes are frame sizes for GIF capture.
     */
    private int videoWidth, videoHeight, gifVideoHeight,
            gifVideoWidth, landScapeMarginTop, landScapeHeight;
    private TextView tv_play_speed;
    /**
     * Both in milliseconds: currentPosition is refreshed each second by VideoTask, and
     * videoDuration is read in onPrepared.
     */
    private long currentPosition = 0, videoDuration = 0;
    private DWIjkMediaPlayer player;
    private float currentSpeed = 1.0f;
    private Surface playSurface;
    private PlayInfo playInfo;
    /**
     * verificationCode, from MultiUtils, is what setVideoPlayInfo receives; verificationcode is
     * only read from the arguments bundle.
     */
    private String vid, verificationcode, verificationCode, videoTitle,
            videoCover, videoId, path, dowloadTitle, format;
    private boolean isLocalPlay;
    private Map<String, Integer> definitions;
    /**
     * Definition value in the player's scale (10 or 20 in onPrepared's label map), overwritten by
     * the play info's default each time playback is prepared.
     */
    private int currentDefinition = DWIjkMediaPlayer.NORMAL_DEFINITION;
    private Timer timer;
    private VideoTask videoTask;
    private TextView tv_know_more, tv_skip_ad;
    private TextView tv_play_definition;
    private LinearLayout ll_ad;
    private RelativeLayout rl_pause_ad;
    private TextView tv_ad_countdown, tv_close_pause_ad;
    private ImageView iv_pause_ad;
    /**
     * Playback position in ms captured before a definition or audio/video switch; onPrepared seeks
     * here when it is above 0, and a call from the ad flow clears it so the lecture doesn't start
     * at the ad's position.
     */
    private long switchDefPos = 0;
    /**
     * Hotspot markers from the player, drawn on the seek bar in onPrepared together with the
     * duration in seconds.
     */
    private TreeMap<Integer, String> hotSpotDatas;
    /**
     * Keyed by show time in seconds, so firstKey is always the earliest unanswered question; null
     * until the first question message arrives.
     */
    private TreeMap<Integer, Question> questions;
    /**
     * True when the user has seeked to or past the next exercise, so VideoTask first asks whether
     * to do it or return to the lesson instead of opening it directly.
     */
    private boolean isShowConfirmExerciseDialog = false;
    private ShowExeDialog exeDialog;
    /**
     * Seek-bar progress when a drag began; choosing to keep listening in the exercise prompt seeks
     * back here.
     */
    private int returnListenTime = 0;
    /**
     * Exercises in message order; index 0 is the next one due and is removed once the user
     * continues after doing it.
     */
    private List<Exercise> exercises;
    private int exerciseTimePoint;
    private DoExerciseDialog doExerciseDialog;
    private List<VisitorInfo> visitorInfos;
    private String visitorImageUrl, visitorJumpUrl,
            visitorTitle, visitorInfoId;
    private int visitorIsJump;
    private SubtitleView sv_subtitle;
    /**
     * Time in ms at which the visitor form should appear (the listener's seconds times 1000).
     */
    private long showVisitorTime;
    private Timer hideTimer;
    private LandscapeVisitorInfoDialog visitorInfoDialog;
    private PortraitVisitorInfoDialog portraitVisitorInfoDialog;
    /**
     * isPlayVideo is the playback state the user asked for, not the player's: dialogs and onResume
     * use it to decide whether to pause or restart.
     */
    private boolean isPlayFrontAd = false, isCanClickAd = false,
            isStartAdTimer = false, isShowVisitorInfoDialog = false,
            isVideoShowVisitorInfoDialog = false, isPlayVideo = true;
    private FrontADInfo frontADInfoData;
    private PauseADInfo pauseADInfoData;
    private String frontADClickUrl, pauseAdClickUrl;
    /**
     * adTime and skipAdTime are seconds left in the ad and until it may be skipped;
     * frontAdPosition indexes the front ad currently due within frontAd, which has frontAdCount
     * entries.
     */
    private int adTime, skipAdTime, frontAdCount, frontAdPosition = 0;
    private List<FrontADInfo.AdBean> frontAd;
    /**
     * isAllowPlayWholeVideo equal to 0 marks trial-only access (2 is the reset value);
     * freeWatchTime is the trial length in seconds.
     */
    private int isAllowPlayWholeVideo = 2, freeWatchTime = 0;
    private String freeWatchOverMsg = "";
    private YunduoLecture playingBean;
    private long playUUId;
    /**
     * Minutes of this lecture an unbuyer may watch when isOverFlow holds; overFlowMsg is the
     * message shown on reaching the limit, with a string resource used when it is empty.
     */
    private float overFlowMinutes;
    private String overFlowMsg;
    private NetChangedReceiver netReceiver;
    /**
     * 0 means no network, 1 Wi-Fi only, 2 mobile data only and 3 both, matching the receiver's
     * branches.
     */
    private int netWorkStatus = 1;
    /**
     * Set when buffering or an error happens with no network during online play; resumePlay
     * restarts playback only while it is set.
     */
    private boolean isNoNetPause = false;
    /**
     * Prevents getAdInfo's mobile-data prompt from being shown a second time by the network
     * receiver.
     */
    private boolean isShowUseMobie = false;

    /**
     * Percent-of-duration thresholds at which progress is reported; each paired flag below makes
     * its threshold report only once.
     */
    private double studycountpercent = 0;
    private double studyFinishPercent = 0;
    private boolean flag_studycountpercent = false;
    private boolean flag_studyFinishPercent = false;
    /**
     * Polls every second, after a 500 ms delay, so that crossing either percent threshold gets
     * reported even when no lifecycle event forces a report.
     */
    private Timer studyeTime = new Timer();
    private TimerTask studyeTimeTask = new TimerTask() {
        @Override
        public void run() {
            flagStudyLength(false, false);
        }
    };
    public MarqueeView mCCMarqueeView;
    private MarqueeBean marqueeBean;

    /**
     * Reads the current status first because the broadcast only arrives on the next change; the
     * receiver is registered on the application context and onDestroy unregisters it there.
     */
    private void regNetworkReceiver() {
        netWorkStatus = MultiUtils.getNetWorkStatus(YunApplation.getYunApplation());
        if (netReceiver == null) {
            netReceiver = new NetChangedReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        YunApplation.getYunApplation().registerReceiver(netReceiver,
                filter);
    }

    /**
     * Order matters: the layout must be set before initViewcc looks up views, and initPlayer needs
     * the subtitle view and seek bar from initViewcc. The window is kept awake and forced to
     * portrait.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        demoApplication = (YunApplation) getActivity().getApplication();
        setContentView(R.layout.fragmentcc_speed_play);
        mActivity = (MeetCourseDetailBaseActivity) getActivity();
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImmersionBar.with(getActivity()).hideBar(BarHide.FLAG_SHOW_BAR).init();
        // Only the first stored marquee record is used; with no records, marqueeBean stays null
        // and onPrepared skips the marquee.
        if (mActivity.getMDaoSession().getMarqueeBeanDao().loadAll() != null
                && mActivity.getMDaoSession().getMarqueeBeanDao().loadAll().size() != 0) {
            marqueeBean = mActivity.getMDaoSession().getMarqueeBeanDao().loadAll().get(0);
        }
        regNetworkReceiver();
        initViewcc();
        initPlayer();

        studyeTime.schedule(studyeTimeTask, 500, 1000);
    }


    /**
     * Copies the builder's settings straight onto the instance; only the ids go through the
     * arguments bundle, in Builder.build.
     */
    private static VideoCCNewFragment newInstance(Builder builder) {
        VideoCCNewFragment f = new VideoCCNewFragment();
        f.playingBean = builder.playingBean;
        f.overFlowMinutes = builder.overFlowMinutes;
        f.overFlowMsg = builder.overFlowMsg;
        f.buyFlag = builder.buyFlag;
        f.studycountpercent = builder.studycountpercent;
        f.studyFinishPercent = builder.studyFinishPercent;
        // Both flags start false so each percent threshold is reported once for this fragment.
        f.flag_studycountpercent = false;
        f.flag_studyFinishPercent = false;
        f.playUUId = builder.playUUId;
        return f;
    }

    /**
     * Reads the ids passed by Builder.build; videoId is the copy of vid that the ad requests,
     * dialogs and setVideoPlayInfo use.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle b = getArguments();
        if (null == b)
            return;
        b.getLong("lid");
        vid = b.getString("vid");
        verificationcode = b.getString("verificationcode");
        videoId = vid;
    }

    /**
     * Binds every control, attaches this fragment as the click and surface listener, and installs
     * the seek-bar and tap handlers.
     */
    private void initViewcc() {
        iv_back = mContentView.findViewById(R.id.iv_back);
        iv_video_full_screen = mContentView.findViewById(R.id.iv_video_full_screen);
        iv_play_pause = mContentView.findViewById(R.id.iv_play_pause);
        iv_switch_to_audio = mContentView.findViewById(R.id.iv_switch_to_audio);
        iv_more_settings = mContentView.findViewById(R.id.iv_more_settings);
        iv_create_gif = mContentView.findViewById(R.id.iv_create_gif);
        iv_save_gif = mContentView.findViewById(R.id.iv_save_gif);
        ivGifShow = mContentView.findViewById(R.id.gif_show);
        iv_gif_stop = mContentView.findViewById(R.id.iv_gif_stop);
        iv_lock_or_unlock = mContentView.findViewById(R.id.iv_lock_or_unlock);
        iv_ad_full_screen = mContentView.findViewById(R.id.iv_ad_full_screen);
        tv_video_title = mContentView.findViewById(R.id.tv_video_title);
        tv_current_time = mContentView.findViewById(R.id.tv_current_time);
        tv_video_time = mContentView.findViewById(R.id.tv_video_time);
        tv_play_speed = mContentView.findViewById(R.id.tv_play_speed);
        tv_play_definition = mContentView.findViewById(R.id.tv_play_definition);
        tv_error_info = mContentView.findViewById(R.id.tv_error_info);
        tv_operation = mContentView.findViewById(R.id.tv_operation);
        gifTips = mContentView.findViewById(R.id.gif_tips);
        gifCancel = mContentView.findViewById(R.id.gif_cancel);
        tv_ad_countdown = mContentView.findViewById(R.id.tv_ad_countdown);
        tv_skip_ad = mContentView.findViewById(R.id.tv_skip_ad);
        tv_know_more = mContentView.findViewById(R.id.tv_know_more);
        tv_close_pause_ad = mContentView.findViewById(R.id.tv_close_pause_ad);
        tv_watch_tip = mContentView.findViewById(R.id.tv_watch_tip);
        tv_pre_watch_over = mContentView.findViewById(R.id.tv_pre_watch_over);
        tv_video = mContentView.findViewById(R.id.tv_video);
        ll_load_video = mContentView.findViewById(R.id.ll_load_video);
        ll_progress_and_fullscreen = mContentView
                .findViewById(R.id.ll_progress_and_fullscreen);
        ll_title_and_audio = mContentView.findViewById(R.id.ll_title_and_audio);
        ll_speed_def_select = mContentView.findViewById(R.id.ll_speed_def_select);
        ll_play_error = mContentView.findViewById(R.id.ll_play_error);
        ll_audio_view = mContentView.findViewById(R.id.ll_audio_view);
        rl_play_video = mContentView
                .findViewById(R.id.rl_play_video);
        rl_pause_ad = mContentView.findViewById(R.id.rl_pause_ad);
        sb_progress = mContentView.findViewById(R.id.sb_progress);
        sv_subtitle = mContentView.findViewById(R.id.sv_subtitle);
        ll_show_gif = mContentView.findViewById(R.id.ll_show_gif);
        ll_pre_watch_over = mContentView.findViewById(R.id.ll_pre_watch_over);
        ll_rewatch = mContentView.findViewById(R.id.ll_rewatch);
        ll_ad = mContentView.findViewById(R.id.ll_ad);
        iv_pause_ad = mContentView.findViewById(R.id.iv_pause_ad);
        gifProgressView = mContentView.findViewById(R.id.gif_progress_view);
        mCCMarqueeView = mContentView.findViewById(R.id.mCCMarqueeView);

        // The GIF progress bar shares progressObject with the GIF timer, which advances its
        // duration.
        gifProgressView.setMaxDuration(gifMax);
        gifProgressView.setMinTime(gifMin);
        gifProgressView.setData(progressObject);
        tv_video_title.setText(videoTitle);
        iv_back.setOnClickListener(this);
        iv_video_full_screen.setOnClickListener(this);
        iv_play_pause.setOnClickListener(this);
        tv_play_speed.setOnClickListener(this);
        tv_play_definition.setOnClickListener(this);
        tv_play_definition.setVisibility(View.GONE);
        iv_switch_to_audio.setOnClickListener(this);
        iv_more_settings.setOnClickListener(this);
        iv_create_gif.setOnClickListener(this);
        iv_save_gif.setOnClickListener(this);
        gifCancel.setOnClickListener(this);
        iv_gif_stop.setOnClickListener(this);
        tv_skip_ad.setOnClickListener(this);
        tv_know_more.setOnClickListener(this);
        iv_lock_or_unlock.setOnClickListener(this);
        iv_ad_full_screen.setOnClickListener(this);
        iv_pause_ad.setOnClickListener(this);
        tv_close_pause_ad.setOnClickListener(this);
        ll_rewatch.setOnClickListener(this);
        tv_video.setSurfaceTextureListener(this);

        // An ".mp3" format starts in the audio-only layout.
        if (!TextUtils.isEmpty(format) && format.equals(".mp3")) {
            ll_audio_view.setVisibility(View.VISIBLE);
        }
        batchDownload = new ArrayList<>();
        sb_progress.setOnSeekBarChangeListener(new HotspotSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(HotspotSeekBar seekBar) {
                returnListenTime = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(HotspotSeekBar seekBar, float progress) {
                // progress is a fraction from 0 to 1: 0.25 of a 600000 ms video seeks to 150000
                // ms. Landing at or past the next exercise makes VideoTask ask before opening it.
                int position = (int) (progress * player.getDuration());
                player.seekTo(position);
                if (isShowExercise(position)) {
                    isShowConfirmExerciseDialog = true;
                } else {
                    isShowConfirmExerciseDialog = false;
                }
            }

            @Override
            public void onProgressChanged(HotspotSeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, including the per-second updates, checks the watch-time
                // limit.
                checkOverflow();
            }
        });
        // The indicator reports seconds, so 90 seeks to 90000 ms.
        sb_progress.setOnIndicatorTouchListener(position -> player.seekTo(position * 1000));
        // 给播放控制view设置点击事件
        rl_play_video.setOnClickListener(v -> {
            if (ll_pre_watch_over.getVisibility() == View.VISIBLE) {
                return;
            }
            if (isPlayFrontAd) {
                knowMoreFrontAdInfo(); // 播放前贴片广告时，点击屏幕打开广告链接
                return;
            }
            if (!isPrepared) {
                return;
            }
            if (iv_back.getVisibility() == View.VISIBLE) {
                hideViews();
            } else {
                if (isFullScreen) {
                    iv_lock_or_unlock.setVisibility(View.VISIBLE);
                    iv_create_gif.setVisibility(View.VISIBLE);
                }
                if (isLock) {
                    iv_lock_or_unlock.setImageResource(R.mipmap.iv_lock);
                    iv_lock_or_unlock.setVisibility(View.VISIBLE);
                } else {
                    iv_lock_or_unlock.setImageResource(R.mipmap.iv_unlock);
                    showViews();
                }
            }
        });
        // This code, not the one in the arguments, is what playVideoOrAudio passes to the player.
        verificationCode = MultiUtils.getVerificationCode();
        currentBrightness = MultiUtils.getSystemBrightness(mActivity);
    }

    /**
     * Study length is stored in seconds: 95 seeks to 95000 ms. Before preparation finishes
     * videoDuration may still be 0, so onPrepared repeats the seek.
     */
    private void getLastVideoPostion() {
        if (playingBean != null) {
            int lastPlayPositon = playingBean.getStudyLength();
            if (lastPlayPositon > 0) {
                if (CheckUtil.isNotEmpty(player)) {
                    player.seekTo(lastPlayPositon * 1000);
                    sb_progress.setProgress(lastPlayPositon * 1000, (int) videoDuration);
                }
            }
        }
    }

    /**
     * Makes this fragment the target of every player callback; the message listeners below fill
     * the questions, visitors, exercises, hotspots and trial settings that VideoTask reads each
     * second.
     */
    private void initPlayer() {
        player = new DWIjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnDreamWinErrorListener(this);
        player.setOnErrorListener(this);
        //打开屏幕录制保护
        player.setAntiRecordScreen(mActivity);
        //设置参数 ，此接口用于在水印信息不足以标记观看者的身份时，允许开发者设置一个可变的自定义Id，让开发者可以自定义怎么标识用户
        player.setCustomId("HIHA2019");
        //初始化字幕
        sv_subtitle.getSubtitlesInfo(player);
        // The map is built from the first message only; later messages are ignored until resetInfo
        // sets questions back to null.
        player.setOnQaMsgListener(questionsJsonArray -> {
            if (questions == null) {
                questions = new TreeMap<>();
                createQuestionMap(questionsJsonArray);
            }
        });
        // Any seek that completes while a question popup is open pauses again, without analytics,
        // so playback never runs behind the popup.
        player.setOnSeekCompleteListener(iMediaPlayer -> {
            if (qaView != null && qaView.isPopupWindowShown()) {
                player.pauseWithoutAnalyse();
            }
        });
        visitorInfos = new ArrayList<>();
        // Entries are appended without clearing, and resetVisitorInfo empties the list; entries
        // that fail to parse are skipped.
        player.setOnVisitMsgListener((second, imageUrl, isJump, jumpUrl, title, id, visitMsgsJsonArray) -> {
            showVisitorTime = second * 1000;
            visitorImageUrl = imageUrl;
            visitorIsJump = isJump;
            visitorJumpUrl = jumpUrl;
            visitorTitle = title;
            visitorInfoId = id;
            if (visitMsgsJsonArray != null && visitMsgsJsonArray.length() > 0) {
                isShowVisitorInfoDialog = true;
                for (int i = 0; i < visitMsgsJsonArray.length(); i++) {
                    try {
                        JSONObject obj = visitMsgsJsonArray.getJSONObject(i);
                        VisitorInfo info = new VisitorInfo(obj);
                        visitorInfos.add(info);
                    } catch (JSONException e) {

                    }
                }
            }
        });
        exercises = new ArrayList<>();
        // Exercises are appended in arrival order; entries that fail to parse are skipped.
        player.setOnExercisesMsgListener(exercisesJsonArray -> {
            if (exercisesJsonArray != null && exercisesJsonArray.length() > 0) {
                for (int i = 0; i < exercisesJsonArray.length(); i++) {
                    try {
                        JSONObject obj = exercisesJsonArray.getJSONObject(i);
                        Exercise e = new Exercise(obj);
                        exercises.add(e);
                    } catch (JSONException e) {

                    }
                }
            }
        });


        player.setOnAuthMsgListener((flag, isAllowFreeWatch, freeWatchOverReminderInfo) -> {
            // Hops to the UI thread because the trial tip and trial-over views are changed.
            mActivity.runOnUiThread(() -> {
                isAllowPlayWholeVideo = flag;
                freeWatchTime = isAllowFreeWatch;
                freeWatchOverMsg = freeWatchOverReminderInfo;
                if (isAllowPlayWholeVideo == 0) {
                    if (freeWatchTime > 0) {
                        tv_watch_tip.setVisibility(View.VISIBLE);
                    }
                    // freeWatchTime is in seconds: 130 shows 2 minutes 10 seconds; with 0 the text
                    // is set but the tip stays hidden.
                    final int minute = freeWatchTime / 60;
                    final int second = freeWatchTime % 60;
                    tv_watch_tip.setText("可试看" + minute + "分钟" + second + "秒，购买会员查看完整版");
                }
                tv_pre_watch_over.setText(freeWatchOverMsg);
            });
        });

        player.setOnHotspotListener(infos -> {
            hotSpotDatas = infos;
        });

        player.setDRMServerPort(demoApplication.getDrmServerPort());

        // Local files skip ads and the definition button; if storage is mounted and the file is
        // missing, the player is left unprepared.
        if (isLocalPlay) { // 播放本地地址视频
            iv_switch_to_audio.setVisibility(View.GONE);
            if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                    && !new File(path).exists()) { // 判断路径是否存在
                return;
            }
            try {
                player.setOfflineVideoPath(path, getActivity());
                hideOnlineOperation();
                demoApplication.getDRMServer().resetLocalPlay(); // 初始化本地播放
                player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            getAdInfo(); // 获取广告信息
        }
        // Runs before preparation completes; onPrepared seeks to the stored position again.
        getLastVideoPostion(); // 获取历史播放位置
    }

    /**
     * With no network, shows an error whose retry button calls this method again; on mobile data,
     * asks before spending data; on Wi-Fi (status 1 or 3), requests ads at once.
     */
    private void getAdInfo() {
        if (netWorkStatus == 0) {
            tv_error_info.setText("请检查你的网络连接");
            showPlayErrorView();
            hideOtherOperations();
            tv_operation.setText("重试");
            tv_operation.setOnClickListener(v -> {
                hidePlayErrorView();
                getAdInfo();
            });
            return;
        }
        if (netWorkStatus == 2) {
            IsUseMobileNetworkDialog mobileNetworkDialog = new IsUseMobileNetworkDialog(
                    context, new IsUseMobieNetwork() {

                @Override
                public void exit() {
                    back();
                    isShowUseMobie = false;
                }

                @Override
                public void continuePlay() {
                    requestAd();
                    isShowUseMobie = false;
                }
            });
            if (!mobileNetworkDialog.isShowing()) {
                mobileNetworkDialog.show();
                isShowUseMobie = true;
            }
            return;
        }
        requestAd();
    }

    /**
     * Marks the player unprepared so taps are ignored during ads, restarts the front-ad sequence
     * at index 0, and fires both ad requests; results come back through dwMediaADListener.
     */
    private void requestAd() {
        isPrepared = false; // 重置
        frontAdPosition = 0;
        dwMediaAD = new DWMediaAD(dwMediaADListener, ConfigUtil.USERID, videoId);
        dwMediaAD.getFrontAD();// 请求片头广告
        dwMediaAD.getPauseAD();// 请求暂停广告
    }

    private DWMediaADListener dwMediaADListener = new DWMediaADListener() {

        // An empty ad list goes straight to the lecture; otherwise the ad at frontAdPosition (0
        // after requestAd) plays, and onCompletion moves on to later ones.
        @Override
        public void onFrontAD(FrontADInfo adInfo) {
            frontADInfoData = adInfo;
            if (adInfo != null && adInfo.getAd() != null) {
                frontAd = adInfo.getAd();
                frontAdCount = frontAd.size();
                if (frontAdCount == 0) {
                    mActivity.runOnUiThread(() -> playVideoOrAudio(isAudioMode, true));
                    return;
                }
                FrontADInfo.AdBean ad = frontAd.get(frontAdPosition);
                if (ad != null) {
                    playFrontAd(ad);
                }
            }
        }

        @Override
        public void onPauseAD(PauseADInfo adInfo) {
            // Kept for playOrPauseVideo, which shows the first pause ad whenever the user pauses.
            pauseADInfoData = adInfo;
        }

        @Override
        public void onFrontADError(HuodeException exception) {
            mActivity.runOnUiThread(() -> playVideoOrAudio(isAudioMode, true));
        }

        @Override
        public void onPauseADError(HuodeException exception) {

        }
    };
    private DWMediaAD dwMediaAD;

    /**
     * Only materials ending in .mp4 or .pcm are played as ads; any other material skips straight
     * to the lecture. The player is stopped and reset before taking the ad's URL with null play
     * info, and an IOException moves on as if the ad had ended.
     */
    private void playFrontAd(FrontADInfo.AdBean adBean) {
        try {
            String material = adBean.getMaterial();
            if (!TextUtils.isEmpty(material)
                    && (material.endsWith(".mp4") || material.endsWith(".pcm"))) {
                frontADClickUrl = adBean.getClickurl();
                isPlayFrontAd = true;
                // 片头广告：播放信息传null
                player.pause();
                player.stop();
                player.reset();
                player.setVideoPlayInfo(null, null, null, null, context);
                player.setDataSource(material);
                player.setSurface(playSurface);
                demoApplication.getDRMServer().reset();
                player.prepareAsync();// 播放广告视频

                mActivity.runOnUiThread(() -> {
                    hideViews();
                    if (frontADInfoData != null) {
                        // canskip and canclick equal to 1 enable the skip and learn-more buttons;
                        // skipAdTime and adTime are seconds for AdTask's countdown.
                        if (frontADInfoData.getCanskip() == 1) {
                            tv_skip_ad.setVisibility(View.VISIBLE);
                            skipAdTime = frontADInfoData.getSkipTime();
                        } else {
                            tv_skip_ad.setVisibility(View.GONE);
                        }
                        adTime = frontADInfoData.getTime();
                        if (frontADInfoData.getCanclick() == 1) {
                            tv_know_more.setVisibility(View.VISIBLE);
                        } else {
                            tv_know_more.setVisibility(View.GONE);
                        }
                    }
                });

            } else {
                mActivity.runOnUiThread(() -> {
                    playVideoOrAudio(isAudioMode, true);
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
            mActivity.runOnUiThread(() -> playVIdeoAfterAd());
        }
    }

    /**
     * Shows the visitor form once per video, within one second after its time, as a landscape or
     * portrait dialog matching the orientation, and pauses playback. Filling it in or following
     * its link clears the pending flag and resumes if paused; cancelling calls back().
     */
    private void showVisitorInfoDialog() {
        if (isVideoShowVisitorInfoDialog) {
            return;
        }
        if (isShowVisitorDialog((int) currentPosition)) {
            if (visitorInfos != null && visitorInfos.size() > 0) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (visitorInfoDialog != null && visitorInfoDialog.isShowing()) {
                        return;
                    }
                    if (portraitVisitorInfoDialog != null && portraitVisitorInfoDialog.isShowing()) {
                        return;
                    }
                    if (!isShowVisitorInfoDialog) {
                        return;
                    }
                    visitorInfoDialog = new LandscapeVisitorInfoDialog(
                            context, videoId, visitorImageUrl, visitorJumpUrl,
                            visitorTitle, visitorInfoId, visitorIsJump,
                            visitorInfos, new CommitOrJumpVisitorInfo() {

                        @Override
                        public void commit() {
                            // 填写访客信息
                            isShowVisitorInfoDialog = false;
                            if (!isPlayVideo) { // 当前是暂停状态
                                playOrPauseVideo();
                            }
                        }

                        @Override
                        public void jump() {
                            // 广告跳转
                            isShowVisitorInfoDialog = false;
                            if (!isPlayVideo) { // 当前是暂停状态
                                playOrPauseVideo();
                            }
                        }
                    });
                    visitorInfoDialog.setCanceledOnTouchOutside(false);
                    isVideoShowVisitorInfoDialog = true;
                    visitorInfoDialog.show();

                    visitorInfoDialog.setOnCancelListener(dialog -> back());
                    playOrPauseVideo();
                } else {
                    if (portraitVisitorInfoDialog != null && portraitVisitorInfoDialog.isShowing()) {
                        return;
                    }
                    if (visitorInfoDialog != null && visitorInfoDialog.isShowing()) {
                        return;
                    }
                    if (!isShowVisitorInfoDialog) {
                        return;
                    }
                    portraitVisitorInfoDialog = new PortraitVisitorInfoDialog(
                            context, videoId, visitorImageUrl, visitorJumpUrl,
                            visitorTitle, visitorInfoId, visitorIsJump,
                            visitorInfos, new CommitOrJumpVisitorInfo() {

                        @Override
                        public void commit() {
                            // 填写访客信息
                            isShowVisitorInfoDialog = false;
                            if (!isPlayVideo) { // 当前是暂停状态
                                playOrPauseVideo();
                            }
                        }

                        @Override
                        public void jump() {
                            // 广告跳转
                            isShowVisitorInfoDialog = false;
                            if (!isPlayVideo) { // 当前是暂停状态
                                playOrPauseVideo();
                            }
                        }
                    });
                    portraitVisitorInfoDialog.setCanceledOnTouchOutside(false);
                    isVideoShowVisitorInfoDialog = true;
                    portraitVisitorInfoDialog.show();
                    portraitVisitorInfoDialog.setOnCancelListener(dialog -> {
                        back();
                    });
                    playOrPauseVideo();
                }
            }
        }
    }

    /**
     * True for a one-second window: with showVisitorTime 30000, positions 30000 to 30999 match,
     * which one VideoTask tick can hit.
     */
    private boolean isShowVisitorDialog(int currentPosition) {
        long temp = currentPosition - showVisitorTime;
        return temp >= 0 && temp < 1000;
    }

    /**
     * Clears collected visitor fields and drops both dialogs so a new video can show its own form.
     */
    private void resetVisitorInfo() {
        if (visitorInfos != null && visitorInfos.size() > 0) {
            visitorInfos.removeAll(visitorInfos);
        }
        visitorInfoDialog = null;
        portraitVisitorInfoDialog = null;
        isShowVisitorInfoDialog = false;
    }

    // 设置在线视频操作是否显示
    private void hideOnlineOperation() {
        tv_play_definition.setVisibility(View.GONE);
    }

    /**
     * One dispatcher for every control registered in initViewcc.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // In full screen, only online playback returns to portrait here.
            case R.id.iv_back:
                // 全屏时返回竖屏
                if (isFullScreen) {
                    if (!isLocalPlay) {
                        setPortrait();
                    }
                }
                break;
            case R.id.iv_play_pause:
                // 播放、暂停
                playOrPauseVideo();
                break;
            case R.id.iv_video_full_screen:
            case R.id.iv_ad_full_screen:
                // 全屏
                if (isFullScreen) {
                    setPortrait();
                } else {
                    setLandScape();
                }
                break;
            case R.id.tv_play_definition:
                //播放清晰度
                hideViews();
                selectDefinition();
                break;
            case R.id.tv_play_speed:
                // 播放速度
                hideViews();
                new SelectSpeedDialog(context, currentSpeed,
                        speed -> {
                            player.setSpeed(speed);
                            currentSpeed = speed;
                        }).show();


                break;
            case R.id.iv_switch_to_audio:
                // 切换到音频
                switchDefPos = player.getCurrentPosition();
                if (isAudioMode) {
                    isAudioMode = false;
                    playVideoOrAudio(isAudioMode, false);
                } else {
                    isAudioMode = true;
                    playVideoOrAudio(isAudioMode, false);
                }
                break;
            case R.id.iv_more_settings:
                // 更多设置
                showMoreSettings();
                break;
            case R.id.iv_create_gif:
                // 制作gif图
                startCreateGif();
                hideViews();
                break;
            case R.id.iv_save_gif:
                // 保存gif图
                MultiUtils.showToast(mActivity,
                        "gif保存在：" + gifFile.getAbsolutePath());
                cancelGif();
                break;
            case R.id.gif_cancel:
                cancelGif();
                break;
            case R.id.iv_gif_stop:
                stopGif();
                break;
            case R.id.tv_skip_ad:
                // Ignored until AdTask has counted skipAdTime down to 0 and set isCanClickAd.
                if (isCanClickAd) {
                    playVIdeoAfterAd();
                }
                break;
            case R.id.tv_know_more:
                knowMoreFrontAdInfo();
                break;
            case R.id.iv_lock_or_unlock:
                // 上锁或解锁
                if (isLock) {
                    isLock = false;
                    iv_lock_or_unlock.setImageResource(R.mipmap.iv_unlock);
                    showViews();
                } else {
                    isLock = true;
                    iv_lock_or_unlock.setImageResource(R.mipmap.iv_lock);
                    hideViews();
                }
                break;
            case R.id.iv_pause_ad:
                // Opens the pause ad's link in a viewer and closes the overlay; with no link the
                // tap does nothing.
                if (!TextUtils.isEmpty(pauseAdClickUrl)) {
                    Intent it = new Intent();
                    it.setAction("android.intent.action.VIEW");
                    Uri data = Uri.parse(pauseAdClickUrl);
                    it.setData(data);
                    startActivity(it);
                    rl_pause_ad.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_close_pause_ad:
                rl_pause_ad.setVisibility(View.GONE);
                break;
            case R.id.ll_rewatch:
                // Restarts from the beginning after the trial cut-off, so the trial can be watched
                // again.
                player.seekTo(0);
                player.start();
                ll_pre_watch_over.setVisibility(View.GONE);
                tv_watch_tip.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Opens the front ad's click URL with ACTION_VIEW; does nothing when no URL was given.
     */
    private void knowMoreFrontAdInfo() {
        if (!TextUtils.isEmpty(frontADClickUrl)) {
            Intent it = new Intent();
            it.setAction("android.intent.action.VIEW");
            Uri data = Uri.parse(frontADClickUrl);
            it.setData(data);
            startActivity(it);
        }
    }

    //隐藏视图控件
    private void hideViews() {
        hideOtherOperations();
        iv_create_gif.setVisibility(View.GONE);
        iv_back.setVisibility(View.GONE);
        iv_lock_or_unlock.setVisibility(View.GONE);
    }

    /**
     * Seconds left before controlHideTask hides the controls; showViews and controlHideView reset
     * it to 8.
     */
    private int controlHide = 8;
    private boolean isLock = false;

    //显示控件
    private void showViews() {
        controlHide = 8;
        showOtherOperations();
        if (isFullScreen) {
            iv_lock_or_unlock.setVisibility(View.VISIBLE);
        } else {
            iv_lock_or_unlock.setVisibility(View.GONE);
        }
        if (isAudioMode) { // 音频模式在播放无法生成gif
            iv_create_gif.setVisibility(View.GONE);
        } else {
            if (isFullScreen) {
                iv_create_gif.setVisibility(View.VISIBLE);
            }
        }
        iv_back.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is seeded with the current mode, size, subtitle and brightness; only the size and
     * subtitle callbacks change playback, and brightness is just remembered. Controls hide while
     * it is open and come back on dismiss.
     */
    private void showMoreSettings() {
        int selectPos = sv_subtitle.getSelectedSubtitle();
        String subtitleItemOne = sv_subtitle.getFirstSubName();
        String subtitleItemTwo = sv_subtitle.getSecondSubName();
        MoreSettingsDialog dialog = new MoreSettingsDialog(context,
                isAudioMode, currentVideoSizePos, selectPos, subtitleItemOne,
                subtitleItemTwo, currentBrightness, new MoreSettings() {
            @Override
            public void checkNetWork() {

            }

            @Override
            public void setVideoSize(int pos) {
                setSize(pos);
            }

            @Override
            public void setSubTitle(int pos) {
                sv_subtitle.setSubtitle(pos);
            }

            @Override
            public void setBrightness(int brightness) {
                currentBrightness = brightness;
            }

            @Override
            public void playAudioOrVideo() {

            }

            @Override
            public void landScapeProjection() {

            }

            @Override
            public void downloadVideo() {
            }

        });
        dialog.show();
        hideViews();
        dialog.setOnDismissListener(dialog12 -> showOtherOperations());
    }

    private List<String> batchDownload;
    private int downloadMode = 1;

    /**
     * Video downloads are titled with the definition appended, for example "Intro-20", and queued
     * with that definition; audio keeps the bare title and definition 0. A title already in
     * DataSet is refused.
     */
    private void downloadFile() {
        dowloadTitle = videoTitle;
        if (!isAudioMode) {
            dowloadTitle = dowloadTitle + "-" + currentDefinition;
            downloadMode = 1;
        } else {
            downloadMode = 2;
        }

        if (DataSet.hasDownloadInfo(dowloadTitle)) {
            MultiUtils.showToast(mActivity, "文件已存在");
            return;
        }

        if (isAudioMode) {
            DownloadController.insertDownloadInfo(dowloadTitle,
                    videoId, 0);
        } else {
            DownloadController.insertDownloadInfo(dowloadTitle,
                    videoId, currentDefinition);
        }
        MultiUtils.showToast(mActivity, "文件已加入下载队列");
    }

    /**
     * Fits the video to the screen height, falls back to fitting the width, then scales. Example:
     * 1280x720 video on a 1920x1080 screen gives 1920x1080, and pos 2 shrinks it to 1440x810; pos
     * 0 stretches to the full screen. Nothing changes before a video height is known.
     */
    private void setSize(int pos) {
        currentVideoSizePos = pos;
        if (videoHeight > 0) {
            ViewGroup.LayoutParams layoutParams = tv_video
                    .getLayoutParams();
            int vHeight = MultiUtils.getScreenHeight(getActivity());
            int vWidth = videoWidth * vHeight / videoHeight;
            int width = MultiUtils.getScreenWidth(getActivity());
            if (vWidth > width) {
                vHeight = videoHeight * width / videoWidth;
                vWidth = width;
            }
            if (pos == 0) {
                vHeight = MultiUtils.getScreenHeight(getActivity());
                vWidth = MultiUtils.getScreenWidth(getActivity());
            } else if (pos == 1) {
                vHeight = vHeight * 1;
                vWidth = vWidth * 1;
            } else if (pos == 2) {
                vHeight = (int) (vHeight * 0.75);
                vWidth = (int) (vWidth * 0.75);
            } else if (pos == 3) {
                vHeight = (int) (vHeight * 0.5);
                vWidth = (int) (vWidth * 0.5);
            }

            layoutParams.height = vHeight;
            layoutParams.width = vWidth;
            tv_video.setLayoutParams(layoutParams);
        }
    }

    // 播放、暂停
    private void playOrPauseVideo() {
        if (player.isPlaying()) {
            player.pause();
            isPlayVideo = false;
            iv_play_pause.setImageResource(R.mipmap.iv_play);
            if (pauseADInfoData != null) {
                List<PauseADInfo.AdBean> pauseADInfo = pauseADInfoData.getAd();
                if (pauseADInfo != null && !pauseADInfo.isEmpty()) {
                    if (pauseADInfo.get(0) != null) {
                        rl_pause_ad.setVisibility(View.VISIBLE);
                        String material = pauseADInfo.get(0).getMaterial();
                        pauseAdClickUrl = pauseADInfo.get(0).getClickurl();
                    }
                }
            }
        } else {
            player.start();
            isPlayVideo = true;
            iv_play_pause.setImageResource(R.mipmap.iv_pause);
            if (rl_pause_ad.getVisibility() == View.VISIBLE) {
                rl_pause_ad.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike playOrPauseVideo, this only starts playback and leaves isPlayVideo and the pause ad
     * as they are.
     */
    private void startPlay() {
        if (!player.isPlaying()) {
            player.start();
            iv_play_pause.setImageResource(R.mipmap.iv_pause);
        }
    }

    /**
     * The title bar and audio switch appear only in full screen; the play icon is updated only
     * when the player is already playing.
     */
    private void showOtherOperations() {
        ll_progress_and_fullscreen.setVisibility(View.VISIBLE);
        if (isFullScreen) {
            ll_title_and_audio.setVisibility(View.VISIBLE);
        } else {
            ll_title_and_audio.setVisibility(View.GONE);
        }

        if (player.isPlaying()) {
            iv_play_pause.setImageResource(R.mipmap.iv_pause);
        }
        if (!isFullScreen) {
            iv_switch_to_audio.setVisibility(View.GONE);
        }
        ll_title_and_audio.setBackgroundColor(getResources().getColor(
                R.color.play_ope_bac_color));

        iv_back.setVisibility(View.VISIBLE);

    }

    /**
     * INVISIBLE rather than GONE, so the layout keeps its space.
     */
    private void hideOtherOperations() {
        ll_progress_and_fullscreen.setVisibility(View.INVISIBLE);
        ll_title_and_audio.setVisibility(View.INVISIBLE);
    }

    /**
     * Saves the position in switchDefPos for onPrepared, shows the loading view, and reattaches
     * the surface, resets the DRM server and restores the speed around the definition change.
     */
    private void selectDefinition() {
        new SelectDefinitionDialog(context, currentDefinition, definitions,
                (defn, defaultDefinition) -> {
                    tv_play_definition.setText(defn);
                    try {
                        currentDefinition = defaultDefinition;
                        switchDefPos = player.getCurrentPosition();

                        ll_load_video.setVisibility(View.VISIBLE);
                        hideOtherOperations();

                        player.pause();
                        player.stop();
                        player.reset();
                        player.setSurface(playSurface);
                        demoApplication.getDRMServer().reset();

                        player.setDefaultDefinition(defaultDefinition);
                        player.setDefinition(context, defaultDefinition);
                        player.setSpeed(currentSpeed);


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).show();
    }

    /**
     * The surface is kept so every player reset can reattach it; it exists only once the
     * TextureView is ready.
     */
    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
        playSurface = new Surface(surface);
        player.setSurface(playSurface);
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                            int height) {

    }

    private long lastTimeMillis;

    /**
     * While recording, grabs at most one frame each time more than 100 ms have passed since the
     * last, scaled to the GIF size from onPrepared.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (isGifStart) {

            long currentTimeMillis = System.currentTimeMillis();
            long timeGap = currentTimeMillis - lastTimeMillis;
            if (timeGap > 100) { // 两帧间隔超过100毫秒才取一帧
                Bitmap bitmap = tv_video.getBitmap(gifVideoWidth, gifVideoHeight);
                gifMakerThread.addBitmap(bitmap);
                lastTimeMillis = currentTimeMillis;
            }
        }
    }

    /**
     * Runs for both ads and lectures. Resume priority: a pending definition or mode switch
     * position, then lastPlayPosition, otherwise start. The study position is applied only to the
     * lecture, never to an ad.
     */
    @Override
    public void onPrepared(final IMediaPlayer mp) {
        playInfo = player.getPlayInfo();
        if (playInfo != null) {
            currentDefinition = playInfo.getDefaultDefinition();
        }
        isPrepared = true;

        if (playingBean != null && !isPlayFrontAd) {
            int lastPlayPositon = playingBean.getStudyLength();
            if (lastPlayPositon > 0) {
                player.seekTo(lastPlayPositon * 1000);
                sb_progress.setProgress(lastPlayPositon * 1000, (int) player.getDuration());
            }
        }

        if (switchDefPos > 0) {
            player.seekTo(switchDefPos);
        } else {
            if (lastPlayPosition > 0) {
                if (isPlayFrontAd) {
                    lastPlayPosition = 0;
                }
                // During an ad the stored position is dropped and the ad starts from its
                // beginning.
                if (isPlayFrontAd) {
                    player.start();
                } else {
                    player.seekTo(lastPlayPosition);
                    isShowConfirmExerciseDialog = isShowExercise(lastPlayPosition);
                    returnListenTime = 0;
                }
            } else {
                player.start();
            }
        }

        hidePlayErrorView();

        videoHeight = player.getVideoHeight();
        videoWidth = player.getVideoWidth();
        // GIF frames are capped at 320 px wide with the aspect ratio kept: 1280x720 becomes
        // 320x180.
        if (videoWidth > 320) {
            gifVideoWidth = 320;
            gifVideoHeight = (int) (videoHeight / ((float) videoWidth / gifVideoWidth));
        } else {
            gifVideoWidth = videoWidth;
            gifVideoHeight = videoHeight;
        }
        if (!isFullScreen) {
            setPortVideo();
        } else {
            setSize(1);
        }

        ll_load_video.setVisibility(View.GONE);
        if (!isAudioMode) {
            ll_audio_view.setVisibility(View.GONE);
        }
        if (isLocalPlay) {
            setLandScape();
        } else {
            // A fixed map of two labels; the one whose value equals the current definition becomes
            // the button text.
            definitions = new HashMap<String, Integer>();
            definitions.put("清晰", 10);
            definitions.put("高清", 20);

            if (definitions != null) {
                Set<String> def = definitions.keySet();
                Iterator<String> iterator = def.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Integer defInt = definitions.get(key);
                    if (currentDefinition == defInt.intValue()) {
                        tv_play_definition.setText(key);
                    }
                }
            }
        }
        videoDuration = player.getDuration();
        tv_video_time.setText(MultiUtils
                .millsecondsToMinuteSecondStr(videoDuration));

        // During an ad, a single ad shorter than its declared time has its countdown cut to the
        // clip length, for example 15 s declared with a 10000 ms clip becomes 10. For the lecture,
        // controls appear, the per-second task starts and the auto-hide countdown begins.
        if (isPlayFrontAd) {
            ll_ad.setVisibility(View.VISIBLE);
            if (!isStartAdTimer) {
                long currentDuration = player.getDuration();
                if ((adTime * 1000) > currentDuration) {
                    if (frontAdCount == 1) {
                        adTime = (int) (currentDuration / 1000);
                    }
                }
                startAdTimer();
            }
        } else {
            showOtherOperations();
            startVideoTimer();
            controlHideView();
        }

        // Hotspots are placed using the duration in seconds.
        if ((hotSpotDatas != null) && (hotSpotDatas.size() > 0)) {
            sb_progress.setHotSpotPosition(hotSpotDatas, videoDuration / 1000);
        }
        if (marqueeBean != null) {
            MarqueeSetDataUtlis.setMarqueeData(marqueeBean, mCCMarqueeView);
        }
    }

    /**
     * Buffering with no network during online play shows a retry screen that restarts playback in
     * the current mode; otherwise buffering shows the loading view until it ends.
     */
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                netWorkStatus = MultiUtils.getNetWorkStatus(context);
                if (netWorkStatus == 0 && !isLocalPlay) {
                    isNoNetPause = true;
                    showPlayErrorView();
                    hideOtherOperations();
                    tv_error_info.setText("请检查你的网络连接");
                    tv_operation.setText("重试");
                    tv_operation.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            hidePlayErrorView();
                            playVideoOrAudio(isAudioMode, false);
                        }
                    });
                } else {
                    ll_load_video.setVisibility(View.VISIBLE);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (!isLocalPlay) {
                    isNoNetPause = false;
                }
                ll_load_video.setVisibility(View.GONE);
                break;

        }
        return false;
    }

    /**
     * Rereads the network on the UI thread so retry can refuse while offline; local playback gets
     * no retry button. Returning true reports the error as handled.
     */
    @Override
    public boolean onError(IMediaPlayer mp, final int what, int extra) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                netWorkStatus = MultiUtils.getNetWorkStatus(context);
                if (netWorkStatus == 0) {
                    isNoNetPause = true;
                }
                tv_error_info.setText("播放出现异常（" + what + "）");
                showPlayErrorView();
                hideOtherOperations();
                if (isLocalPlay) {
                    tv_operation.setVisibility(View.GONE);
                } else {
                    tv_operation.setVisibility(View.VISIBLE);
                }
                tv_operation.setText("重试");
                tv_operation.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (netWorkStatus == 0) {
                            MultiUtils.showToast(getActivity(), "请检查你的网络连接");
                        } else {
                            hidePlayErrorView();
                            playVideoOrAudio(isAudioMode, false);
                        }
                    }
                });
            }
        });
        return true;
    }

    /**
     * Code 102 falls back to audio, 103 offers switching back to video, and 104 shows the error
     * with no retry; other codes are ignored.
     */
    @Override
    public void onPlayError(final HuodeException exception) {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (exception.getIntErrorCode()) {
                    case 102:
                        // 无视频播放节点（102）
                        isAudioMode = true;
                        playVideoOrAudio(isAudioMode, false);
                        break;
                    case 103:
                        // 无音频播放节点（103）
                        tv_error_info.setText("音频无播放节点（"
                                + exception.getIntErrorCode() + "）");
                        showPlayErrorView();
                        hideOtherOperations();

                        tv_operation.setText("切换到视频");
                        tv_operation.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isAudioMode = false;
                                hidePlayErrorView();
                                playVideoOrAudio(isAudioMode, false);
                            }
                        });
                        break;
                    case 104:
                        // 授权验证失败（104）
                        tv_error_info.setText("授权验证失败（"
                                + exception.getIntErrorCode() + "）");
                        showPlayErrorView();
                        hideOtherOperations();
                        tv_operation.setVisibility(View.GONE);
                        break;

                }
            }
        });
    }

    // 从无网络切换到有网络时继续播放
    private void resumePlay() {
        if (isNoNetPause) {
            if (!isLocalPlay) {
                if (tv_error_info.getVisibility() == View.VISIBLE) {
                    hidePlayErrorView();
                }
                playVideoOrAudio(isAudioMode, false);
            }
        }
    }

    // 是否使用移动数据流量
    private void showIsUseMobileNetwork() {
        if (isLocalPlay) {
            return;
        }

        if (isShowUseMobie) {
            return;
        }

        IsUseMobileNetworkDialog mobileNetworkDialog = new IsUseMobileNetworkDialog(
                context, new IsUseMobieNetwork() {

            @Override
            public void exit() {
                back();
            }

            @Override
            public void continuePlay() {
                if (tv_error_info.getVisibility() == View.VISIBLE) {
                    hidePlayErrorView();
                }
                if (isNoNetPause) {
                    isPlayVideo = true;
                    iv_play_pause.setImageResource(R.mipmap.iv_pause);
                    playVideoOrAudio(isAudioMode, false);
                } else {
                    playOrPauseVideo();
                }
            }
        });
        if (!mobileNetworkDialog.isShowing()) {
            mobileNetworkDialog.show();
        }
        if (isPlayVideo) {
            playOrPauseVideo();
        }
    }

    /**
     * Hiding the error shows the loading view, since every caller reloads next.
     */
    private void hidePlayErrorView() {
        ll_load_video.setVisibility(View.VISIBLE);
        ll_play_error.setVisibility(View.GONE);
    }

    private void showPlayErrorView() {
        ll_load_video.setVisibility(View.GONE);
        ll_play_error.setVisibility(View.VISIBLE);
    }

    /**
     * The buffered percent becomes the seek bar's secondary progress.
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        sb_progress.setSecondaryProgress(percent);
    }

    /**
     * Reports completion, then either leaves local playback or, after an ad, advances to the next
     * ad while any remain; a finished lecture resets the stored position to 0.
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        playOver();
        //播放结束后，播放时长回置为0
        if (isLocalPlay) {
            currentPosition = 0;
            updateLastPlayPosition();
            back();
        } else {
            if (isPlayFrontAd) {
                frontAdPosition++;
            }
            if (frontAdPosition < frontAdCount) {
                playFrontAd(frontAd.get(frontAdPosition));
            } else if (!isPlayFrontAd) {
                //正常播放到最后一秒了，需要设置成0
                currentPosition = 0;
            }
        }

    }

    @Override
    protected void setListener() {
    }

    /**
     * Clears per-video data: questions go back to null so the next question message rebuilds them,
     * and trial settings return to their defaults.
     */
    private void resetInfo() {
        if (questions != null) {
            questions.clear();
            questions = null;
        }
        if (hotSpotDatas != null) {
            hotSpotDatas.clear();
            sb_progress.clearHotSpots();
        }
        resetVisitorInfo();
        if (exercises != null && exercises.size() > 0) {
            exercises.removeAll(exercises);
        }
        isAllowPlayWholeVideo = 2;
        freeWatchTime = 0;
        freeWatchOverMsg = "";
        isVideoShowVisitorInfoDialog = false;
        sv_subtitle.resetSubtitle();
    }

    // 播放视频或则音频
    private void playVideoOrAudio(boolean isSwitchToAudio, boolean isPlayFrontAd) {
        iv_back.setVisibility(View.VISIBLE);
        if (isPlayFrontAd) {
            switchDefPos = 0;
        }
        updateLastPlayPosition();
        isPrepared = false;
        getLastVideoPostion();
        if (isSwitchToAudio) { // 音频模式
            player.setDefaultPlayMode(MediaMode.AUDIO, mode -> {

            });
            ll_audio_view.setVisibility(View.VISIBLE);
            tv_play_definition.setVisibility(View.GONE);
            iv_create_gif.setVisibility(View.GONE);

            iv_switch_to_audio.setImageResource(R.mipmap.iv_video_mode);

        } else { // 视频模式
            iv_switch_to_audio.setImageResource(R.mipmap.iv_audio_mode);
            if (isFullScreen) {
                if (!isLocalPlay) {
                    iv_more_settings.setVisibility(View.VISIBLE);
                }
            }
            if (!isLocalPlay) {
                tv_play_definition.setVisibility(View.GONE);
            }
            player.setDefaultPlayMode(MediaMode.VIDEO, mode -> {

            });

        }
        ll_load_video.setVisibility(View.VISIBLE);
        hideOtherOperations();

        tv_video_title.setText(videoTitle);

        player.pause();
        player.stop();
        player.reset();
        player.setVideoPlayInfo(videoId, ConfigUtil.USERID, ConfigUtil.API_KEY,
                verificationCode, context);
        player.setSurface(playSurface);
        demoApplication.getDRMServer().reset();
        player.setSpeed(currentSpeed);
        player.setAudioPlay(isSwitchToAudio);
        player.prepareAsync();
    }

    /**
     * Restores the portrait margin and height saved by the last setLandScape, then refits the
     * video to the 200dp portrait box.
     */
    private void setPortrait() {
        iv_video_full_screen.setVisibility(View.VISIBLE);
        ll_speed_def_select.setVisibility(View.GONE);
        iv_lock_or_unlock.setVisibility(View.GONE);
        iv_create_gif.setVisibility(View.GONE);
        iv_more_settings.setVisibility(View.GONE);
        iv_switch_to_audio.setVisibility(View.GONE);
        ll_title_and_audio.setVisibility(View.GONE);
        sb_progress.setHotspotShown(false);
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_play_video
                .getLayoutParams();
        params.topMargin = landScapeMarginTop;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = landScapeHeight;
        rl_play_video.setLayoutParams(params);
        setPortVideo();
        isFullScreen = false;
    }

    /**
     * Saves the portrait layout before going full screen, so setPortrait can restore it. The GIF
     * and lock buttons stay hidden while an ad plays.
     */
    private void setLandScape() {
        ll_title_and_audio.setVisibility(View.VISIBLE);
        iv_video_full_screen.setVisibility(View.GONE);
        ll_speed_def_select.setVisibility(View.VISIBLE);
        if (!isLocalPlay) {
            iv_more_settings.setVisibility(View.VISIBLE);
        }
        iv_switch_to_audio.setVisibility(View.GONE);
        if (!isAudioMode && !isPlayFrontAd) {
            iv_create_gif.setVisibility(View.VISIBLE);
        }
        if (!isPlayFrontAd) {
            iv_lock_or_unlock.setVisibility(View.VISIBLE);
        }
        sb_progress.setHotspotShown(true);
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_play_video
                .getLayoutParams();
        landScapeHeight = params.height;
        landScapeMarginTop = params.topMargin;
        params.topMargin = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rl_play_video.setLayoutParams(params);
        setLandScapeVideo();
        isFullScreen = true;
    }

    /**
     * Uses the larger screen side as width in case rotation hasn't applied yet, then fits the
     * aspect ratio: 1280x720 on 2340x1080 gives 1920x1080.
     */
    private void setLandScapeVideo() {
        if (videoHeight > 0) {
            ViewGroup.LayoutParams layoutParams = tv_video
                    .getLayoutParams();
            int vHeight = MultiUtils.getScreenWidth(getActivity());
            int vWidth = MultiUtils.getScreenHeight(getActivity());
            int screenWidth = MultiUtils.getScreenWidth(getActivity());
            int screenHeight = MultiUtils.getScreenHeight(getActivity());
            if (screenWidth > screenHeight) {
                vHeight = screenHeight;
                vWidth = screenWidth;
            }

            int width = vHeight * videoWidth / videoHeight;
            if (width > vWidth) {
                vHeight = videoHeight * vWidth / videoWidth;
            } else {
                vWidth = width;
            }
            layoutParams.height = vHeight;
            layoutParams.width = vWidth;
            tv_video.setLayoutParams(layoutParams);
        }
    }

    /**
     * Targets a 200dp height and caps the width at the shorter screen side: a 1280x720 video on a
     * 1080 px wide screen becomes 1080x607.
     */
    private void setPortVideo() {
        if (videoHeight > 0) {
            ViewGroup.LayoutParams layoutParams = tv_video
                    .getLayoutParams();
            int vHeight = MultiUtils.dipToPx(getActivity(), 200);
            int vWidth = videoWidth * vHeight / videoHeight;
            int screenWidth = MultiUtils.getScreenWidth(getActivity());
            int screenHeight = MultiUtils.getScreenHeight(getActivity());
            if (screenWidth > screenHeight) {
                screenWidth = screenHeight;
            }
            if (videoWidth >= screenWidth) {
                vWidth = screenWidth;
                vHeight = videoHeight * screenWidth / videoWidth;
            }
            layoutParams.height = vHeight;
            layoutParams.width = vWidth;
            tv_video.setLayoutParams(layoutParams);
        }
    }

    /**
     * Cancels any earlier timer first, so only one per-second task ever runs.
     */
    private void startVideoTimer() {
        cancelVideoTimer();
        timer = new Timer();
        videoTask = new VideoTask();
        timer.schedule(videoTask, 0, 1000);
    }

    private void cancelVideoTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (videoTask != null) {
            videoTask.cancel();
        }
    }

    /**
     * Pauses and asks whether to do the exercise; keeping listening seeks back to where the drag
     * started and resumes, while doing it opens the exercise without toggling again, since
     * playback is already paused.
     */
    private void showExercise() {
        exeDialog = new ShowExeDialog(context, new ExeOperation() {

            @Override
            public void listenClass() { // 听课
                player.seekTo(returnListenTime);
                playOrPauseVideo();
                isShowConfirmExerciseDialog = false;
            }

            @Override
            public void doExe() { // 做题

                showDoExerciseDialog(false);
            }
        });
        exeDialog.show();
        if (isPlayVideo) {
            playOrPauseVideo();
        }
    }

    /**
     * Opens exercise 0; continuing removes it and toggles playback back on. The argument (true
     * from VideoTask) pauses playback first. A guide dialog appears while MultiUtils reports the
     * guide unread.
     */
    private void showDoExerciseDialog(boolean isPlayVideo) {
        doExerciseDialog = new DoExerciseDialog(context,
                exercises.get(0), videoId, new ExercisesContinuePlay() {

            @Override
            public void continuePlay() {
                exercises.remove(0);
                playOrPauseVideo();
            }
        });
        doExerciseDialog.show();
        if (isPlayVideo) {
            playOrPauseVideo();
        }
        if (!MultiUtils.getIsReadExerciseGuide()) {
            ExerciseGuideDialog dialog = new ExerciseGuideDialog(context);
            dialog.show();
        }
    }

    private void startAdTimer() {
        isStartAdTimer = true;
    }

    private void cancelAdTimer() {
        isStartAdTimer = false;
    }

    /**
     * Advances past the current ad, hides the ad bar, starts the lecture, and then clears the ad
     * flags.
     */
    private void playVIdeoAfterAd() {
        frontAdPosition++;
        ll_ad.setVisibility(View.GONE);
        playVideoOrAudio(isAudioMode, true);
        cancelAdTimer();
        isPlayFrontAd = false;
    }

    /**
     * The first tick runs immediately, taking the count from 8 to 7, so controls hide about 7
     * seconds later.
     */
    private void controlHideView() {
        cancelControlHideView();
        controlHide = 8;
        hideTimer = new Timer();
        controlHideTask = new controlHideTask();
        hideTimer.schedule(controlHideTask, 0, 1000);
    }

    private void cancelControlHideView() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        if (controlHideTask != null) {
            controlHideTask.cancel();
        }
    }

    private controlHideTask controlHideTask;

    /**
     * Ticks each second on the timer thread and posts to the UI; the controls hide only on the
     * tick reaching 0, and later ticks go negative without hiding again until the count is reset.
     */
    class controlHideTask extends TimerTask {
        @Override
        public void run() {
            if (MultiUtils.isActivityAlive(getActivity())) {
                mActivity.runOnUiThread(() -> {
                    controlHide--;
                    if (controlHide == 0) {
                        hideViews();
                    }
                });
            }
        }
    }

    /**
     * Counts the ad and skip times down once per second only while the ad is playing, clamps at 0,
     * starts the lecture when time runs out, and enables skipping when the skip count reaches 0.
     */
    class AdTask extends TimerTask {
        @Override
        public void run() {
            if (MultiUtils.isActivityAlive(getActivity())) {
                mActivity.runOnUiThread(() -> {
                    if (player.isPlaying()) {
                        adTime--;
                        if (skipAdTime != 0) {
                            skipAdTime--;
                        }
                    }
                    if (adTime < 0) {
                        adTime = 0;
                    }
                    tv_ad_countdown.setText("广告剩余" + adTime + "S");
                    if (adTime == 0) {
                        playVIdeoAfterAd();
                    }

                    if (skipAdTime == 0) {
                        isCanClickAd = true;
                        tv_skip_ad.setText("跳过广告");
                    } else {
                        tv_skip_ad.setText(skipAdTime + "S后跳过广告");
                    }

                });
            }
        }
    }

    /**
     * Once a second on the UI thread: updates time, progress and subtitles, then checks questions,
     * the visitor form, exercises, the trial limit and the question popup pause. Any exception is
     * printed and the tick skipped.
     */
    class VideoTask extends TimerTask {
        @Override
        public void run() {
            if (MultiUtils.isActivityAlive(getActivity())) {
                mActivity.runOnUiThread(() -> {
                    try {
                        currentPosition = player.getCurrentPosition();
                        tv_current_time.setText(MultiUtils
                                .millsecondsToMinuteSecondStr(currentPosition));
                        sb_progress.setProgress((int) currentPosition,
                                (int) videoDuration);
                        sv_subtitle.refreshSubTitle(currentPosition);

                        // 判断当前位置是否显示问题
                        if (isQuestionTimePoint((int) currentPosition)) {
                            if (qaView == null || !qaView.isPopupWindowShown()) {// 问题未弹出
                                playOrPauseVideo();
                                showQuestion();
                            }
                        }

                        // If playback already passed the form's time without showing it, seeking
                        // back to that time lets showVisitorInfoDialog's one-second window match.
                        if (currentPosition > showVisitorTime
                                && isShowVisitorInfoDialog
                                && !isVideoShowVisitorInfoDialog) {
                            player.seekTo((int) showVisitorTime);
                            showVisitorInfoDialog();
                        } else {
                            showVisitorInfoDialog();
                        }
                        // Does nothing while an exercise dialog is open; otherwise switches to
                        // landscape and either asks first (after a seek past the exercise) or
                        // opens it directly.
                        if (isShowExercise((int) currentPosition)) {
                            if (exeDialog != null && exeDialog.isShowing()) {
                                return;
                            }
                            if (doExerciseDialog != null
                                    && doExerciseDialog.isShowing()) {
                                return;
                            }
                            if (!isFullScreen) {
                                setLandScape();
                            }
                            if (isShowConfirmExerciseDialog) {
                                showExercise();
                                return;
                            } else {
                                showDoExerciseDialog(true);

                            }
                        }

                        // freeWatchTime is in seconds: with 120, playback stops once past 120000
                        // ms and the trial-over screen appears.
                        if ((isAllowPlayWholeVideo == 0)
                                && (currentPosition > (freeWatchTime * 1000))) {// 试看
                            player.pause();
                            tv_watch_tip.setVisibility(View.GONE);
                            ll_pre_watch_over.setVisibility(View.VISIBLE);
                            hideViews();
                        }
                        if ((qaView != null) && qaView.isPopupWindowShown()) {
                            player.pauseWithoutAnalyse();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
            }
        }
    }

    private QAView qaView;

    /**
     * True from the earliest question's time onward (key 45 means 45000 ms), so the question keeps
     * triggering until it is removed.
     */
    private boolean isQuestionTimePoint(int currentPosition) {
        if (questions == null || questions.size() < 1) {
            return false;
        }
        if (currentPosition >= (questions.firstKey() * 1000)) {
            return true;
        }
        return false;

    }

    /**
     * Creates the popup lazily once and reuses it, always showing the earliest pending question.
     */
    private void showQuestion() {
        if (qaView != null && qaView.isPopupWindowShown())
            return;
        if (qaView == null) {
            qaView = new QAView(context, videoId);
            qaView.setQAViewDismissListener(myQAViewDismissListener);
        }
        qaView.setQuestion(questions.firstEntry().getValue());
        qaView.show(mContentView.findViewById(android.R.id.content));
    }

    /**
     * Seeking back keeps the question unless this was its first wrong answer, so it appears again
     * when playback returns to its time; continuing or skipping removes it. Each path toggles
     * playback back on.
     */
    QAView.QAViewDismissListener myQAViewDismissListener = new QAView.QAViewDismissListener() {

        @Override
        public void seeBackPlay(int seekLocation, boolean isFristError) {
            player.seekTo(seekLocation * 1000);
            playOrPauseVideo();
            if (isFristError) {
                questions.remove(questions.firstKey());
            }
        }

        @Override
        public void continuePlay() {
            playOrPauseVideo();
            questions.remove(questions.firstKey());
        }

        @Override
        public void jumpQuestion() {
            playOrPauseVideo();
            questions.remove(questions.firstKey());
        }
    };

    /**
     * Questions sharing a show time overwrite each other; entries that fail to parse are skipped.
     */
    private void createQuestionMap(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Question question = new Question(jsonObject);
                questions.put(question.getShowTime(), question);
            } catch (JSONException e) {

            }
        }
    }

    /**
     * Also caches the next exercise's time in ms in exerciseTimePoint; with no exercises, nothing
     * is due.
     */
    private boolean isShowExercise(int currentPosition) {
        if ((exercises == null) || (exercises.size() < 1))
            return false;
        exerciseTimePoint = exercises.get(0).getShowTime() * 1000;
        return (currentPosition >= exerciseTimePoint);
    }

    private File gifFile;

    /**
     * Refuses while an earlier GIF is still being encoded, makes sure playback runs, resets the
     * recording counters, and starts the encoder thread writing to a timestamped file under
     * /YunDownload on external storage.
     */
    private void startCreateGif() {
        if (gifMakerThread != null && gifMakerThread.isAlive()) {
            MultiUtils.showToast(getActivity(), "处理中，请稍候");
            return;
        }
        gifFile = new File(Environment.getExternalStorageDirectory().getPath()
                + "/YunDownload/" + System.currentTimeMillis() + ".gif");
        if (!player.isPlaying()) { // 当前是暂停状态
            playOrPauseVideo();
        }
        ivGifShow.setImageBitmap(null);
        iv_gif_stop.setImageResource(R.mipmap.iv_gif_stop_can_not_use);
        iv_gif_stop.setVisibility(View.VISIBLE);
        setGifViewStatus(View.VISIBLE);
        gifTips.setText("录制3s，即可分享");
        isGifStart = true;
        isGifCancel = false;
        isGifFinish = false;
        lastTimeMillis = 0;
        gifRecordTime = 0;
        startGifTimerTask();
        progressObject.setDuration(0);

        gifMakerThread = new GifMakerThread(gifMakerListener, gifFile
                .getAbsolutePath(), 100, 0);
        gifMakerThread.startGif();
    }

    /**
     * Adds 200 ms per tick: the stop button activates at 3000 ms, and recording ends itself at
     * 15000 ms. It is scheduled on the per-second task's timer, so startVideoTimer must have run.
     */
    private void startGifTimerTask() {
        stopGifTimerTask();
        gifCreateTimerTask = new TimerTask() {

            @Override
            public void run() {
                gifRecordTime += gifIntervel;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressObject.setDuration(gifRecordTime);
                        if (gifRecordTime >= gifMin) {
                            iv_gif_stop
                                    .setImageResource(R.mipmap.iv_gif_stop_can_use);
                            gifTips.setText("点击停止，即可生成gif图片");
                        }
                    }
                });
                if (gifRecordTime >= gifMax) {
                    stopGif();
                }
            }
        };
        timer.schedule(gifCreateTimerTask, gifIntervel, gifIntervel);
    }

    private void stopGifTimerTask() {
        if (gifCreateTimerTask != null) {
            gifCreateTimerTask.cancel();
        }
    }

    /**
     * Stop requests before the 3-second minimum are ignored.
     */
    private void stopGif() {
        if (gifRecordTime < gifMin) {
            return;
        }
        endCreateGif();
    }

    /**
     * Runs once per recording thanks to isGifStart: stops capture and the timer, and shows the
     * encoding message.
     */
    private void endCreateGif() {
        if (isGifStart) {
            isGifStart = false;
            if (null != gifMakerThread) {
                gifMakerThread.stopGif();
            }
            stopGifTimerTask();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gifTips.setText("制作中，请等待...");
                }
            });
        }
    }

    /**
     * Expects a recording to have been started, since it cancels gifMakerThread directly; it then
     * hides the GIF UI and resumes playback.
     */
    private void cancelGif() {
        endCreateGif();
        gifMakerThread.cancelGif();
        isGifCancel = true;
        setGifViewStatus(View.GONE);
        ll_show_gif.setVisibility(View.GONE);
        startPlay();
    }

    /**
     * Shows or hides the recording controls together.
     */
    private void setGifViewStatus(int status) {
        iv_gif_stop.setVisibility(status);
        gifProgressView.setVisibility(status);
        gifTips.setVisibility(status);
        gifCancel.setVisibility(status);
        ivGifShow.setVisibility(status);
    }


    /**
     * Encoder callbacks: finishing toggles playback and previews the new file with disk caching
     * off so the fresh file is read; errors only toast.
     */
    GifMakerThread.GifMakerListener gifMakerListener = new GifMakerThread.GifMakerListener() {

        @Override
        public void onGifFinish() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isGifFinish = true;
                    playOrPauseVideo();
                    gifTips.setVisibility(View.GONE);
                    ll_show_gif.setVisibility(View.VISIBLE);
                    ivGifShow.setVisibility(View.VISIBLE);
                    iv_gif_stop.setVisibility(View.GONE);
                    gifProgressView.setVisibility(View.GONE);
                    Glide.with(getActivity()).asGif().load(gifFile)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivGifShow);
                }
            });
        }

        @Override
        public void onGifError(Exception e) {
            ToastUtils.showShort("制作gif出错");
        }

    };

    /**
     * Video pauses when the fragment leaves the foreground, but audio keeps playing; the position
     * is reported regardless of thresholds.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(!isAudioMode){
            player.pause();
        }
        if (playingBean != null) {
            flagStudyLength(true, false);
        }
    }

    /**
     * Resumes video only if it was prepared and the user had it playing. Online full screen drops
     * back to portrait, and the back-key handler is reinstalled.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared) {
            if (!isAudioMode) {
                if (isPlayVideo) {
                    player.start();
                }

            }
        }
        if (isFullScreen) {
            if (!isLocalPlay) {
                setPortrait();
            }
        }
        backKey();
    }

    /**
     * Reports the lecture as complete, then rewinds to 0 and leaves it paused.
     */
    public void playOver() {
        flagStudyLength(true, true);
        player.seekTo(0);
        sb_progress.setProgress(0, (int) videoDuration);
        player.pause();
        iv_play_pause.setImageResource(R.mipmap.iv_play);
    }


    /**
     * Only acts in landscape: returns to portrait and restores the bar settings.
     */
    private void back() {
        if (!isPortrait()) {
            setPortrait();
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ImmersionBar.with(getActivity()).hideBar(BarHide.FLAG_SHOW_BAR).init();

        }
    }

    private boolean isPortrait() {
        int mOrientation = getActivity().getApplicationContext()
                .getResources().getConfiguration().orientation;
        if (mOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }
        return false;
    }

    /**
     * The root view must be focusable and focused to receive key events; back is consumed only on
     * key up in landscape, otherwise the host handles it.
     */
    private void backKey() {
        if (null == getView()) {
            return;
        }
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!isPortrait()) {
                        //横屏
                        setPortrait();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Stops the study timer, disconnects the DRM stream, cancels both UI timers, then releases the
     * player and unregisters the receiver added by regNetworkReceiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (null != studyeTimeTask) {
                studyeTimeTask.cancel();
                studyeTimeTask = null;
            }
            if (null != studyeTime) {
                studyeTime.cancel();
                studyeTime = null;
            }
        } catch (Exception e) {
        }
        demoApplication.getDRMServer().disconnectCurrentStream();
        cancelVideoTimer();
        cancelControlHideView();
        if (player != null) {
            player.pause();
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
        if (netReceiver != null) {
            YunApplation.getYunApplation().unregisterReceiver(netReceiver);
        }
        mCCMarqueeView.stopRoll();
    }


    /**
     * Converts the minute limit to ms (2.5 becomes 150000) and, once the position passes it, shows
     * the message, seeks back to the limit and pauses.
     */
    private void checkOverflow() {
        if (!isOverFlow()) {
            return;
        }
        long flaotTime = (long) (overFlowMinutes * 60 * 1000);
        if (flaotTime < currentPosition) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showStringToast(YunApplation.context, CheckUtil.isEmpty(overFlowMsg) ? getString(R.string.over_flow_info) : overFlowMsg);
                    player.seekTo(flaotTime);
                    player.pause();
                }
            });

        }
    }

    /**
     * The limit applies only to a lecture with free flag 2, a positive minute limit, and a buy
     * flag other than 1.
     */
    private boolean isOverFlow() {
        if (playingBean == null) {
            return false;
        }
        if (playingBean.getFreeFlag() == 2 && overFlowMinutes > 0) {
            if (buyFlag != 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Needs a positive position and duration. The percent is position over duration, capped at
     * 100: 300000 of 600000 ms is 50. Forced calls always report; the timer reports each threshold
     * the first time it is reached. Completion first sets the position to the full duration.
     */
    private void flagStudyLength(final boolean isForce, final boolean isComleter) {
        if (currentPosition > 0 && videoDuration > 0) {
            if (isComleter) {
                currentPosition = (int) videoDuration;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    double flagStudyCoutn = currentPosition * 100d / videoDuration;
                    if (flagStudyCoutn > 100) {
                        flagStudyCoutn = 100;
                    }
                    if (isForce) {
                        mActivity.flagStudyLength(currentPosition, videoDuration, playingBean, playUUId);
                    } else {
                        if (!flag_studycountpercent && (flagStudyCoutn >= studycountpercent)) {
                            flag_studycountpercent = true;
                            mActivity.flagStudyLength(currentPosition, videoDuration, playingBean, playUUId);
                        }
                        if (!flag_studyFinishPercent && (flagStudyCoutn >= studyFinishPercent)) {
                            flag_studyFinishPercent = true;
                            mActivity.flagStudyLength(currentPosition, videoDuration, playingBean, playUUId);
                        }
                    }
                }
            });
        }
    }

    private void updateLastPlayPosition() {
    }

    /**
     * Maps connectivity changes to netWorkStatus; only a change to Wi-Fi alone triggers
     * resumePlay, and only mobile alone triggers the data prompt.
     */
    class NetChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo_WIFI = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo networkInfo_MOBILE = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                boolean mobileConnected = networkInfo_MOBILE != null
                        && networkInfo_MOBILE.isConnected();

                if (networkInfo_WIFI.isConnected()
                        && mobileConnected) {
                    netWorkStatus = 3;
                } else if (networkInfo_WIFI.isConnected()
                        && !mobileConnected) {
                    netWorkStatus = 1;
                    resumePlay();
                } else if (!networkInfo_WIFI.isConnected()
                        && mobileConnected) {
                    netWorkStatus = 2;
                    showIsUseMobileNetwork();
                } else {
                    netWorkStatus = 0;
                }
            } else {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                Network[] networks = cm.getAllNetworks();
                // Newer systems sum weights over all networks: disconnected mobile 1, connected
                // mobile 2, any Wi-Fi entry 4. One Wi-Fi plus a disconnected mobile gives 5 and
                // status 3; other sums, such as 6, leave the status unchanged.
                int mobileCounts = 0;
                int wifiCounts = 0;
                NetworkInfo info;
                for (int i = 0; i < networks.length; i++) {
                    info = cm.getNetworkInfo(networks[i]);
                    if (info.getType() == ConnectivityManager.TYPE_MOBILE
                            && !info.isConnected()) {
                        ++mobileCounts;
                    }
                    if (info.getType() == ConnectivityManager.TYPE_MOBILE
                            && info.isConnected()) {
                        mobileCounts = mobileCounts + 2;
                    }
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        wifiCounts = wifiCounts + 4;
                    }
                }
                switch (mobileCounts + wifiCounts) {
                    case 0:
                        netWorkStatus = 0;
                        break;
                    case 2:
                        netWorkStatus = 2;
                        showIsUseMobileNetwork();
                        break;
                    case 4:
                        netWorkStatus = 1;
                        resumePlay();
                        break;
                    case 5:
                        netWorkStatus = 3;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Collects settings for a new fragment: the three constructor values go into the arguments
     * bundle, and the rest are copied straight onto the instance.
     */
    public static class Builder {

        private long id;
        private String videoId;
        private String verificationcode;
        private YunduoLecture playingBean;
        /**
         * 1 means the course is bought, which lifts the minute limit.
         */
        private int buyFlag;//是否购买该课程
        private float overFlowMinutes;
        private String overFlowMsg;
        double studycountpercent = 0;
        double studyFinishPercent = 0;
        long playUUId;

        public Builder(long id, String videoId, String verificationcode) {
            this.id = id;
            this.videoId = videoId;
            this.verificationcode = verificationcode;
        }

        //播放的课程视频对象
        public Builder playingBean(YunduoLecture playingBean) {
            this.playingBean = playingBean;
            return this;
        }

        //购买判断，超出部分视频具体说明
        public Builder overFlowInfo(float overFlowMinutes, String overFlowMsg, int buyFlag) {
            this.overFlowMinutes = overFlowMinutes;
            this.overFlowMsg = overFlowMsg;
            this.buyFlag = buyFlag;
            return this;
        }

        /**
         * Percent thresholds at which progress is reported once each, plus the id passed with
         * every report.
         */
        public Builder studyInfo(double studycountpercent, double studyFinishPercent, long playUUId) {
            this.studycountpercent = studycountpercent;
            this.studyFinishPercent = studyFinishPercent;
            this.playUUId = playUUId;
            return this;
        }

        public VideoCCNewFragment build() {
            VideoCCNewFragment video = VideoCCNewFragment.newInstance(this);
            Bundle args = new Bundle();
            args.putLong("lid", id);
            args.putString("vid", videoId);
            args.putString("verificationcode", verificationcode);
            video.setArguments(args);
            return video;
        }
    }

    @Override
    public void onFirstUserVisible(boolean isFirst) {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }
}
