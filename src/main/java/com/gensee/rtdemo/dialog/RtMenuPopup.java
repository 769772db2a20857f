/*
 * Shows a popup menu of six fixed rows in a RecyclerView, each backed by an RtMenuPopupBean whose
 * check flag picks between its selected and default icon, title and colour. Tapping a row records
 * its position, dismisses the popup, toggles that row's flag (except the hand-raise row) and
 * reports the position and flag to the listener. Binding the hand-raise row captures its countdown
 * TextView, which startCountDownView, changeTime and stopCountDownView then drive from outside.
 * showPopupWindow rebinds every row before showing, so flags changed while hidden are drawn.
 */
package com.gensee.rtdemo.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gensee.demo.R;
import com.dravadex.yunduoketang.view.divider.FlexibleDividerDecoration;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.gensee.utils.CheckUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RtMenuPopup extends BasePopupWindow implements FlexibleDividerDecoration.PaintProvider,
        FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {
    /**
     * These constants are both the ids stored in the beans and their list indices, because
     * initView inserts each bean at its own constant; click handling and convert compare adapter
     * positions with them, so they must stay 0..5 in this order.
     */
    public static final int VIDEO = 0;
    public static final int CHANGE = 1;
    public static final int HAND = 2;
    public static final int FULL = 3;
    public static final int NET = 4;
    public static final int BARRAGE = 5;
    public static final int COUNTDOWN_TIME = 60;//举手倒计时时间


    Context mContext;
    RecyclerView swipe_target;
    MenuPopuPAdapter adapter;
    List<RtMenuPopupBean> datas = new ArrayList<>();

    RtMenuPopupListener listener;
    /**
     * Position of the last tapped row, -1 until the first tap; convert draws CHANGE, FULL and NET
     * in the selected style only when this equals their position.
     */
    int selectPostion = -1;
    /**
     * Stays null until convert binds the HAND row, which is why every use checks it first.
     */
    TextView cv_countdownview = null;

    public RtMenuPopup(Activity context, RtMenuPopupListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;

        initView();
    }

    private void initView() {
        // Adding at an index equal to the current size appends, so the beans must be added in
        // constant order; adding at an index past the size would throw IndexOutOfBoundsException.
        datas.add(VIDEO,
                new RtMenuPopupBean(VIDEO, R.mipmap.menu_item1_unselected, R.mipmap.menu_item1_selected,
                        "打开视频","关闭视频", mContext.getResources().getColor(R.color.chat_name_other_people),
                        mContext.getResources().getColor(R.color.chat_name_other_people)));
        // CHANGE, FULL and NET pass the same image and colour for both states, so a row of this
        // kind looks the same whether or not it is selected.
        datas.add(CHANGE,
                new RtMenuPopupBean(CHANGE, R.mipmap.menu_item2_selected, R.mipmap.menu_item2_selected,
                        "切换",mContext.getResources().getColor(R.color.chat_name_other_people),
                        mContext.getResources().getColor(R.color.chat_name_other_people)));
        datas.add(HAND,
                new RtMenuPopupBean(HAND, R.mipmap.menu_item3_selected, R.mipmap.menu_item3_unselected,
                        "举手",mContext.getResources().getColor(R.color.blue),
                        mContext.getResources().getColor(R.color.chat_name_other_people)));
        datas.add(FULL,
                new RtMenuPopupBean(FULL, R.mipmap.menu_item4_selected, R.mipmap.menu_item4_selected,
                        "切换屏幕",mContext.getResources().getColor(R.color.chat_name_other_people),
                        mContext.getResources().getColor(R.color.chat_name_other_people)));
        datas.add(NET,
                new RtMenuPopupBean(NET, R.mipmap.menu_item5_selected, R.mipmap.menu_item5_selected,
                        "切换网络",mContext.getResources().getColor(R.color.chat_name_other_people),
                        mContext.getResources().getColor(R.color.chat_name_other_people)));
        datas.add(BARRAGE,
                new RtMenuPopupBean(BARRAGE, R.mipmap.menu_item6_unselected, R.mipmap.menu_item6_selected,
                        "弹幕关","弹幕开",mContext.getResources().getColor(R.color.chat_name_other_people),
                        mContext.getResources().getColor(R.color.chat_name_other_people)));

        swipe_target = (RecyclerView) findViewById(R.id.zs_swipe_target);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        swipe_target.setOverScrollMode(View.OVER_SCROLL_NEVER);

        adapter = new MenuPopuPAdapter(R.layout.item_rt_menu_popup, datas);
        // This popup itself supplies the divider paint, visibility and margin callbacks below.
        swipe_target.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).paintProvider(this)
                .visibilityProvider(this).marginProvider(this).build());
        swipe_target.setAdapter(adapter);

        ((MenuPopuPAdapter) adapter).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//设置条目点击事件
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
                // Stored before the rebind so convert can mark this row as selected the next time
                // the popup is shown.
                selectPostion = postion;
                dismiss();
                RtMenuPopupBean item = (RtMenuPopupBean) adapter.getItem(postion);
                // The HAND flag is never toggled by a tap; only startCountDownView,
                // stopCountDownView and changeStatus change it, so the listener gets its current
                // value.
                if (postion != HAND) {//举手是不可取消的
                    item.changeCheckState();
                }

                if (CheckUtil.isNotEmpty(listener)) {
                    listener.onItemClick(postion, item.isCheck());
                }
            }
        });
    }

    /**
     * Sets the HAND flag only when it is false, so repeated calls leave it on instead of flipping
     * it back; the row itself is redrawn at the next bind, such as showPopupWindow.
     */
    public void startCountDownView() {//开启举手倒计时
        if (CheckUtil.isNotEmpty(cv_countdownview)) {
            cv_countdownview.setVisibility(View.VISIBLE);
        }
        if (!getIsCheck(HAND)) {//倒计时
            changeStatus(HAND);
        }
    }

    /**
     * Flips rather than sets the flag, so two calls restore the original state; an empty adapter
     * makes this a no-op.
     */
    public void changeStatus(int postion) {//切换列表项的选中状态
        if (adapter.getItemCount() > 0) {
            adapter.getItem(postion).changeCheckState();
        }
    }

    /**
     * Returns false when the list is empty.
     */
    private boolean getIsCheck(int position) {//获取列表项的选中状态
        if (adapter.getItemCount() > 0) {
            return adapter.getItem(position).getCheck();
        }
        return false;
    }

    /**
     * The number becomes the view's text by string concatenation, e.g. 42 gives "42".
     */
    public void changeTime(int time) {//改变倒计时
        if (CheckUtil.isNotEmpty(cv_countdownview)) {
            cv_countdownview.setText("" + time);
            cv_countdownview.setVisibility(View.VISIBLE);
        }
    }


    public void stopCountDownView(boolean isSuccess) {
        if (CheckUtil.isNotEmpty(cv_countdownview)) {
            cv_countdownview.setVisibility(View.GONE);//隐藏倒计时控件
        }
        // Toggles HAND whatever isSuccess is: after startCountDownView set it true this turns it
        // false, but called without a prior start it turns it on.
        changeStatus(HAND);
        // A hidden popup is not redrawn here; showPopupWindow refreshes it later.
        if (isShowing()) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initCountDownView(TextView cv_countdownview) {
        this.cv_countdownview = cv_countdownview;
    }

    @Override
    protected Animation initShowAnimation() {

        // true makes all child animations share the decelerate interpolator set on the set.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Scales from 0 to 1 on both axes about the right edge (x pivot 1f) and top (y pivot 0),
        // so the list grows out of its top-right corner while fading in over 200 ms.
        set.addAnimation(getScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0));
        set.addAnimation(getDefaultAlphaAnimation());
        set.setDuration(200);
        return set;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_rt_menu);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.zs_swipe_target);
    }

    @Override
    public void showPopupWindow(View v) {
        // Shifts the popup down by the anchor's height less 2 px.
        setOffsetY(v.getHeight() - 2);
        adapter.notifyDataSetChanged();
        super.showPopupWindow(v);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {//每个item的divider的画笔
        // Builds a new 1 px gray paint on each call for the divider under the given row.
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(mContext.getResources().getColor(R.color.gray_five));
        return paint;
    }


    /**
     * Zero left and right margins let dividers span the full row width.
     */
    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Returning false draws a divider after every row.
        return false;
    }

    public class MenuPopuPAdapter extends BaseQuickAdapter<RtMenuPopupBean, BaseViewHolder> {
        public MenuPopuPAdapter(@LayoutRes int layoutResId, @Nullable List<RtMenuPopupBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RtMenuPopupBean item) {
                // VIDEO, HAND and BARRAGE draw from the bean's own flag; other rows draw as
                // selected only when they were the last tapped. Layout position matches the
                // constants because each bean sits at its own index.
                if (helper.getLayoutPosition() == VIDEO ||
                        helper.getLayoutPosition() == HAND || helper.getLayoutPosition() == BARRAGE) {    //打开视频关闭视频，举手取消举手，弹幕开关
                        if(item.isCheck()){
                            helper.setImageResource(R.id.img_icon, item.getSelectImageResId());
                            helper.setTextColor(R.id.tv_title, item.getSelectColor());
                            helper.setText(R.id.tv_title, item.getSelectTitle());
                        }else{
                            helper.setImageResource(R.id.img_icon, item.getDefalutImageRetId());
                            helper.setTextColor(R.id.tv_title, item.getDefalutColor());
                            helper.setText(R.id.tv_title, item.getDefalutTitle());
                        }
                } else {
                    if (selectPostion == item.getPostion()) {
                        helper.setImageResource(R.id.img_icon, item.getSelectImageResId());
                        helper.setTextColor(R.id.tv_title, item.getSelectColor());
                        helper.setText(R.id.tv_title, item.getSelectTitle());
                    } else {
                        helper.setImageResource(R.id.img_icon, item.getDefalutImageRetId());
                        helper.setTextColor(R.id.tv_title, item.getDefalutColor());
                        helper.setText(R.id.tv_title, item.getDefalutTitle());
                    }
                }
            // Every rebind of the HAND row replaces the stored countdown view; other rows hide
            // theirs, and the HAND row's visibility is left as the layout or earlier calls set it.
            if (item.getPostion() == HAND) {
                initCountDownView((TextView) helper.getView(R.id.cv_countdownview));
            } else {
                helper.getView(R.id.cv_countdownview).setVisibility(View.GONE);
            }

        }
    }

    /**
     * Receives the tapped position and the bean's flag after any toggle.
     */
    public interface RtMenuPopupListener {
        void onItemClick(int postion, boolean isCheck);
    }

}
