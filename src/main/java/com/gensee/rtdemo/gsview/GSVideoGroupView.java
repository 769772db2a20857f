/*
 * FrameLayout overlay for the video area. It holds a content view in rl_video, plus a hint bar
 * with a title, a back button and, in landscape, a row of six icons. It also has a close strip and
 * a spectrum view. The hint bar shows at start and hides when countDownTimer finishes; tapping
 * view_click toggles it and cancels the pending hide. Icon clicks reach
 * VideoGroupViewListener.openClick with types 0 to 5. Icons 1 and 2 flip the local isCheck1 or
 * isCheck2 first and pass the new value; the other icons always pass true. The Context must be an
 * Activity, because the requested orientation is read through a cast.
 */
package com.gensee.rtdemo.gsview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gensee.demo.R;
import com.gensee.utils.CheckUtil;

import dev.xesam.android.toolbox.timer.CountDownTimer;

public class GSVideoGroupView extends FrameLayout {


    public VideoGroupViewListener getListener() {
        return listener;
    }

    public void setListener(VideoGroupViewListener listener) {
        this.listener = listener;
    }

    /**
     * May be null. Every click handler checks for this, and with no listener, icons 1 and 2 do not
     * change their toggle state either.
     */
    VideoGroupViewListener listener;

    /**
     * openClick type n comes from icon n + 1 (0 to 5). select carries the toggle state for types 0
     * and 1 and is always true for the others.
     */
    public interface VideoGroupViewListener {
        void goBack(View view);

        void goCloseVideo();

        void openClick(int type, boolean select);
    }

    ViewHolder viewHolder;


    /**
     * The last view passed to setChildView, which setZOrder inspects.
     */
    View saveView;

    Context context;
    /**
     * Starts false and is flipped by changeBarrageStatus. true shows the item1 unselected image
     * and false shows the selected one.
     */
    boolean isCheck1;
    /**
     * Flipped by changeVideoStatus. true shows the item2 selected image.
     */
    boolean isCheck2;

    public GSVideoGroupView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GSVideoGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GSVideoGroupView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * If the saved child is a GSYDDocViewGx, it is asked to draw on top and as a media overlay.
     * The icon row is then matched to orientation: it is hidden in portrait, and otherwise shown
     * only while the hint bar is visible.
     */
    public void setZOrder() {
        if (CheckUtil.isNotEmpty(saveView)) {
            if (saveView instanceof GSYDVideoView) {

            } else if (saveView instanceof GSYDDocViewGx) {
                ((GSYDDocViewGx) saveView).setZOrderOnTop(true);
                ((GSYDDocViewGx) saveView).setZOrderMediaOverlay(true);
            }
        }
        // Compares the requested orientation, not the current one. A value such as sensor
        // orientation is not portrait, so it takes the else branch.
        if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            viewHolder.ydLlHorizontalOpen.setVisibility(GONE);
        } else {
            if (viewHolder.rl_hint.getVisibility() == VISIBLE) {
                viewHolder.ydLlHorizontalOpen.setVisibility(VISIBLE);
            }
        }


    }

    /**
     * Integer-halves the level and clamps it to at least 5. For example 30 gives 15, 9 gives 4 and
     * then 5, and 0 gives 5.
     */
    public void addSpectrum(int v) {
        v = v / 2;
        if (v < 5) {
            v = 5;
        }
        viewHolder.sv.addSpectrum(v);
    }

    /**
     * Inflates into this FrameLayout itself, then shows the hint bar and starts its timer.
     * countDownTimer is a field initializer, which runs after super(...) and before this
     * constructor body, so it already exists when showHintSpace calls it.
     */
    private void initView(Context context) {
        this.context = context;
        View rootView = View.inflate(context, R.layout.view_gs_videogroup, this);
        viewHolder = new ViewHolder(rootView);
        showHintSpace();
        setListener();
    }

    /**
     * rl_video holds only one child. The view is detached from any earlier parent, the old content
     * is cleared, and then the view is added.
     */
    public void setChildView(View view) {
        this.saveView = view;
        ViewGroup p = (ViewGroup) view.getParent();
        if (CheckUtil.isNotEmpty(p)) {
            p.removeView(view);
        }
        viewHolder.rl_video.removeAllViews();
        viewHolder.rl_video.addView(view);
    }

    /**
     * Looks up every child view once from the inflated layout so later calls do not repeat
     * findViewById.
     */
    private class ViewHolder {
        Button btn_back;
        TextView tv_course_title;
        RelativeLayout rl_hint;
        LinearLayout li_tele_close;
        SpectrumView sv;
        RelativeLayout rl_video;
        View view_click;
        LinearLayout ydLlHorizontalOpen;
        ImageView yd_item1_open;
        ImageView yd_item2_open;
        ImageView yd_item3_open;
        ImageView yd_item4_open;
        ImageView yd_item5_open;
        ImageView yd_item6_open;

        public ViewHolder(View rootView) {
            btn_back = (Button) rootView.findViewById(R.id.btn_back);
            tv_course_title = (TextView) rootView.findViewById(R.id.tv_course_title);
            rl_hint = (RelativeLayout) rootView.findViewById(R.id.rl_hint);
            li_tele_close = (LinearLayout) rootView.findViewById(R.id.li_tele_close);
            sv = (SpectrumView) rootView.findViewById(R.id.sv);
            rl_video = (RelativeLayout) rootView.findViewById(R.id.rl_video);
            view_click = (View) rootView.findViewById(R.id.view_click);
            ydLlHorizontalOpen = (LinearLayout) rootView.findViewById(R.id.yd_ll_horizontal_open);
            yd_item1_open = (ImageView) rootView.findViewById(R.id.yd_item1_open);
            yd_item2_open = (ImageView) rootView.findViewById(R.id.yd_item2_open);
            yd_item3_open = (ImageView) rootView.findViewById(R.id.yd_item3_open);
            yd_item4_open = (ImageView) rootView.findViewById(R.id.yd_item4_open);
            yd_item5_open = (ImageView) rootView.findViewById(R.id.yd_item5_open);
            yd_item6_open = (ImageView) rootView.findViewById(R.id.yd_item6_open);
        }
    }

    public void setTitle(String title) {

        viewHolder.tv_course_title.setText(title);

    }

    /**
     * Flips the state first and then picks the image, so callers read the new value from isCheck1.
     */
    public void changeBarrageStatus() {
        isCheck1 = !isCheck1;
        if (isCheck1) {
            viewHolder.yd_item1_open.setImageResource(R.mipmap.yd_video_item1_unselected);
        } else {
            viewHolder.yd_item1_open.setImageResource(R.mipmap.yd_video_item1_selected);
        }
    }

    public void changeVideoStatus() {
        isCheck2 = !isCheck2;
        if (isCheck2) {

            viewHolder.yd_item2_open.setImageResource(R.mipmap.yd_video_item2_selected);
        } else {
            viewHolder.yd_item2_open.setImageResource(R.mipmap.yd_video_item2_unselected);
        }
    }

    public void startCountDownView() {
        viewHolder.yd_item4_open.setImageResource(R.mipmap.yd_video_item4_selected);
    }

    public void stopCountDownView(boolean selected) {
        viewHolder.yd_item4_open.setImageResource(R.mipmap.yd_video_item4_unselected);
    }

    /**
     * Called once from initView, after viewHolder exists, because every handler dereferences it.
     */
    protected void setListener() {
        viewHolder.btn_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckUtil.isNotEmpty(listener)) {
                    listener.goBack(v);
                }
            }
        });
        viewHolder.view_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the video area toggles the hint bar on or off.
                changeHintSpace();
            }
        });
        viewHolder.li_tele_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckUtil.isNotEmpty(listener)) {
                    listener.goCloseVideo();
                }
                // The close strip hides even when no listener is set.
                hideTele_close();
            }
        });
        viewHolder.yd_item1_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckUtil.isNotEmpty(listener)) {
                    // The state is flipped before reporting, so openClick receives the new value.
                    changeBarrageStatus();
                    listener.openClick(0, isCheck1);
                }
            }
        });
        viewHolder.yd_item2_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckUtil.isNotEmpty(listener)) {
                    changeVideoStatus();
                    listener.openClick(1, isCheck2);
                }
            }
        });
        viewHolder.yd_item3_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckUtil.isNotEmpty(listener)) {
                    // Icons 3 to 6 keep no state here and always report true.
                    listener.openClick(2, true);
                }
            }
        });
        viewHolder.yd_item4_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckUtil.isNotEmpty(listener)) {
                    listener.openClick(3, true);
                }
            }
        });
        viewHolder.yd_item5_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckUtil.isNotEmpty(listener)) {
                    listener.openClick(4, true);
                }
            }
        });
        viewHolder.yd_item6_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckUtil.isNotEmpty(listener)) {
                    listener.openClick(5, true);
                }
            }
        });
    }

    private static final int MSG_HIDE_HINT_SPACE = 100;
    /**
     * Passed as the countdown's total duration, and MSG_HIDE_HINT_SPACE as its second argument.
     */
    private static final int HINT_SHOW_TIME = 10000;

    /**
     * The icon row appears only when the requested orientation is exactly
     * SCREEN_ORIENTATION_LANDSCAPE. Each call starts the countdown that hides the bar again.
     */
    public void showHintSpace() {
        viewHolder.rl_hint.setVisibility(VISIBLE);
        if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            viewHolder.ydLlHorizontalOpen.setVisibility(VISIBLE);
        }
        countDownTimer.start();
    }

    public void hideHintSpace() {
        viewHolder.rl_hint.setVisibility(GONE);
        viewHolder.ydLlHorizontalOpen.setVisibility(GONE);
    }

    /**
     * Cancels any running countdown first, so an earlier timer cannot hide a bar that was just
     * shown again. After hiding, no timer is left running.
     */
    public void changeHintSpace() {
        countDownTimer.cancel();
        if (viewHolder.rl_hint.getVisibility() == VISIBLE) {
            hideHintSpace();
        } else {
            showHintSpace();
        }
    }

    public void showTele_close() {

        viewHolder.li_tele_close.setVisibility(VISIBLE);

    }

    public void hideTele_close() {
        viewHolder.li_tele_close.setVisibility(GONE);
    }


    /**
     * When the countdown ends, the hint bar and icon row are hidden; after that the parent's
     * onFinish runs.
     */
    CountDownTimer countDownTimer = new CountDownTimer(HINT_SHOW_TIME, MSG_HIDE_HINT_SPACE) {
        @Override
        public void onFinish() {
            hideHintSpace();
            super.onFinish();
        }
    };
}
