/*
 * Settings dialog for the topic screen that lets the user pick one of three text sizes and toggle
 * a sign or collect state, passing each choice to a TopicDialogListener and then dismissing
 * itself. Callers set the current state with showWidthStatus, which stores isCollect before
 * calling show(). show() then relabels the collect row from mMode and isCollect. onCreate sets the
 * layout, binds the views and highlights the middle size. Every listener call is guarded by a
 * CheckUtil.isNotEmpty check, so a null listener only means the dialog dismisses without
 * reporting.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.TopicActivity;

import java.util.List;

/**
 * Only for Topic Activity
 *
 */

public class TopicDialog extends BasicDialog {

    /**
     * Values handed to changeTextSize for the small, middle and big radio buttons, in that order.
     */
    public static final int TEXTSIZE_SMALL = 14;
    public static final int TEXTSIZE_MIDDLE = 16;
    public static final int TEXTSIZE_BIG = 18;

    /**
     * Kept in the order small, middle, big; initAllRadioColor walks this list to recolor every
     * option.
     */
    @BindViews({R.id.topic_dialog_small, R.id.topic_dialog_middle, R.id.topic_dialog_big})
    List<RadioButton> radioViews;

    @BindView(R.id.topic_dialog_collect)
    SuperTextView topic_dialog_collect;//收藏


    @BindColor(R.color.gray_two)
    int gray_two;

    /**
     * Written by showWidthStatus; show() picks the label from it, and viewClick reports its
     * negation as the new state.
     */
    boolean isCollect;

    private TopicActivity mTopicActivity;

    /**
     * Chooses the label set in show(): 0 uses the sign icons and strings, 1 to 3 use the collect
     * ones, and any other value leaves the row as the layout defines it. It is also passed back
     * unchanged in changeCollectState.
     */
    int mMode;

    TopicDialogListener listener;

    /**
     * The listener may be null; every call to it is guarded, so a null listener only means choices
     * are not reported.
     */
    public TopicDialog(TopicActivity context, int mode, TopicDialogListener listener) {
        super(context);
        mTopicActivity = context;
        mMode = mode;
        this.listener = listener;
    }

    @BindView(R.id.rl_item_all)
    View rl_item_all;

    @OnClick({R.id.back_ground})
    void clickBack() {
        dismiss();
    }

    @OnCheckedChanged({R.id.topic_dialog_small, R.id.topic_dialog_middle, R.id.topic_dialog_big})
    void sizeChange(CompoundButton view, boolean checked) {

        // A button also reports being unchecked, so only the newly checked button is handled,
        // giving one size callback per change.
        if (!checked){
            return;
        }
        switch (view.getId()) {
            case R.id.topic_dialog_small://small
                if (CheckUtil.isNotEmpty(listener)) {
                    listener.changeTextSize(TEXTSIZE_SMALL);
                }

                dismiss();
                break;
            case R.id.topic_dialog_middle://middle

                if (CheckUtil.isNotEmpty(listener)) {
                    listener.changeTextSize(TEXTSIZE_MIDDLE);
                }

                dismiss();
                break;
            case R.id.topic_dialog_big://big

                if (CheckUtil.isNotEmpty(listener)) {
                    listener.changeTextSize(TEXTSIZE_BIG);
                }

                dismiss();
                break;
        }

        // Runs after dismiss() has been requested, so the colors are ready for the next time the
        // dialog appears. For example, tapping big sends 18 to the listener, dismisses, and then
        // turns big blue and small and middle gray_two.
        initAllRadioColor(view.getId());
    }



    /**
     * Colors the button whose id equals viewId blue and every other one gray_two; an id outside
     * the list leaves all three gray.
     */
    private void initAllRadioColor(int viewId){

        for (RadioButton radioButton : radioViews) {

            if (radioButton.getId() == viewId){
                radioButton.setTextColor(CommonUtil.getColor(R.color.blue));
            } else {
                radioButton.setTextColor(gray_two);

            }
        }
    }

    @OnClick(R.id.topic_dialog_collect)
    protected void viewClick(View v){

        switch (v.getId()) {
            case R.id.topic_dialog_collect:

                if (CheckUtil.isNotEmpty(listener)) {
                    // Sends the flipped state: if the topic is currently collected (isCollect
                    // true), false is sent, meaning cancel.
                    listener.changeCollectState(mMode,!isCollect);
                }

                dismiss();
                break;
        }

    }


    /**
     * Stores the state first so that show() reads the current value when it builds the label.
     */
    public void showWidthStatus(boolean isCollect){

        this.isCollect = isCollect;

        show();

    }

    @Override
    public void show() {
        // Must come first: Android runs onCreate on the first show(), and only then is
        // topic_dialog_collect bound.
        super.show();

        Resources resources = mTopicActivity.getResources();

        // Icon and text follow isCollect, so the row always offers the opposite action, for
        // example the uncollect text while the item is collected.
        switch (mMode){

            case 0://sign topic
                if (isCollect){
                    Drawable drawable = resources.getDrawable(R.mipmap.sign_active);
                    topic_dialog_collect.setLeftTvDrawableLeft(drawable);
                    topic_dialog_collect.setLeftString(resources.getString(R.string.unsign_topic));
                } else {
                    Drawable drawable = resources.getDrawable(R.mipmap.sign_default);
                    topic_dialog_collect.setLeftTvDrawableLeft(drawable);
                    topic_dialog_collect.setLeftString(resources.getString(R.string.sign_topic));
                }
                break;
            case 1://collect
            case 2:
            case 3:
                if (isCollect){
                    Drawable drawable = resources.getDrawable(R.mipmap.shoucang_active);
                    topic_dialog_collect.setLeftTvDrawableLeft(drawable);
                    topic_dialog_collect.setLeftString(resources.getString(R.string.uncollection));
                } else {
                    Drawable drawable = resources.getDrawable(R.mipmap.shoucang_default);
                    topic_dialog_collect.setLeftTvDrawableLeft(drawable);
                    topic_dialog_collect.setLeftString(resources.getString(R.string.collection));
                }

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_topic);
        // Binding has to happen after setContentView so the views can be found, and before
        // initView, which reads radioViews.
        ButterKnife.bind(this);

        initView();

    }

    private void initView(){

        // Only the colors are set here; which button is checked stays as the layout defines it.
        initAllRadioColor(R.id.topic_dialog_middle);

    }


    /**
     * Callbacks through which the dialog reports the user's choices back to its owner.
     */
    public interface TopicDialogListener{

        /**
         * Receives one of TEXTSIZE_SMALL, TEXTSIZE_MIDDLE or TEXTSIZE_BIG.
         */
        void changeTextSize(int textSize);

        /**
         * collect or cancel collect
         * @param mode the dialog mode
         * @param collectOrUnCollect true is collect, false is cancel collect
         */
        void changeCollectState(int mode,boolean collectOrUnCollect);

    }

}
