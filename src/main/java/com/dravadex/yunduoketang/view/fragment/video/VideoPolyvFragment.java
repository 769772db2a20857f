/*
 * Builds the player screen in code: a PolyvVideoView, a full-screen text button and a
 * MediaController. The video id is set once the activity exists. When playback is prepared, it
 * seeks to the lecture's saved study length and starts. A timer runs on its own thread every
 * second and posts to the UI thread two checks: whether a study threshold has been crossed and
 * should be reported, and whether a non-buyer has passed the free minutes. Pausing reports the
 * position, completion reports the full length, and onDestroy stops the timer and releases the
 * player.
 */
package com.dravadex.yunduoketang.view.fragment.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.easefun.polyvsdk.video.PolyvVideoView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays one Polyv (BLVS) video with the standard media controls and a full-screen switch, resumes
 * it at the lecture's study length and reports study progress to the host activity, as the BJY
 * player does. Non-buyers are held to the free minutes. The host must be a
 * MeetCourseDetailBaseActivity.
 */
public class VideoPolyvFragment extends BaseFragment {
    private MeetCourseDetailBaseActivity mActivity;
    private PolyvVideoView videoView;
    private MediaController mediaController;
    private TextView fullScreenView;
    private boolean isLandscape;
    private YunduoLecture playingBean;
    /**
     * Free playing time in minutes; zero or less turns the limit off in checkOverflow.
     */
    private float overFlowMinutes;
    private String overFlowMsg;
    private int buyFlag;
    /**
     * Threshold in percent of the duration. The default 0 makes the first tick with a positive
     * position report at once.
     */
    private double studycountpercent = 0;
    private double studyFinishPercent = 0;
    /**
     * Each flag stops its threshold from reporting more than once per fragment instance.
     */
    private boolean flag_studycountpercent = false;
    private boolean flag_studyFinishPercent = false;
    private long playUUId;
    /**
     * Timer runs its task on a background thread, so the task posts its work to the UI thread.
     */
    private Timer studyeTime = new Timer();
    /** Every second: the study thresholds and the free-time limit. */
    private TimerTask studyeTimeTask = new TimerTask() {
        @Override
        public void run() {
            mActivity.runOnUiThread(() -> {
                flagStudyLength(false, false);
                checkOverflow();
            });
        }
    };

    /**
     * The builder sets the fragment's fields directly; only the vid goes into the arguments
     * bundle.
     */
    public static class Builder {
        private String vid;
        private float overFlowMinutes;
        private String overFlowMsg;
        private int buyFlag;
        private YunduoLecture playingBean;
        double studycountpercent = 0;
        double studyFinishPercent = 0;
        long playUUId;

        public Builder(String vid) {
            this.vid = vid;
        }

        //超出时长信息
        public Builder overFlowInfo(float overFlowMinutes, String overFlowMsg, int buyFlag) {
            this.overFlowMinutes = overFlowMinutes;
            this.overFlowMsg = overFlowMsg;
            this.buyFlag = buyFlag;
            return this;
        }

        public Builder playingBean(YunduoLecture playingBean) {
            this.playingBean = playingBean;
            return this;
        }

        public Builder studyInfo(double studycountpercent, double studyFinishPercent, long playUUId) {
            this.studycountpercent = studycountpercent;
            this.studyFinishPercent = studyFinishPercent;
            this.playUUId = playUUId;
            return this;
        }

        public VideoPolyvFragment build() {
            VideoPolyvFragment fragment = new VideoPolyvFragment();
            fragment.playingBean = playingBean;
            fragment.overFlowMinutes = overFlowMinutes;
            fragment.overFlowMsg = overFlowMsg;
            fragment.buyFlag = buyFlag;
            fragment.studycountpercent = studycountpercent;
            fragment.studyFinishPercent = studyFinishPercent;
            fragment.playUUId = playUUId;
            Bundle args = new Bundle();
            args.putString("vid", vid);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mActivity = (MeetCourseDetailBaseActivity) getActivity();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        videoView = new PolyvVideoView(context);
        root.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullScreenView = new TextView(context);
        fullScreenView.setText("全屏");
        fullScreenView.setTextColor(Color.WHITE);
        // Padding of 8 dp in pixels; for example, a density of 2.0 gives 16 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        fullScreenView.setPadding(padding, padding, padding, padding);
        // Asks the activity to rotate; isLandscape follows the rotation in onConfigurationChanged.
        fullScreenView.setOnClickListener(v -> mActivity.setRequestedOrientation(isLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        root.addView(fullScreenView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The layout is built in code, so mContentView is set here instead of inflated through
        // setContentView.
        mContentView = root;

        mediaController = new MediaController(context);
        mediaController.setMediaPlayer(videoView);
        mediaController.setAnchorView(root);
        root.setOnClickListener(v -> mediaController.show());

        videoView.setOnPreparedListener(() -> {
            // Resumes where the lecture was left (seconds).
            if (playingBean != null && playingBean.getStudyLength() > 0) {
                // The study length is in seconds and the player seeks in milliseconds; for
                // example, 90 becomes 90000.
                videoView.seekTo(playingBean.getStudyLength() * 1000);
            }
            videoView.start();
            // The controller is shown only when the video view is in a window.
            if (videoView.isAttachedToWindow()) {
                mediaController.show();
            }
        });
        // A finished video counts as watched in full.
        videoView.setOnCompletionListener(() -> flagStudyLength(true, true));
        // The first check runs after 500 ms, then every 1000 ms until the timer is cancelled.
        studyeTime.schedule(studyeTimeTask, 500, 1000);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here, after initView has made videoView; a missing or empty vid loads nothing.
        String vid = getArguments() == null ? null : getArguments().getString("vid");
        if (CheckUtil.isNotEmpty(vid)) {
            videoView.setVid(vid);
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a lecture being played has something to report.
        if (playingBean != null) {
            // Leaving the screen always reports the current position, whatever the thresholds.
            flagStudyLength(true, false);
        }
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null == getView()) {
            return;
        }
        // In landscape, back returns to portrait and is consumed.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Set on every resume, so the back handler stays on the root view that has the focus.
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && isLandscape) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            return false;
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The full-screen label and the back handling both read this flag.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        fullScreenView.setText(isLandscape ? "退出全屏" : "全屏");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled first, so no later tick reaches a released player.
        if (studyeTimeTask != null) {
            studyeTimeTask.cancel();
            studyeTimeTask = null;
        }
        if (studyeTime != null) {
            studyeTime.cancel();
            studyeTime = null;
        }
        if (videoView != null) {
            // The controller is hidden before the player it controls is released.
            mediaController.hide();
            videoView.release();
        }
    }

    /**
     * Reports the watched length (ms) to the activity: always when forced, otherwise once on
     * reaching each of the two percentages. A completed video reports its whole length.
     */
    private void flagStudyLength(boolean isForce, boolean isPlayCompleted) {
        // For example, a duration of 600000 ms with thresholds 20 and 50: at 180000 ms (30%), only
        // the 20% report is sent. At 300000 ms (50%), the second report is sent. If both
        // thresholds are crossed in one tick, two reports go out with the same values.
        long duration = videoView.getDuration();
        long studyLength = isPlayCompleted ? duration : videoView.getCurrentPosition();
        // Before the video is prepared, position or duration is 0, so nothing is reported.
        if (studyLength <= 0 || duration <= 0) {
            return;
        }
        // Capped at 100 because the position can read a little past the duration.
        double finishPercent = Math.min(studyLength * 100d / duration, 100d);
        if (isForce) {
            mActivity.flagStudyLength(studyLength, duration, playingBean, playUUId);
            return;
        }
        if (!flag_studycountpercent && finishPercent >= studycountpercent) {
            flag_studycountpercent = true;
            mActivity.flagStudyLength(studyLength, duration, playingBean, playUUId);
        }
        if (!flag_studyFinishPercent && finishPercent >= studyFinishPercent) {
            flag_studyFinishPercent = true;
            mActivity.flagStudyLength(studyLength, duration, playingBean, playUUId);
        }
    }

    /** Past the free minutes a non-buyer is sent back to the limit and paused. */
    private void checkOverflow() {
        // The limit applies only when the free flag is 2, the free minutes are positive and
        // buyFlag is not 1.
        if (playingBean == null || playingBean.getFreeFlag() != 2 || overFlowMinutes <= 0 || buyFlag == 1) {
            return;
        }
        // Minutes to milliseconds; for example, 1.5 minutes gives 90000.
        int limit = (int) (overFlowMinutes * 60 * 1000);
        // Checked every second, so any playing past the limit is put back and paused within about
        // a second.
        if (videoView.getCurrentPosition() > limit) {
            ToastUtil.showStringToast(YunApplation.context, CheckUtil.isEmpty(overFlowMsg) ? getString(R.string.over_flow_info) : overFlowMsg);
            videoView.seekTo(limit);
            videoView.pause();
        }
    }
}
