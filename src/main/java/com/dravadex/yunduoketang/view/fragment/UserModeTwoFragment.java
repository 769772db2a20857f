/*
 * Shows the second personal-centre layout: a RecyclerView whose header row holds the avatar, name,
 * sign, VIP icon and the order, favorite and message shortcuts. initView builds the adapter,
 * inflates the header from getHeadViewId, wraps it in a HeadHolder and fills the rows from
 * mUserPresenter. The base-class callbacks (initLogin, initLogout, initLvInfo, showDot, goneDot)
 * change the header only through headHolder, so they depend on initView having run first.
 * HeadHolder is an inner class, so its click handlers call the fragment's login checks, context
 * and navigation helpers directly.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.net.response.bean.UserInfoBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.FavoriteActivity;
import com.dravadex.yunduoketang.view.activity.MyMsgActivity;
import com.dravadex.yunduoketang.view.activity.MyOrderActivity;
import com.dravadex.yunduoketang.view.adapter.UserModeTwoAdapter;
import com.dravadex.yunduoketang.view.bean.UserHold;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 个人中心第二种模式
 */

public class UserModeTwoFragment extends UserBaseFragment {

    @BindView(R.id.user_my_list)
    RecyclerView mUserList;


    private UserModeTwoAdapter mUserGridAdapter;
    /**
     * Stays null until initView creates it. Only goneDot and showDot check for null before using
     * it.
     */
    HeadHolder headHolder;

    @Override
    public void initTheme() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set before super.initView, and mUserList is used a few lines below, so it
        // must be bound from this layout by the time super.initView returns.
        setContentView(R.layout.fragment_user_mode2);
        super.initView(savedInstanceState);
        mUserGridAdapter = new UserModeTwoAdapter(context, themeModeEnum);
        // The header is inflated with no parent and handed to the adapter as its header row.
        // HeadHolder binds the same view instance, so its fields refer to the views actually shown
        // in the list.
        View view = View.inflate(context, getHeadViewId(), null);
        mUserGridAdapter.setHeaderView(view);
        headHolder = new HeadHolder(view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mUserList.setLayoutManager(manager);
        mUserList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mUserList.setAdapter(mUserGridAdapter);
        // The rows come from the presenter for the current theme mode, and setHoldDatas replaces
        // whatever the adapter held before.
        setHoldDatas(mUserPresenter.getItemDatas(themeModeEnum));
    }

    @Override
    protected void setListener() {
        mUserGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires every adapter item to be a UserHold, which holds as long as
                // the data arrives through setHoldDatas.
                UserHold hold = (UserHold) adapter.getItem(position);
                toNextPage(hold);
            }
        });
    }


    @Override
    protected void goneDot(EventGoneDotEvent eventGoneDotEvent) {
        // This guard covers dot events that arrive before initView has created the holder.
        if (CheckUtil.isNotEmpty(headHolder)) {
            headHolder.hide();
        }
    }

    @Override
    protected void showDot(EventShowDotEvent eventShowDotEvent) {
        if (CheckUtil.isNotEmpty(headHolder)) {
            headHolder.setDot(eventShowDotEvent.getCount());
        }


    }


    @Override
    protected void initLvInfo(UserInfoBean mUserInfoBean) {
        boolean showVip = isShowVip();
        try {
            // The icon is shown only when all four conditions hold. For example, memberId 5,
            // status 1 and vipIsOverdue "1" show it, while the same values with vipIsOverdue "0"
            // hide it. A null bean or a null vipIsOverdue throws, and the catch then hides the
            // icon.
            if (showVip && mUserInfoBean.getMemberId() > 0 && mUserInfoBean.getMemberStatus() != 0 && !mUserInfoBean.getVipIsOverdue().equals("0")) {
                headHolder.user_vip.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(CommonUtil.getImageUrl(mUserInfoBean.getUserVipConfigIco())).
                        into(headHolder.user_vip);
            } else {
                headHolder.user_vip.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            headHolder.user_vip.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHoldDatas(ArrayList<UserHold> holds) {
        mUserGridAdapter.setNewData(holds);
    }


    @Override
    protected void initLogin() {
        try {
            // The first stored UserInfo row is taken as the current user. An empty table falls
            // back to a blank UserInfo so the header still renders with defaults.
            List<UserInfo> list = mDaoSession.getUserInfoDao().loadAll();
            UserInfo bean;
            if (list.size() > 0) {
                bean = list.get(0);
            } else {
                bean = new UserInfo();
            }


            // head_big serves as both placeholder and error image, so a missing or failed picture
            // url still shows the default avatar.
            GlideApp.with(getActivity()).load(bean.getHeadPicMax()).placeholder(R.mipmap.head_big).error(R.mipmap.head_big).into(headHolder.mLoginPicture);
            headHolder.mUserName.setText(CommonUtil.getUserNickName(bean));
            // An empty sign shows the sign_not_exist text instead of a blank line.
            if (CheckUtil.isEmpty(bean.getUserSign())) {
                headHolder.mUserSign.setText(R.string.sign_not_exist);
            } else {
                headHolder.mUserSign.setText(bean.getUserSign());
            }
        } catch (Exception e) {
            // Any failure is only printed, and the header keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    protected void initLogout() {
        // This resets the avatar, name and sign to logged-out prompts. The VIP icon and message
        // badge are left as they are.
        headHolder.mLoginPicture.setImageResource(R.mipmap.head_big);
        headHolder.mUserName.setText(R.string.registerOrLogin);
        headHolder.mUserSign.setText(R.string.clickLogingetmoreinfo);

    }

    /**
     * Subclasses can return another header layout, but it must contain every id that HeadHolder
     * binds as required. Only toolbar_setting may be missing.
     */
    protected int getHeadViewId() {
        return R.layout.fragment_user_mode2_head;
    }


    /**
     * HeadHolder is non-static so that its handlers can reach the fragment's isLogin, toLogin,
     * toSetting and context.
     */
    public class HeadHolder {
        @BindView(R.id.user_login_picture)
        CircleImageView mLoginPicture;
        @BindView(R.id.user_vip)
        ImageView user_vip;
        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.user_sign)
        TextView mUserSign;
        @BindView(R.id.toolbar_setting)
        @Nullable
        View toolbar_setting;

        @OnClick(R.id.user_login_layout)
        protected void onHeadViewClick(View view) {
            if (view.getId() == R.id.user_login_layout) {
                // A logged-out user is sent to login. A logged-in user goes to profile editing.
                if (!isLogin()) {
                    toLogin();
                } else {
                    toModifyUserInfo();
                }
            }
        }

        @OnClick({R.id.li_mymsg, R.id.li_myfavorite, R.id.li_myorder})
        protected void toNextPageWithRequireLogin(View view) {
            // The intent is created before the login check but is used only in the logged-in
            // branch.
            Intent intent = new Intent();
            if (!isLogin()) {
                //去登陆
                ModeController.startLogin(context);
            } else {
                //去相应页面
                switch (view.getId()) {
                    // Only these three ids are bound to this handler, so one case always sets the
                    // target activity before startActivity below.
                    case R.id.li_myfavorite:
                        intent.setClass(context, FavoriteActivity.class);
                        break;
                    case R.id.li_mymsg:
                        intent.setClass(context, MyMsgActivity.class);
                        break;
                    case R.id.li_myorder:
                        intent.setClass(context, MyOrderActivity.class);
                        break;
                }
                context.startActivity(intent);
            }
        }

        @BindView(R.id.tv_mymsg)
        TextView tv_mymsg;
        /**
         * The badge view is created once per holder, and setDot binds it to tv_mymsg again on each
         * call.
         */
        private QBadgeView qBadgeView;


        public HeadHolder(View view) {
            ButterKnife.bind(this, view);
            // This field is optional because the binding uses findViewById, so the click listener
            // is set only when the layout has a settings view.
            if (CheckUtil.isNotEmpty(toolbar_setting)) {
                toolbar_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toSetting();
                    }
                });
            }
            // The badge uses the fragment's context, which is available because the holder is
            // built during initView.
            qBadgeView = new QBadgeView(getContext());

        }

        public void setDot(int count) {
            if (qBadgeView != null) {
                // The badge sits at the top end of tv_mymsg with red fill, 8 dp text, 2 dp padding
                // and no offset, and the true flags mean dp units. hide() passes 0 as the count,
                // which QBadgeView treats as no badge.
                qBadgeView.bindTarget(tv_mymsg).setBadgeNumber(count)
                        .setBadgeGravity(Gravity.TOP | Gravity.END).setBadgeTextSize(8, true)
                        .setBadgeBackgroundColor(0xFFFF0000)
                        .setBadgePadding(2, true)
                        .setGravityOffset(0, 0, true)
                        .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                            @Override
                            public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                            }
                        });
            }
        }


        public void hide() {
            setDot(0);
        }
    }
}
