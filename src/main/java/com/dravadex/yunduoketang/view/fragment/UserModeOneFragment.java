/*
 * Profile screen for one layout variant: a header that shows either the logged-in user or a login
 * prompt, a three-column grid of entries, and a VIP badge. initView sets the layout and calls the
 * superclass, then fills the grid with the adapter from mUserComponent and the items that
 * mUserPresenter gives for the current theme. The overridden hooks initLogin, initLogout,
 * initLvInfo, showDot and goneDot switch the header between its two states. They fill the name,
 * avatar and sign line from the local UserInfo and SysConfigService tables, and update the message
 * dot on the grid's message holder.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.net.response.bean.UserInfoBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.LeaningCodeActivity;
import com.dravadex.yunduoketang.view.adapter.UserGridAdapter;
import com.dravadex.yunduoketang.view.bean.UserHold;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.yunduoketang.view.divider.VerticalDividerItemDecoration;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * ModeOne Fragment
 */

public class UserModeOneFragment extends UserBaseFragment {

    @BindView(R.id.rl_top)
    RelativeLayout mRl_top;
    @BindView(R.id.toolbar_setting)
    TextView mSetting;

    @BindView(R.id.user_logout_layout)
    LinearLayout mLogoutLayout;
    @BindView(R.id.user_logout_login_btn)
    TextView mLogin;

    @BindView(R.id.user_login_layout)
    LinearLayout mLoginLayout;
    @BindView(R.id.user_login_picture)
    CircleImageView mLoginPicture;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_sign)
    TextView mUserSign;
    @BindView(R.id.user_today_is_course)
    TextView mHasCourse;
    @BindView(R.id.user_today_course)
    LinearLayout mTodayCourse;
    @BindView(R.id.user_my_list)
    RecyclerView mUserList;

    @BindView(R.id.user_vip)
    ImageView user_vip;

    /**
     * Taken from mUserComponent in initView and null before that, which is why the dot handlers
     * check it first.
     */
    private UserGridAdapter mUserGridAdapter;


    /**
     * Every click first passes canClick. The logout layout leads to login, the login layout to
     * editing user info, and the toolbar item to settings.
     */
    @OnClick({R.id.toolbar_setting, R.id.user_login_layout, R.id.user_logout_layout})
    protected void onViewClick(View v) {
        if (!canClick())
            return;

        switch (v.getId()) {
            case R.id.user_logout_layout:
                toLogin();
                break;
            case R.id.user_login_layout:
                toModifyUserInfo();
                break;
            case R.id.toolbar_setting:
                toSetting();
                break;
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        // The layout is set before super.initView. mUserList, mUserComponent and mUserPresenter
        // are used only after that call returns.
        setContentView(R.layout.fragment_user_mode1);

        super.initView(bundle);

        mUserGridAdapter = mUserComponent.provideAdapter();

        // Three columns, with 1-pixel gray dividers drawn both horizontally and vertically between
        // cells.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mUserList.setLayoutManager(manager);
        mUserList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mUserList.setAdapter(mUserGridAdapter);
        mUserList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(context)
                        .color(context.getResources().getColor(R.color.gray_five))
                        .size(1)
                        .build());
        mUserList.addItemDecoration(
                new VerticalDividerItemDecoration.Builder(context)
                        .color(context.getResources().getColor(R.color.gray_five))
                        .size(1)
                        .build());

        mRl_top.setBackgroundColor(CommonUtil.getColor(R.color.user_center_color_temp));

        ArrayList<UserHold> sampleData = mUserPresenter.getItemDatas(themeModeEnum);
        setHoldDatas(sampleData);
    }

    @Override
    protected void initLvInfo(UserInfoBean user) {
        // The badge shows only when isShowVip is true and the user has memberId above 0, a
        // non-zero memberStatus and a vipIsOverdue other than "0". For example, 5, 1 and "1" show
        // it. Any exception, such as a null vipIsOverdue, hides it.
        boolean isShoVip = isShowVip();

        if (isShoVip) {
            try {
                boolean isVip = false;
                if (user.getMemberId() > 0 && user.getMemberStatus() != 0 && !user.getVipIsOverdue().equals("0")) {
                    isVip = true;
                }
                if (isVip) {
                    user_vip.setVisibility(View.VISIBLE);
                    GlideApp.with(context).load(CommonUtil.getImageUrl(user.getUserVipConfigIco())).into(user_vip);
                } else user_vip.setVisibility(View.GONE);
            } catch (Exception e) {
                user_vip.setVisibility(View.GONE);
            }
        } else {
            user_vip.setVisibility(View.GONE);
        }
    }

    @Override
    public void initTheme() {

    }

    @Override
    public void setHoldDatas(ArrayList<UserHold> datas) {
        mUserGridAdapter.setData(datas);
    }

    /**
     * 清楚消息
     */
    @Override
    protected void goneDot(EventGoneDotEvent event) {
        // Does nothing until both the adapter and its message holder exist.
        if (CheckUtil.isNotEmpty(mUserGridAdapter) && CheckUtil.isNotEmpty(mUserGridAdapter.getMsgHolder()))
            mUserGridAdapter.getMsgHolder().hide();
    }

    /**
     * 显示消息
     */
    @Override
    protected void showDot(EventShowDotEvent event) {
        // The dot shows the count carried by the event.
        if (CheckUtil.isNotEmpty(mUserGridAdapter) && CheckUtil.isNotEmpty(mUserGridAdapter.getMsgHolder()))
            mUserGridAdapter.getMsgHolder().setDot(event.getCount());
    }

    /**
     * 已登录UI
     */
    @Override
    protected void initLogin() {
        // The two layouts are switched first. If the UserInfo table is empty, initLogout switches
        // them back.
        mLogoutLayout.setVisibility(View.GONE);
        mLoginLayout.setVisibility(View.VISIBLE);

        List<UserInfo> list = mDaoSession.getUserInfoDao().loadAll();
        if (list.size() <= 0) {
            initLogout();
            return;
        }
        // Only the first UserInfo row is used.
        UserInfo info = list.get(0);
        GlideApp.with(getActivity())
                .load(info.getHeadPicMax())
                .placeholder(R.mipmap.head_big)
                .error(R.mipmap.head_big)
                .into(mLoginPicture);

        // Without an avatar URL, the header falls back to the default color.
        if (CheckUtil.isEmpty(info.getHeadPicMax())) {
            mRl_top.setBackgroundColor(CommonUtil.getColor(R.color.user_center_color_temp));
        }

        mUserName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mUserName.setText(CommonUtil.getUserNickName(info));

        List<SysConfigService> sysConfigServiceList = mDaoSession.getSysConfigServiceDao().loadAll();
        // When the first SysConfigService row has serviceStudycard equal to 1, the sign line
        // becomes a button that opens LeaningCodeActivity, and the method returns before any user
        // sign is set.
        if (CheckUtil.isNotEmpty(sysConfigServiceList) && CheckUtil.isNotEmpty(sysConfigServiceList.get(0).getServiceStudycard())) {
            int open = 1;
            //学习码开启
            if (sysConfigServiceList.get(0).getServiceStudycard() == open) {
                mUserSign.setBackgroundResource(R.drawable.shape_user_learning_code_bg);
                mUserSign.setTextColor(CommonUtil.getColor(R.color.course_code));
                mUserSign.setText(getString(R.string.learning_code_exchange));
                int padding = CommonUtil.dip2px(getContext(), 5);
                // Vertical padding is half the horizontal padding. If 5dp converts to 10px, that
                // gives 10px left and right and 5px top and bottom.
                mUserSign.setPadding(padding, padding / 2, padding, padding / 2);

                mUserSign.setCompoundDrawablePadding(padding);
                mUserSign.setCompoundDrawablesRelativeWithIntrinsicBounds(CommonUtil.getDrawable(R.mipmap.user_persona_xuexima),
                        null, CommonUtil.getDrawable(R.mipmap.xuexima_arrow_right), null);
                mUserSign.setOnClickListener(v -> {
                    Intent i = new Intent(getActivity(), LeaningCodeActivity.class);
                    // The Intent is built before canClick is checked, so a rejected tap builds it
                    // and drops it.
                    if (canClick()) {
                        startActivity(i);
                    }
                });
                return;
            }
        }
        // When no study-card button is set up, the line shows the user's sign, or the
        // sign_not_exist string if it is empty.
        if (CheckUtil.isEmpty(info.getUserSign()))
            mUserSign.setText(R.string.sign_not_exist);
        else
            mUserSign.setText(info.getUserSign());
    }

    /**
     * 未登录UI
     */
    @Override
    protected void initLogout() {
        mLogoutLayout.setVisibility(View.VISIBLE);
        mLoginLayout.setVisibility(View.GONE);

        // Logged-out state always uses the default header color.
        mRl_top.setBackgroundColor(CommonUtil.getColor(R.color.user_center_color_temp));
    }

}
