/*
 * Builds, in code, a full-height overlay: a white panel with a category chip row, a tag chip row
 * and two buttons, above a translucent shade. setOneFlowData and setTwoFlowData copy the bean
 * lists, build the chips and set the picked index of each row in mFirstPosition and
 * mSecondPosition, where -1 means none. Chip taps toggle those indices and recolour the row.
 * Confirm turns the indices back into beans for the FilterClick, reset clears them and notifies
 * the ResetListenr, and both then hide the overlay. setCurrentMode clears the picks whenever the
 * mode string changes.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.yunduoketang.net.response.bean.QaClassifiesBean;
import com.dravadex.yunduoketang.net.response.bean.QaTagBean;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter panel over the Q&A list: one category and one tag can be picked, 确定 hands both to
 * the FilterClick and 重置 clears them; a tap outside the panel closes it.
 */
public class BbsQaFilterPopWin extends LinearLayout {
    /**
     * Text colour of a picked chip, and also the background of the confirm button.
     */
    private static final int SELECTED_COLOR = 0xff00b7ee;
    private static final int NORMAL_COLOR = 0xff333333;
    private final TextView mQcTitle;
    private final CourseFlowLayout mQcFlow;
    private final TextView mTagTitle;
    private final CourseFlowLayout mTagFlow;
    /**
     * Copies of the bean lists, index-aligned with the chips, so confirm can turn positions back
     * into beans.
     */
    private final List<QaClassifiesBean.DataBean.QcListBean> mQcList = new ArrayList<>();
    private final List<QaTagBean.DataBean> mTagList = new ArrayList<>();
    /**
     * Picked index in the category row, -1 for none. It is shared by chip taps, reset,
     * setCurrentMode and confirm.
     */
    private int mFirstPosition = -1;
    private int mSecondPosition = -1;
    /**
     * Null until the first setCurrentMode call, so a first call with a non-null mode clears the
     * picks.
     */
    private String mCurrentMode;
    private FilterClick mFilterClick;
    private ResetListenr mResetListener;

    public BbsQaFilterPopWin(Context context) {
        this(context, null);
    }

    public BbsQaFilterPopWin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(15);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(padding, padding, padding, padding);
        // A clickable panel consumes its own taps, so touches on empty panel space do not fall
        // through to views beneath the overlay.
        panel.setClickable(true);
        mQcTitle = newTitle("分类");
        mQcFlow = new CourseFlowLayout(context);
        mTagTitle = newTitle("标签");
        mTagFlow = new CourseFlowLayout(context);
        panel.addView(mQcTitle);
        panel.addView(mQcFlow);
        panel.addView(mTagTitle);
        panel.addView(mTagFlow);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, padding, 0, 0);
        TextView reset = newButton("重置", Color.WHITE, NORMAL_COLOR);
        TextView confirm = newButton("确定", SELECTED_COLOR, Color.WHITE);
        // Zero width with weight 1 splits the row evenly between the two buttons.
        buttons.addView(reset, new LayoutParams(0, dp(40), 1));
        buttons.addView(confirm, new LayoutParams(0, dp(40), 1));
        panel.addView(buttons);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View shade = new View(context);
        shade.setBackgroundColor(0x80000000);
        shade.setOnClickListener(view -> dissmissPop());
        // Height 0 with weight 1 lets the shade take all the height the panel leaves, so any tap
        // below the panel closes the overlay.
        addView(shade, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        // Reset clears both picks and the chip colours, then notifies and hides. It never calls
        // FilterClick.
        reset.setOnClickListener(view -> {
            mFirstPosition = -1;
            mSecondPosition = -1;
            refreshFlow(mQcFlow, mFirstPosition);
            refreshFlow(mTagFlow, mSecondPosition);
            if (mResetListener != null) mResetListener.rest();
            dissmissPop();
        });
        confirm.setOnClickListener(view -> {
            // Each index maps to its bean, or to null when it is below zero, and the raw indices
            // are passed as well. For example, category 2 with no tag gives (mQcList.get(2), null,
            // 2, -1).
            if (mFilterClick != null) {
                mFilterClick.queryItems(mFirstPosition >= 0 ? mQcList.get(mFirstPosition) : null,
                        mSecondPosition >= 0 ? mTagList.get(mSecondPosition) : null,
                        mFirstPosition, mSecondPosition);
            }
            // The overlay hides even when no FilterClick is set.
            dissmissPop();
        });
    }

    /**
     * Truncates rather than rounds: 15 dp at density 2.75 gives 41 px.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private TextView newTitle(String text) {
        TextView title = new TextView(getContext());
        title.setText(text);
        title.setTextColor(NORMAL_COLOR);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setPadding(0, dp(10), 0, dp(5));
        return title;
    }

    private TextView newButton(String text, int background, int textColor) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(background);
        button.setTextColor(textColor);
        return button;
    }

    /**
     * Rebuilds a row's chips from scratch. first decides whether taps update the category index or
     * the tag index, and selected only sets the starting colours.
     */
    private void fillFlow(CourseFlowLayout flow, List<String> names, int selected, boolean first) {
        flow.removeAllViews();
        for (int i = 0; i < names.size(); i++) {
            TextView tag = new TextView(getContext());
            tag.setText(names.get(i));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tag.setPadding(dp(12), dp(5), dp(12), dp(5));
            tag.setBackgroundColor(0xfff5f5f5);
            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, dp(5), dp(10), dp(5));
            // Copied into an effectively final local so each lambda keeps its own index.
            final int position = i;
            tag.setOnClickListener(view -> {
                if (first) {
                    // Tapping the picked chip again unpicks it, and tapping another chip moves the
                    // single pick. With pick 1, tapping 1 gives -1 and tapping 3 gives 3.
                    mFirstPosition = mFirstPosition == position ? -1 : position;
                    refreshFlow(mQcFlow, mFirstPosition);
                } else {
                    mSecondPosition = mSecondPosition == position ? -1 : position;
                    refreshFlow(mTagFlow, mSecondPosition);
                }
            });
            flow.addView(tag, params);
        }
        refreshFlow(flow, selected);
    }

    /**
     * Colours by index only, so -1 or any out-of-range value leaves every chip in the normal
     * colour. Children are cast to TextView, matching what fillFlow adds.
     */
    private void refreshFlow(CourseFlowLayout flow, int selected) {
        for (int i = 0; i < flow.getChildCount(); i++) {
            ((TextView) flow.getChildAt(i)).setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    /**
     * The categories, with the given one selected (-1 for none).
     */
    public void setOneFlowData(List<QaClassifiesBean.DataBean.QcListBean> qcList, int position) {
        mQcList.clear();
        mQcList.addAll(qcList);
        // Keeps the given index only when it is below the list size. For example, position 5 with
        // 3 categories resets the pick to -1.
        mFirstPosition = position < qcList.size() ? position : -1;
        List<String> names = new ArrayList<>();
        for (QaClassifiesBean.DataBean.QcListBean bean : qcList) names.add(bean.getClassifyName());
        fillFlow(mQcFlow, names, mFirstPosition, true);
        // An empty list hides both the row title and the chips.
        setQcViewVisibility(!qcList.isEmpty());
        setQcFlowViewVisibility(!qcList.isEmpty());
    }

    /**
     * The tags, with the given one selected (-1 for none).
     */
    public void setTwoFlowData(List<QaTagBean.DataBean> tagList, int position) {
        mTagList.clear();
        mTagList.addAll(tagList);
        mSecondPosition = position < tagList.size() ? position : -1;
        List<String> names = new ArrayList<>();
        // Tag chips are labelled with each tag bean's getClassifyName.
        for (QaTagBean.DataBean bean : tagList) names.add(bean.getClassifyName());
        fillFlow(mTagFlow, names, mSecondPosition, false);
        setTagViewVisibility(!tagList.isEmpty());
        setTagFlowViewVisibility(!tagList.isEmpty());
    }

    /**
     * The list's course mode; choices made under another mode are dropped.
     */
    public void setCurrentMode(String mode) {
        // TextUtils.equals treats two nulls as equal, so only a real change of mode clears the
        // picks. The new mode is stored either way.
        if (!TextUtils.equals(mCurrentMode, mode)) {
            mFirstPosition = -1;
            mSecondPosition = -1;
            refreshFlow(mQcFlow, mFirstPosition);
            refreshFlow(mTagFlow, mSecondPosition);
        }
        mCurrentMode = mode;
    }

    public void setQcViewVisibility(boolean visible) {
        mQcTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setQcFlowViewVisibility(boolean visible) {
        mQcFlow.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTagViewVisibility(boolean visible) {
        mTagTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTagFlowViewVisibility(boolean visible) {
        mTagFlow.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTagViewText(String text) {
        mTagTitle.setText(text);
    }

    public void setFilterClick(FilterClick filterClick) {
        mFilterClick = filterClick;
    }

    public void setmResetData(ResetListenr resetListener) {
        mResetListener = resetListener;
    }

    /**
     * Showing does not rebuild the chips, so they keep the last picks and colours.
     */
    public void showPop() {
        setVisibility(VISIBLE);
    }

    public void dissmissPop() {
        setVisibility(GONE);
    }

    /**
     * Either bean may be null when its row has no pick, and the matching position is then below
     * zero.
     */
    public interface FilterClick {
        void queryItems(QaClassifiesBean.DataBean.QcListBean qcListBean, QaTagBean.DataBean tagBean, int firstPosition, int secondPosition);
    }

    public interface ResetListenr {
        void rest();
    }
}
