/*
 * Full-screen popup that asks why a booked lesson is being cancelled. It offers four fixed reasons
 * plus a free-text box. The chosen index, selectPosition, is shared by the row click listener, the
 * text box focus listener, the adapter's convert (which draws the tick icon) and the confirm
 * button. Callers should open it with showPopupWindow(lessonId, time) so lessonId is set before
 * confirm hands the id and reason to the listener. Every dismissal resets the selection and
 * empties the text box, so each showing starts blank.
 */
package com.dravadex.yunduoketang.view.popup;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CancelMeetHourPopup extends BasePopupWindow {
    RecyclerView mRecyclerView;
    LinearLayout popupLayout;
    CancelAdapter mAdapter;
    EditText et_yu_yy;
    TextView tv_yd_name;
    long lessonId;
    Activity mContext;
    CancelMeetHourClickListener cancelViewClickListener;
    /**
     * -1 means no reason is chosen, and confirm rejects it; 0 to 3 index strs, with 3 being the
     * free-text option.
     */
    int selectPosition = -1;
    ImageView closeIV;

    /**
     * Order matters: index 3 is hard-coded elsewhere in this class as the free-text entry.
     */
    List<String> strs = new ArrayList<>();
    /**
     * Runs once from the constructor and appends to strs, so calling it again would duplicate the
     * list rows and listeners.
     */
    private void initView() {
        setPopupWindowFullScreen(true);
        et_yu_yy = (EditText) findViewById(R.id.et_yu_yy);
        findViewById(R.id.img_yu_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // swipe_target is the same RecyclerView assigned below; a click on its own area rather
        // than on a row dismisses the popup.
        findViewById(R.id.swipe_target).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.login_enter_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing picked yet (-1 after opening or after restore): show a toast and keep
                // the popup open.
                if (selectPosition < 0) {
                    ToastUtil.showStringToast(mContext, "取消约课原因不能为空");
                    return;
                }
                String content = mAdapter.getItem(selectPosition);
                // Example: picking row 3 and typing nothing shows the toast instead of submitting
                // the label "其他".
                if (selectPosition == 3) { // 如果选中其他，使用输入框中的内容
                    content = StringUtils.getEditTextText(et_yu_yy);
                    if (content == null || content.isEmpty()) {
                        ToastUtil.showStringToast(mContext, "取消约课原因不能为空");
                        return;
                    }
                }

                // Confirm does not dismiss the popup itself; closing it after submission is left
                // to the listener.
                if (CheckUtil.isNotEmpty(cancelViewClickListener)) {
                    cancelViewClickListener.onCancelMeetHourClickListener(lessonId, content);
                }
            }
        });

        // Resetting here means a reopened popup shows no tick and a hidden, empty text box.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                restore();
            }
        });


        // Focusing the text box selects the free-text reason even without a tap on row 3, then
        // redraws the ticks.
        et_yu_yy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    selectPosition = 3;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        tv_yd_name = (TextView) findViewById(R.id.tv_yd_name);
        strs.add("电脑/网络问题");
        strs.add("临时紧急情况");
        strs.add("时间安排冲突");
        strs.add("其他");
        // convert reads the outer selectPosition, so every change to it needs notifyDataSetChanged
        // before the icons update.
        mAdapter = new CancelAdapter(strs);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Choosing a row other than 3 hides and wipes the text box, so leftover typed text is
        // never sent with a preset reason.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectPosition = position;
                adapter.notifyDataSetChanged();
                if (selectPosition == 3) {
                    et_yu_yy.setVisibility(View.VISIBLE);
                } else {
                    et_yu_yy.setVisibility(View.GONE);
                    et_yu_yy.setText("");
                    et_yu_yy.clearFocus();
                }
            }
        });

    }

    /**
     * Returns to the initial no-selection state; the null check covers the text box before it is
     * looked up.
     */
    private void restore() {
        selectPosition = -1;
        mAdapter.notifyDataSetChanged();
        if (et_yu_yy != null) {
            et_yu_yy.setVisibility(View.GONE);
            et_yu_yy.setText("");
            et_yu_yy.clearFocus();
        }
    }

    /**
     * setDuration on an AnimationSet applies to its child animations, so the slide and the fade
     * both run for 200 ms, decelerating.
     */
    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(getTranslateAnimation(600, 0, 300));
        set.addAnimation(getDefaultAlphaAnimation());
        set.setDuration(200);
        return set;
    }

    /**
     * Also caches popupLayout; the returned view is what the base popup treats as its
     * click-to-dismiss area.
     */
    @Override
    public View getClickToDismissView() {

        popupLayout = (LinearLayout) findViewById(R.id.popup_layout);
        return popupLayout;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_cancle_meethour);
    }

    public CancelMeetHourPopup(Activity context, CancelMeetHourClickListener cancelViewClickListener) {
        super(context);
        this.mContext = context;
        this.cancelViewClickListener = cancelViewClickListener;
        initView();
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView().findViewById(R.id.popup_anima);
    }

    /**
     * Stores lessonId for the confirm callback and shows the time text before opening.
     */
    public void showPopupWindow(long lessonId, String time) {
        this.lessonId = lessonId;
        TextViewUtils.setText(tv_yd_name,time);
        showPopupWindow();
    }

    /**
     * Skips the base call while already showing, so repeated calls do not stack a second show.
     */
    @Override
    public void showPopupWindow() {
        if (!isShowing()) {

            super.showPopupWindow();

        }
    }

    private class CancelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CancelAdapter(@Nullable List<String> data) {
            super(R.layout.item_cancel_meet_hour, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView img_video = helper.getView(R.id.img_yd_icon);
            TextView tv_course_title = helper.getView(R.id.tv_yd_item_desc);
            TextViewUtils.setText(tv_course_title, item);
            // The row's layout position is compared with selectPosition, so row order must match
            // the order of strs.
            int position = helper.getLayoutPosition();
            if (selectPosition == position) {
                img_video.setImageDrawable(DrawableUtils.tintDrawableWithDefault(CommonUtil.getDrawable(R.mipmap.selected), ColorStateList.valueOf(CommonUtil.getColor(R.color.blue))));
            } else {
                img_video.setImageResource(R.mipmap.unselected);
            }
        }
    }

    /**
     * Receives the lesson id and either the preset label or the typed text, only after confirm's
     * checks pass.
     */
    public interface CancelMeetHourClickListener {
        void onCancelMeetHourClickListener(long lessonId, String content);
    }
}
