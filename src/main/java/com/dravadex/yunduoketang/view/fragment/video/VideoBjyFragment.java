/*
 * Plays one online lecture video in a fragment with the BJY player and reports viewing progress to
 * the hosting course-detail activity. A Builder collects ids, token and limits: the ids go into
 * the argument bundle, and the limits are copied straight into fields. initView builds the player
 * and starts a progress timer. onActivityCreated then loads and plays the video and starts a
 * second timer that enforces the free-preview limit. Both timers post their UI work through the
 * activity, and orientation changes switch the view between full screen and a 16:9 portrait box.
 */
package com.dravadex.yunduoketang.view.fragment.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.VideoPlayerFactory;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.baijiayun.videoplayer.util.Utils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

import java.util.Timer;
import java.util.TimerTask;

public class VideoBjyFragment extends BaseFragment {
    private BJYVideoView videoView;
    private View mBackIcon;
    private MeetCourseDetailBaseActivity mActivity;
    private YunduoLecture playingBean;
    /**
     * Runs checkOverflow about once a second on the timer's own thread. initBJY starts it, the
     * prepare listener recreates it only if the field was cleared, and onDestroy cancels it.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            checkOverflow();
        }
    };
    private long duration;
    private float overFlowMinutes;
    private boolean isLandscape;
    private String overFlowMsg;
    private boolean isShowBackBtn;
    private int buyFlag;

    /**
     * Callers chain overFlowInfo, studyInfo and playingBean before build. Values left unset stay
     * zero or null, so a zero overFlowMinutes or a null playingBean turns the free-preview limit
     * off (see isOverFlow).
     */
    public static class Builder {
        private long vid;
        private long partnerId;
        private String token;
        private boolean isShowBackBtn;
        private float overFlowMinutes;
        private String overFlowMsg;
        private YunduoLecture playingBean;
        long playUUId;
        private int buyFlag;

        /**
         * Percent thresholds at which one progress report is sent. Left at 0, any positive
         * progress meets them.
         */
        double studycountpercent = 0;
        double studyFinishPercent = 0;

        public Builder(long vid, long partnerId, String token, boolean isShowBackBtn) {
            this.vid = vid;
            this.partnerId = partnerId;
            this.token = token;
            this.isShowBackBtn = isShowBackBtn;
        }

        //超出时长信息
        public Builder overFlowInfo(float overFlowMinutes, String overFlowMsg, int buyFlag) {
            this.overFlowMinutes = overFlowMinutes;
            this.overFlowMsg = overFlowMsg;
            this.buyFlag = buyFlag;
            return this;
        }

        public Builder studyInfo(double studycountpercent, double studyFinishPercent, long playUUId) {
            this.studycountpercent = studycountpercent;
            this.studyFinishPercent = studyFinishPercent;
            this.playUUId = playUUId;
            return this;
        }

        public Builder playingBean(YunduoLecture playingBean) {
            this.playingBean = playingBean;
            return this;
        }

        /**
         * Only vid, partnerId, token and the back-button flag go into the argument bundle.
         * Everything else is copied into fields by newInstance and exists only on this instance.
         */
        public VideoBjyFragment build() {
            VideoBjyFragment videoFragment = VideoBjyFragment.newInstance(this);
            Bundle args = new Bundle();
            args.putLong("vid", vid);
            args.putLong("partnerId", partnerId);
            args.putString("token", token);
            args.putBoolean("isShowBackBtn", isShowBackBtn);
            videoFragment.setArguments(args);
            return videoFragment;
        }
    }

    private static VideoBjyFragment newInstance(Builder builder) {
        VideoBjyFragment videoFragment = new VideoBjyFragment();
        videoFragment.overFlowMinutes = builder.overFlowMinutes;
        videoFragment.playingBean = builder.playingBean;
        videoFragment.overFlowMsg = builder.overFlowMsg;
        videoFragment.buyFlag = builder.buyFlag;
        videoFragment.isShowBackBtn = builder.isShowBackBtn;
        videoFragment.studycountpercent = builder.studycountpercent;
        videoFragment.studyFinishPercent = builder.studyFinishPercent;
        // Both report-once flags start cleared, so each threshold can be reported once by this
        // fragment.
        videoFragment.flag_studycountpercent = false;
        videoFragment.flag_studyFinishPercent = false;
        videoFragment.playUUId = builder.playUUId;
        return videoFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.bjy_playview);
        mActivity = (MeetCourseDetailBaseActivity) getActivity();
        initBJYView();
        // The first progress check runs 500 ms after view setup and then repeats every 1000 ms,
        // each time as an unforced flagStudyLength call.
        studyeTime.schedule(studyeTimeTask, 500, 1000);
    }

    double studycountpercent = 0;
    /**
     * Set once the matching threshold has been reported, so later ticks skip it; forced reports
     * ignore these flags.
     */
    boolean flag_studycountpercent = false;
    double studyFinishPercent = 0;
    boolean flag_studyFinishPercent = false;

    @Override
    protected void setListener() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        long vid = args.getLong("vid");
        long partnerId = args.getLong("partnerId");
        String token = args.getString("token");
        // Playback starts only with a non-empty token and a nonzero vid and partnerId. Otherwise
        // the view stays idle and the overflow timer is not scheduled here.
        if (!CheckUtil.isEmpty(token) && vid != 0 && partnerId != 0) {
            initBJY(vid, partnerId, token);
        }
    }

    private IBJYVideoPlayer videoPlayer;

    void initBJYView() {
        videoView = mContentView.findViewById(R.id.bjy_videoView);
        videoPlayer = new VideoPlayerFactory
                .Builder()
                .setSupportBackgroundAudio(false)         // 是否支持后台播放
                .setSupportLooping(false)                 // 是否支持循环播放
                .setSupportBreakPointPlay(true, context)  // 是否支持断点播放（即下次加载同一视频时，从断点开始进行播放）
                .setLifecycle(getLifecycle())
                .build();
        videoView.initPlayer(videoPlayer);

        mBackIcon = videoView.findViewById(R.id.cover_player_controller_image_view_back_icon);
        // Code -80007 switches to portrait only when currently landscape; -80006 flips between the
        // two orientations. isLandscape itself changes only in onConfigurationChanged.
        videoView.setComponentEventListener((eventCode, bundle) -> {
            switch (eventCode) {
                case -80007:
                    if (isLandscape) mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case -80006:
                    mActivity.setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
            }
        });

        // Every completed seek forces a progress report of the new position.
        videoPlayer.addOnSeekCompleteListener(() -> {
            flagStudyLength(true, false);
        });

        videoPlayer.addOnPlayerStatusChangeListener(status -> {
            // On prepare, playback jumps to the lecture's saved study length when that length is
            // positive.
            if (status == PlayerStatus.STATE_PREPARED) {
                if (playingBean != null) {
                    int studyLength = playingBean.getStudyLength();
                    if (studyLength > 0) {
                        videoPlayer.seek(studyLength);
                    }
                }
                // The timer is rebuilt only when the field is null, because initBJY has already
                // scheduled the first one.
                if (null == timer) {
                    timer = new Timer();
                    timer.schedule(timerTask, 0, 1000);
                }
            }
        });

        checkShowBackIcon(isLandscape);
    }

    private void checkShowBackIcon(boolean isLandscape) {
        // mBackIcon stays null if the controller layout has no view with that id.
        if (null != mBackIcon)
            mBackIcon.setVisibility(isLandscape ? View.VISIBLE : View.INVISIBLE);
    }

    private void initBJY(long vid, long partnerId, String accessToken) {
        // Relies on videoView having been set by initBJYView; it must run first or this call
        // fails.
        videoView.setupOnlineVideoWithId(vid, accessToken);
        videoView.play();
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {

    }

    @Override
    public void onUserVisible() {
        checkShowBackIcon(isLandscape);
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != videoView) videoView.onDestroy();
        // Both timers are cancelled and nulled so no later tick touches the destroyed view. Each
        // block swallows its own exceptions, so the study-timer cleanup still runs if this one
        // throws.
        try {
            if (CheckUtil.isNotEmpty(timerTask)) {
                timerTask.cancel();
                timerTask = null;
            }
            if (CheckUtil.isNotEmpty(timer)) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {

        }
        try {
            if (studyeTimeTask != null) {
                studyeTimeTask.cancel();
                studyeTimeTask = null;
            }
            if (studyeTime != null) {
                studyeTime.cancel();
                studyeTime = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forces a report of the current position before pausing, so progress is recorded when the
        // user leaves.
        if (playingBean != null) {
            flagStudyLength(true, false);
        }
        if (null != videoView) videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null == getView())
            return;
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // In landscape, releasing back returns to portrait and consumes the key. In portrait the
        // key is left to the activity.
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                if (isLandscape) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * 统计 观看的时长
     *
     * @param isForce           是否不比较是否达到指标，直接统计
     * @param isPlayCompleted   是否是播放完成
     */
    private void flagStudyLength(boolean isForce,boolean isPlayCompleted) {
        // Posted to the UI thread because the study timer calls this from its own thread. Position
        // and duration are scaled by 1000, and a completed play counts as the full duration.
        // Example: position 30 and duration 120 give 25 percent. With studycountpercent 20 and
        // studyFinishPercent 90, an unforced tick reports once, for the first threshold only. If
        // both thresholds are crossed in one tick, two reports go out.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long studylength = videoView.getCurrentPosition()*1000L;
                long videoduration = videoView.getDuration()*1000L;
                if(isPlayCompleted){
                    studylength = videoduration;
                }
                // Nothing is reported while the position or the duration is zero.
                if (studylength > 0 && videoduration > 0) {
                    double finishpercent = (studylength * 100d) / videoduration;
                    if (finishpercent > 100)
                        finishpercent = 100d;
                    if (isForce) {
                        mActivity.flagStudyLength(studylength, videoduration, playingBean, playUUId);
                    }else{
                        if (!flag_studycountpercent && finishpercent >= studycountpercent) {
                            flag_studycountpercent = true;
                            mActivity.flagStudyLength(studylength, videoduration, playingBean, playUUId);
                        }
                        if (!flag_studyFinishPercent && finishpercent >= studyFinishPercent) {
                            flag_studyFinishPercent = true;
                            mActivity.flagStudyLength(studylength, videoduration, playingBean, playUUId);
                        }
                    }
                }
            }
        });
    }

    /**
     * Play session id passed through to every progress report.
     */
    long playUUId;

    /**
     * Progress timer that initView starts and onDestroy cancels.
     */
    Timer studyeTime = new Timer();
    TimerTask studyeTimeTask = new TimerTask() {
        @Override
        public void run() {
            flagStudyLength(false,false);
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // isLandscape drives back-icon visibility, back-key handling and the direction in
            // which the -80006 code toggles.
            isLandscape = true;
            requestLayout(true);
        } else {
            isLandscape = false;
            requestLayout(false);
        }
        checkShowBackIcon(isLandscape);
    }

    /**
     * Runs on the overflow timer thread. Example: with overFlowMinutes 2 the limit is 120000; at
     * position 121 the scaled 121000 exceeds it, so a toast appears and playback seeks back to 120
     * and pauses. This repeats on every tick while the position stays past the limit.
     */
    private void checkOverflow() {
        if (isOverFlow()) {
            long currentPosition = videoView.getCurrentPosition() * 1000;
            if ((long) (overFlowMinutes * 60 * 1000) < currentPosition) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showStringToast(YunApplation.context, CheckUtil.isEmpty(overFlowMsg) ? getString(R.string.over_flow_info) : overFlowMsg);
                        videoView.seek((int) (overFlowMinutes * 60));
                        videoView.pause();
                    }
                });
            }
        }
    }

    /**
     * The limit applies only when a lecture is set, its free flag is 2, the minute allowance is
     * positive and buyFlag is anything but 1.
     */
    private boolean isOverFlow() {
        //有免费时长且没有购买
        return playingBean != null && playingBean.getFreeFlag() == 2 && overFlowMinutes > 0 && buyFlag != 1;
    }

    /**
     * 请求横竖屏
     *
     * @param isLandscape true横屏
     */
    private void requestLayout(boolean isLandscape) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        if (isLandscape) {
            // -1 is MATCH_PARENT, so in landscape the player fills its parent.
            layoutParams.width = -1;
            layoutParams.height = -1;
        } else {
            layoutParams.width = Utils.getScreenWidthPixels(context);
            // Keeps a 16:9 box: a 1080-pixel width gives a height of 607 after integer division.
            layoutParams.height = layoutParams.width * 9 / 16;
        }
        videoView.setLayoutParams(layoutParams);
        // Tells the player's components about the new orientation, using the same code the event
        // listener handles.
        videoView.sendCustomEvent(-80006, BundlePool.obtain(isLandscape));
    }

}
