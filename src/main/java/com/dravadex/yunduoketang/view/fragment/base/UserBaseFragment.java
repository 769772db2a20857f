/*
 * Base for the user-profile fragment, whose concrete class is chosen by theme mode. newInstance
 * stores the title and mode in the arguments, and onCreateView reads them back. onCreateComponent
 * builds a UserComponent from the hosting MainActivity and injects the presenter, DAO session and
 * network manager. On becoming visible, the fragment fetches the current user from the server,
 * keeps a single local record, and calls subclass hooks to draw the logged-in or logged-out state.
 * It registers with EventBus in initView and passes dot show/hide events to the subclasses.
 */
package com.dravadex.yunduoketang.view.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.UserInfoBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.activity.SubjectListBaseActivity;
import com.dravadex.yunduoketang.view.bean.UserHold;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;
import com.dravadex.yunduoketang.view.fragment.UserModeOneFragment;
import com.dravadex.yunduoketang.view.fragment.UserModeThreeFragment;
import com.dravadex.yunduoketang.view.fragment.UserModeTwoFragment;
import com.dravadex.yunduoketang.view.fragment.component.UserComponent;
import com.dravadex.yunduoketang.view.fragment.module.UserModule;
import com.dravadex.yunduoketang.view.fragment.presenter.UserPresenter;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class UserBaseFragment extends BaseFragment {
    /**
     * Stays empty unless onCreateView finds arguments carrying "content".
     */
    public String titleContent = "";
    /**
     * Null until onCreateView reads the "ThemeModeEnum" argument written by newInstance.
     */
    public ThemeModeEnum themeModeEnum;
    private Unbinder unbinder;
    private ConfirmDialog mConfirmDialog;
    @Inject
    public UserPresenter mUserPresenter;
    protected UserComponent mUserComponent;

    @Inject
    public DaoSession mDaoSession;

    @Inject
    public NetManager mNetManager;


    public ThemeModeEnum getThemeModeEnum() {
        return themeModeEnum;
    }

    /**
     * Creates the user fragment matching the theme mode; MODE_ONE is used when none is given.
     */
    public static UserBaseFragment newInstance(String title, ThemeModeEnum mode) {
        Bundle args = new Bundle();
        UserBaseFragment fragment = null;
        args.putString("content", title);
        if (CheckUtil.isEmpty(mode)) {
            mode = ThemeModeEnum.MODE_ONE;
        }
        args.putSerializable("ThemeModeEnum", mode);
        // The mode is stored before the switch, so a null input is saved as MODE_ONE; MODE_DEFAULT
        // and MODE_ONE both build UserModeOneFragment.
        switch (mode) {
            case MODE_DEFAULT:
            case MODE_ONE:
                fragment = new UserModeOneFragment();
                break;
            case MODE_TWO:
                fragment = new UserModeTwoFragment();
                break;
            case MODE_THREE:
                fragment = new UserModeThreeFragment();
                break;
            default:
                break;
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, themeModeEnum stays null and titleContent stays "".
        if (CheckUtil.isNotEmpty(getArguments())) {
            themeModeEnum = (ThemeModeEnum) getArguments().getSerializable("ThemeModeEnum");
            titleContent = BundleUtil.getStringFormBundle(getArguments(), "content");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so showDot and goneDot can change
     * views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowDotEvent(EventShowDotEvent event) {
        showDot(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGoneDotEvent(EventGoneDotEvent event) {
        goneDot(event);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding uses mContentView, so the view must be inflated before initView; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, mContentView);
        mConfirmDialog = new ConfirmDialog(getContext());
        // Registered here but unregistered only in onDestroy, so events keep arriving between
        // onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onFirstUserVisible(boolean flagM) {
        // When flagM is true the server refresh is skipped, but the login state is still drawn
        // from local settings.
        if (!flagM) {
            initData();
        }
        loginInfo();
    }

    @Override
    public void onUserVisible() {

        // Each later visible call reapplies the theme, fetches the user again and redraws the
        // login state.
        initTheme();
        initData();
        loginInfo();
    }

    /**
     * isLogin only compares the stored user id with -1, so this choice does not wait for the
     * network.
     */
    public void loginInfo() {
        if (isLogin()) {
            initLogin();
        } else {
            initLogout();
        }
    }


    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected void initData() {

        // A user id of -1 means nobody is logged in, so no request is sent.
        if (Setting.getInstance(getContext()).getUserId() == -1) {
            return;
        }
        JsonObject basicBean = BasicBean.newInstance(getContext());
        basicBean.addProperty("token", Setting.getInstance(getContext()).getToken());
        basicBean.addProperty("userId", Setting.getInstance(getContext()).getUserId());

        mNetManager.getApiData("user/getCurrentUser", basicBean)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> s) {
                        // The same body is parsed twice: as UserInfoBean for the flag and the
                        // initLvInfo hook, then as the UserInfo entity that is saved to the
                        // database.
                        YunduoApiResult<UserInfoBean> userInfo = JsonUtil.json2Bean(s.body(), new TypeToken<YunduoApiResult<UserInfoBean>>() {
                        });
                        // Only flag 0 is handled; any other flag leaves the stored user and the
                        // view unchanged.
                        if (userInfo.getFlag() == 0) {
                            YunduoApiResult<UserInfo> userInfo1 = JsonUtil.json2Bean(s.body(), new TypeToken<YunduoApiResult<UserInfo>>() {

                            });
                            UserInfo data = userInfo1.getData();

                            // deleteAll before insert keeps at most one UserInfo row, the latest
                            // fetched user.
                            mDaoSession.getUserInfoDao().deleteAll();
                            mDaoSession.getUserInfoDao().insert(data);
                            // Runs again after saving, so the login hooks read the fresh record.
                            loginInfo();
                            initLvInfo(userInfo.getData());


                        }
                    }
                });

    }

    @Override
    protected void onCreateComponent() {
        super.onCreateComponent();
        // The host activity must be MainActivity; its component is extended with a UserModule
        // bound to this fragment.
        mUserComponent = ((MainActivity) getActivity()).getComponent()
                .plus(new UserModule(this));
        // Fills the @Inject fields; mUserPresenter, mDaoSession and mNetManager are null until
        // this runs.
        mUserComponent.inject(this);
    }



    protected void toSetting() {
        getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    protected void toModifyUserInfo() {
        getActivity().startActivity(new Intent(getActivity(), ModifyUserInfoActivity.class));
    }

    protected void toLogin() {
        ModeController.startLoginActivity(getActivity());
    }

    protected boolean isLogin() {
        return (Setting.getInstance(getContext()).getUserId() != -1);
    }

    protected boolean isShowVip() {
        List<SysConfigService> sysConfigServiceList = mDaoSession.getSysConfigServiceDao().loadAll();
        // True only when the first stored SysConfigService row has serviceMember 1; an empty table
        // gives false.
        return CheckUtil.isNotEmpty(sysConfigServiceList) && sysConfigServiceList.get(0).getServiceMember() ==1;
    }



    public abstract void setHoldDatas(ArrayList<UserHold> holdList);

    public abstract void initTheme();

    protected abstract void initLvInfo(UserInfoBean userInfo);

    protected abstract void initLogout();

    protected abstract void initLogin();

    protected abstract void goneDot(EventGoneDotEvent event);

    protected abstract void showDot(EventShowDotEvent event);

    public void toNextPage(UserHold userHold) {
        // Returns at once when canClick refuses the tap.
        if (!canClick()) return;

        Intent toIntent = new Intent();
        // An entry that needs login, opened with no stored user id, goes to the login screen
        // instead of its target.
        if (userHold.isRequireLogin() && Setting.getInstance(context).getUserId() == -1) {
            ModeController.startLogin(context);
        } else {
            toIntent.setClass(context, userHold.getClazz());
            if (CheckUtil.isNotEmpty(userHold.getBd())) {
                toIntent.putExtras(userHold.getBd());
            }
            // The subject list is opened through its own static helper with the entry's bundle,
            // and the prepared intent is dropped.
            if (userHold.getClazz() == SubjectListBaseActivity.class) {
                SubjectListBaseActivity.toTikuListPage(context, userHold.getBd());
                return;
            }

            context.startActivity(toIntent);
            // Passing 0 for both transitions turns off the activity switch animation.
            context.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check means unregister runs only if initView registered this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
