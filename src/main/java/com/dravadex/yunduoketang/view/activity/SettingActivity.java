/*
 * Runs the settings screen, where the user sees their login state, sets the playback and push
 * switches saved in Setting, clears the cache folder, logs out of the account or the school, binds
 * or unbinds WeChat, and switches between stored schools. The presenter is attached in onCreate
 * and sends its results back through the SettingContract.View callbacks, which fill mWxBindBean,
 * isOpenUserName and mContactUsBean. The click handlers read those fields later. A successful
 * school switch sets isChangeSchooled, and leaving the screen then restarts MainActivity so it
 * shows the new school's menus. onResume refreshes the user header and asks for the WeChat config
 * again only while logged in.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.School;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.Mechanism;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.service.YunduoSocketService;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.FileUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.component.SettingContract;
import com.dravadex.yunduoketang.view.activity.login.ContactUsActivity;
import com.dravadex.yunduoketang.view.activity.login.PhoneChangeActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifyPWdActivity;
import com.dravadex.yunduoketang.view.activity.presenter.SettingPresenter;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;
import com.dravadex.yunduoketang.view.bean.WXBindBean;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.ExitSchoolEvent;
import com.dravadex.yunduoketang.view.event.LoginOutEvent;
import com.dravadex.yunduoketang.view.widget.CustomPicker;
import com.dravadex.yunduoketang.view.widget.UserInfoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements SettingContract.View so SettingPresenter can push the WeChat, user-name and contact
 * configuration back into this screen.
 */
public class SettingActivity extends BaseActivity implements SettingContract.View {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar_back)
    Button mBack;
    @BindView(R.id.setting_user_logo)
    ImageView mLogo;
    @BindView(R.id.setting_user_login)
    UserInfoView mLogin;
    @BindView(R.id.setting_unwifi_play_switch)
    SwitchButton mUnWifi;
    @BindView(R.id.setting_auto_play_switch)
    SwitchButton mAutoPlay;
    @BindView(R.id.setting_receive_push_switch)
    SwitchButton mReceivePush;
    @BindView(R.id.setting_logout_btn)
    Button mLogoutBtn;
    @BindView(R.id.setting_modify_layout)
    View mModifyLayout;
    @BindView(R.id.setting_cache_size)
    TextView mCacheSize;
    @BindView(R.id.setting_change_phone_num)
    UserInfoView mChangePhone;
    @BindView(R.id.setting_change_pwd)
    UserInfoView mChangePwd;
    @BindView(R.id.setting_wx_bind)
    UserInfoView mWxBind;


    /**
     * Shows the current school's name, and is hidden by initChangeSchool unless the user is logged
     * in and switching is allowed.
     */
    @BindView(R.id.li_change_school)
    UserInfoView li_change_school;//更换网校
    @BindView(R.id.tv_version)
    TextView tv_version;
    /**
     * Injected in createComponent, attached with takeView in onCreate and released with dropView
     * in onDestroy.
     */
    @Inject
    SettingPresenter mPresenter;
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;


    @BindView(R.id.ll_contactUs_part)
    View mContactUsPart;


    /**
     * Byte total of the cache folder, recomputed by initCache; at zero, clearCache shows a notice
     * instead of the confirm dialog.
     */
    private long mSize = 0;
    private ConfirmDialog mConfirmDialog;
    private ExamDialog mExamDialog;
    /**
     * Set by the presenter through isOpenUserName(); changePhoneNum uses it to choose between the
     * user-name screen and the phone screen.
     */
    private boolean isOpenUserName;
    /**
     * Set only by updateWXInfo; stays null until the presenter reports the WeChat config, and
     * bind, unbind and the auth result all read it.
     */
    private WXBindBean mWxBindBean;

    /**
     * bindToWX stores this handler in YunApplation.eventHandler before sending the auth request,
     * so the WeChat reply reaches onResp here.
     */
    IWXAPIEventHandler iwxapiEventHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq baseReq) {

        }

        @Override
        public void onResp(BaseResp baseResp) {
            // Rejects a missing response, any response that is not an auth result, and any error
            // code other than ERR_OK, showing the bind-failure message.
            if (CheckUtil.isEmpty(baseResp) || baseResp.getType() != ConstantsAPI.COMMAND_SENDAUTH || baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                noticeError(getString(R.string.wx_bind_failure));
                return;
            }
            // The cast is sound because the check above already required COMMAND_SENDAUTH.
            String code = ((SendAuth.Resp) baseResp).code;
            // If the WeChat config has not arrived yet, the auth code is dropped without any
            // message.
            if (mWxBindBean == null) {
                return;
            }
            // The bean carries the fresh auth code into the presenter's bind request.
            mWxBindBean.setWxCode(code);
            mPresenter.bindWx(mWxBindBean);
        }
    };
    /**
     * Filled by updateContact and passed as it is to ContactUsActivity, so it may still be null
     * when the row is tapped early.
     */
    private ContactUsBean mContactUsBean;


    /**
     * 清除缓存
     */
    private View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Deletes the whole cache folder recursively, then initCache measures it again; if
            // everything was removed the label drops to zero and the next clearCache click only
            // shows the notice.
            File file = new File(DeviceInfoManager.getInstance(SettingActivity.this).getFilePath());
            if (file.exists()) {
                delete(file);
            }
            initCache();
        }
    };

    /**
     * 退出网校
     */
    private View.OnClickListener logoutSchoolListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the stored school data first, then opens the school chooser, tells other
            // screens through ExitSchoolEvent and closes this one.
            clearLoginSchool();
            startActivity(new Intent(mCtx, ChoseLoginActivity.class));
            EventBus.getDefault().post(new ExitSchoolEvent());
            finish();
        }
    };


    /**
     * 退出账号
     */
    private View.OnClickListener logoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stopping downloads and the DRM server are each wrapped so a failure in either still
            // lets the database and settings cleanup run.
            try {
                YunduoDownloadService.getInstance().stopAllDownLoadVideo();
            } catch (Exception e) {
            }
            try {
                // 退出当前已经登录的账号服务
                ((YunApplation) getApplication()).stopDRMServer();
            } catch (Exception e) {
            }
            // 清空数据库
            mDaoSession.getUserInfoDao().deleteAll();
            mDaoSession.getSearchHistoryDao().deleteAll();
            // The header is redrawn from whatever Setting holds after clearUserInfo, and
            // getUserToken then asks for a new token using that state.
            Setting.getInstance(SettingActivity.this).clearUserInfo();
            initUser();
            getUserToken();
            // The websocket is ended last, after the local account data is gone.
            YunduoSocketService.getInstance().endSocket();
        }
    };

    @OnClick(R.id.toolbar_back)
    void back() {
        // When a school switch happened here, MainActivity is rebuilt before this screen closes so
        // it picks up the new menu tables.
        if (isChangeSchooled) {
            reCreateMainActivity();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same path as the toolbar button, and the event is
        // still handed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isChangeSchooled) {
                reCreateMainActivity();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.setting_user_login)
    void userSetting() {
        // A logged-in user goes to the profile editor; otherwise ModeController starts the login
        // flow.
        if (isLogin()) {
            Intent intent = new Intent(this, ModifyUserInfoActivity.class);
            startActivity(intent);
        } else {
            ModeController.startLogin(this);
        }
    }

    @OnClick(R.id.setting_clear_cache)
    void clearCache() {
        // Both branches reuse the single mConfirmDialog, so the text and listener are set again
        // before each show.
        if (mSize == 0) {
            noticeError("暂无缓存");
        } else {
            mConfirmDialog.setText("确认清除缓存吗?");
            mConfirmDialog.setOnclick(clearListener);
            mConfirmDialog.show();
        }
    }


    @OnClick(R.id.setting_connect_in_us)
    void contactUs() {//联系我们
        ContactUsActivity.startActivity(this, mContactUsBean);
    }

    /**
     * Adds up file lengths, recursing into subfolders; for example a folder with files of 100 and
     * 200 bytes and a subfolder holding 50 bytes gives 350. If listFiles returns null, the
     * NullPointerException is caught and the total counted so far is returned.
     */
    public long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    private void delete(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // A folder that can't be listed or is empty is deleted at once, with no recursion.
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
            // The directory is removed once its children are gone; if any remain, it stays.
            file.delete();
        }
    }

    /**
     * One button serves two purposes: it logs out of the account when logged in, and otherwise
     * leaves the school, with matching dialog text and listener.
     */
    @OnClick(R.id.setting_logout_btn)
    void logout() {
        if (isLogin()) {
            mConfirmDialog.setText("确认退出登录吗?");
            mConfirmDialog.setOnclick(logoutListener);
            mConfirmDialog.show();
        } else {
            mConfirmDialog.setText("确定退出网校吗?");
            mConfirmDialog.setOnclick(logoutSchoolListener);
            mConfirmDialog.show();
        }
    }

    /***
     * 清除登录网校时的数据
     */
    protected void clearLoginSchool() {
        /**
         *  清除登录网校时保存的数据
         */
        mDaoSession.getCompanyDao().deleteAll();
        mDaoSession.getUserInfoDao().deleteAll();
        mDaoSession.getSchoolDao().deleteAll();
        mDaoSession.getCourseDao().deleteAll();
        mDaoSession.getCourseListDao().deleteAll();
        mDaoSession.getMenuBarBeanDao().deleteAll();
        mDaoSession.getSearchHistoryDao().deleteAll();
        // This is the last of eight table wipes; after it the socket is closed and Setting drops
        // the school login.
        mDaoSession.getOpenCourseDao().deleteAll();
        //退出登录,网校的websocket也断开连接
        YunduoSocketService.getInstance().endSocket();
        //帐号相关
        Setting.getInstance(mCtx).clearLoginSchool();
    }


    /***
     * 获取游客token
     */
    private void getUserToken() {
        // companyId is always sent; userId is added only when a user id is stored (not -1), and
        // sign is added only when it is also non-empty.
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("companyId", Setting.getInstance(this).
                getCompanyId());
        if (Setting.getInstance(mCtx).getUserId() != -1L) {
            params.addProperty("userId", Setting.getInstance(mCtx).getUserId());
            if (CheckUtil.isNotEmpty(Setting.getInstance(mCtx).getTokenSign())) {
                params.addProperty("sign", Setting.getInstance(mCtx).getTokenSign());
            }
        }
        // With flag 0 the new token is saved and logout and badge-reset events are posted; any
        // other flag only shows the server message.
        mNetManager.getApiDataFirstNet("company/getUserToken", params).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                YunduoApiResult<String> result = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<String>>() {
                });
                if (result.getFlag() == 0) {
                    Setting.getInstance(SettingActivity.this).setToken(result.getData());
                    EventBus.getDefault().post(new LoginOutEvent());
                    EventBus.getDefault().post(new EventGoneDotEvent(0));
                } else {
                    noticeError(result.getMsg());
                }
            }
        });
    }

    protected boolean isLogin() {
        // A user id of -1 means nobody is logged in; the view state, logout mode and school row
        // all depend on this check.
        return Setting.getInstance(getContext()).getUserId() != -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the presenter is attached and the config requests are sent, so
        // the callbacks find the views ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        mPresenter.takeView(this);
        initView();
        mPresenter.getRegisterConfig();
        mPresenter.getContactConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the header each time the screen returns, for example after login or a profile
        // edit; the WeChat config is fetched only when logged in, so otherwise mWxBindBean keeps
        // its last value.
        initUser();
        if (isLogin()) {
            mPresenter.getWXBindConfig();
        }
    }

    @Override
    protected void createComponent() {
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initThemeView() {
        // Tints the back arrow with the navigation title color; setBounds is needed because
        // setCompoundDrawables draws with the drawable's existing bounds. getFootNew calls this
        // again after a switch so the new theme colors apply.
        Drawable drawable = DrawableUtils.tintDrawable(getResources().getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBack.setCompoundDrawables(drawable, null, null, null);
        mUnWifi.setTintColor(CommonUtil.getColor(R.color.blue));
    }

    private void initView() {
        mTitle.setText(R.string.setting);
        initThemeView();
        // The stored flags are applied before the listeners are attached, so setting the initial
        // state doesn't write back into Setting.
        if (Setting.getInstance(this).isUnWifiPlay()) {
            mUnWifi.setChecked(true);
        }

        if (Setting.getInstance(this).isAutoPlay()) {
            mAutoPlay.setChecked(true);
        }

        if (Setting.getInstance(this).isReceivePush()) {
            mReceivePush.setChecked(true);
        }

        mUnWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Setting.getInstance(SettingActivity.this).setUnWifiPlay(isChecked);
            }
        });

        mAutoPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Setting.getInstance(SettingActivity.this).setAutoPlay(isChecked);
            }
        });

        mReceivePush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Setting.getInstance(SettingActivity.this).setReceivePush(isChecked);
            }
        });

        // The dialogs are created once here and reused by every click handler.
        initCache();
        mConfirmDialog = new ConfirmDialog(this);
        mExamDialog = new ExamDialog(this);

        try {
            // Reads this app's own versionName to show it as "V x"; a lookup failure only logs and
            // leaves the label unchanged.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            TextViewUtils.setText(tv_version, "V " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        initChangeSchool();
    }

    @OnClick(R.id.li_change_school)//网校切换
    protected void onViewClick(View view) {
        // Whether switching is allowed is checked again on each click, because the school and
        // config tables can change while the screen is open.
        if (isEnableChangeSchool()) {
            showChangeSchoolDialog();
        }
    }

    @OnClick(R.id.setting_change_pwd)
    void modifyPassWord() {
        Intent intent = new Intent(this, ModifyPWdActivity.class);
        intent.putExtra("title", getString(R.string.title_passWord));
        startActivity(intent);
    }

    @OnClick(R.id.setting_change_phone_num)
    void changePhoneNum() {
        // Reads the first stored user row, so it expects a logged-in user.
        if (isToUserNameBind()) {
            PhoneChangeActivity.startUserNameActivity(this);
        } else {
            PhoneChangeActivity.startPhoneActivity(this);
        }
    }

    @OnClick(R.id.setting_wx_bind)
    void bindToWX() {
        // A bound account gets an unbind confirmation; otherwise WeChat auth starts only if the
        // WeChat app is installed, and a toast is shown if not.
        if (hasBindWx()) {
            mExamDialog.setGreenTitle("解绑微信")
                    .setContent("确定解绑微信吗?")
                    .setLeft("取消")
                    .setRight("确定")
                    .setRightClick(v -> {
                        mPresenter.unBindWx(mWxBindBean);
                        v.dismiss();
                    })
                    .show();
        } else {
            if (isInstallApp(this, "com.tencent.mm")) {
                // The handler is published before the request, and the app id comes from the last
                // updateWXInfo call, so the WeChat config must have loaded first.
                YunApplation.eventHandler = iwxapiEventHandler;
                IWXAPI api = WXAPIFactory.createWXAPI(this, YunApplation.appId, true);
                SendAuth.Req req = new SendAuth.Req();
                // Asks WeChat for user-info authorization; state is a fixed value that WeChat
                // returns with the response.
                req.scope = "snsapi_userinfo";
                req.state = "yunduoketang_state";
                api.registerApp(YunApplation.appId);
                api.sendReq(req);
            } else {
                ToastUtil.showMessage(this, "请先安装微信", 1);
            }

        }
    }

    /**
     * Scans every installed package for an exact name match and returns false if the list is null.
     */
    private boolean isInstallApp(Context context, String pk_name) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        boolean is_install = false;
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pkName = packageInfos.get(i).packageName;
                if (pk_name.equals(pkName)) {
                    is_install = true;
                    break;
                }
            }
        }
        return is_install;
    }

    /**
     * 显示网校切换对话框
     */
    private void showChangeSchoolDialog() {
        // list holds the names shown and pickList the matching schools at the same positions;
        // schools without a name are skipped in both. For example, with schools A, B (no name) and
        // C, and C current, list is [A, C] and index is 1.
        final List<String> list = new ArrayList<>();
        final List<School> pickList = new ArrayList<>();
        int index = 0;
        final List<School> schoolList = mDaoSession.getSchoolDao().loadAll();
        if (CheckUtil.isNotEmpty(schoolList)) {
            Mechanism mechanism = new Mechanism();
            mechanism.setSchool(schoolList);
            // The current school is looked up by the stored school id so its row can be
            // preselected.
            School schoolEn = mechanism.getSchool((int) Setting.getInstance(YunApplation.context).getSchoolId());
            for (int i = 0; i < schoolList.size(); i++) {
                School school = schoolList.get(i);
                if (CheckUtil.isNotEmpty(school) && CheckUtil.isNotEmpty(school.getSchoolName())) {
                    list.add(school.getSchoolName());
                    pickList.add(school);
                    if (Objects.equals(school.getId(), schoolEn.getId())) {
                        index = list.size() - 1;
                    }
                }
            }
        }
        CustomPicker picker = new CustomPicker(this, list, index);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The picked position is used as an index into the schools shown in the picker.
                School school = pickList.get(index);
                getFootNew(school);
            }
        });
        picker.show();
        // The button colors are set after show().
        picker.setSubmitTextColor(CommonUtil.getColor(R.color.black));
        picker.setCancelTextColor(CommonUtil.getColor(R.color.black));
    }

    private void getFootNew(final School school) {
        // Picking the school that is already active does nothing.
        if (school.getId().intValue() == Setting.getInstance(mCtx).getSchoolId()) {
            return;
        }
        // Loads the picked school's menu bar with the current token; only a flag-0 reply with
        // non-empty data applies the switch.
        JsonObject params = BasicBean.newInstanceIncludeMore(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("schoolId", school.getId());


        mNetManager.getApiDataFirstNet("company/loadMenuBar", params).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {

            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                YunduoApiResult<TemplateStyle> result = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<TemplateStyle>>() {
                });
                if (result.getFlag() == 0) {
                    if (CheckUtil.isNotEmpty(result.getData())) {
                        // The school id is saved and the menu and template tables are replaced
                        // before the theme is rebuilt, so initBaseThemeMode reads the new school's
                        // style.
                        Setting.getInstance(mCtx).setSchoolId(school.getId().intValue());
                        li_change_school.setText(school.getSchoolName());
                        modifyMenuData(result.getData());
                        // Marks the switch so that leaving the screen rebuilds MainActivity.
                        isChangeSchooled = true;
                        initBaseThemeMode();
                        initThemeView();
                    }
                } else {
                    noticeError(result.getMsg());
                }
            }

        });

    }

    /**
     * Clears the navigator and template tables, then inserts the new navigators and the template
     * row, each insert in one transaction.
     */
    private void modifyMenuData(TemplateStyle mData) {
        mDaoSession.getMenuBarBeanDao().deleteAll();
        mDaoSession.getMenuBarBeanDao().insertInTx(mData.getNavigators());
        mDaoSession.getTemplateStyleDao().deleteAll();
        mDaoSession.getTemplateStyleDao().insertInTx(mData);
    }

    /**
     * Set only by a successful getFootNew; back and onKeyDown check it.
     */
    boolean isChangeSchooled = false;

    /**
     * Finishes the MainActivity held by YunApplation and starts a new one, passing
     * KEY_IS_FIND_TAB_BY_NAME as true.
     */
    private void reCreateMainActivity() {
        if (isChangeSchooled) {
            YunApplation.getMaiActivity().finish();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(MainActivity.KEY_IS_FIND_TAB_BY_NAME, true);
            startActivity(intent);
        }
    }

    /**
     * Hides the row when the user is logged out, when no school id is stored, when the build is
     * private with a fixed school id, or when isEnableChangeSchool is false; otherwise it shows
     * the current school's name.
     */
    private void initChangeSchool() {
        if (isLogin()) {
            li_change_school.setVisibility(View.VISIBLE);
        } else {
            li_change_school.setVisibility(View.GONE);
            return;
        }
        List<School> schoolList = mDaoSession.getSchoolDao().loadAll();
        Mechanism mechanism = new Mechanism();
        mechanism.setSchool(schoolList);
        if (Setting.getInstance(mCtx).getSchoolId() == -1 || (Common.IS_PRIVATE && Common.PRIVATE_SCHOOL_ID > 0)) { //单网校不能切
            li_change_school.setVisibility(View.GONE);
            return;
        }
        if (!isEnableChangeSchool()) { //不可切
            li_change_school.setVisibility(View.GONE);
            return;
        }
        li_change_school.setVisibility(View.VISIBLE);
        School school = mechanism.getSchool((int) Setting.getInstance(YunApplation.context).getSchoolId());
        if (CheckUtil.isNotEmpty(school)) {
            li_change_school.setText(school.getSchoolName());
        }


    }

    /**
     * Needs at least two stored schools and a first SysConfigService row whose
     * serviceSchoolIndependence equals 1; a missing row or null value counts as 0, so three
     * schools with no config give false.
     */
    private boolean isEnableChangeSchool() {
        List<School> schoolList = mDaoSession.getSchoolDao().loadAll();
        List<SysConfigService> sysConfigServiceList = mDaoSession.getSysConfigServiceDao().loadAll();
        int serviceSchoolIndependence = 0;
        if (CheckUtil.isNotEmpty(sysConfigServiceList)) {
            SysConfigService sysConfigService = sysConfigServiceList.get(0);
            if (sysConfigService.getServiceSchoolIndependence() != null) {
                serviceSchoolIndependence = sysConfigService.getServiceSchoolIndependence();
            }
        }
        return !(CheckUtil.isEmpty(schoolList) || schoolList.size() < 2 || serviceSchoolIndependence != 1);
    }

    /**
     * A missing cache folder counts as zero bytes; FileUtils formats the byte count for the label.
     */
    private void initCache() {
        File file = new File(DeviceInfoManager.getInstance(this).getFilePath());
        if (file.exists()) {
            mSize = getFolderSize(file);
        } else {
            mSize = 0;
        }
        mCacheSize.setText(FileUtils.getFileSizeBySize(mSize));
    }

    /**
     * When logged in, the first UserInfo row fills the header with a circle-cropped avatar and
     * puts the mobile number in the change-phone row.
     */
    private void initUser() {
        if (isLogin()) {
            List<UserInfo> list = mDaoSession.getUserInfoDao().loadAll();
            UserInfo info = list.get(0);
            mLogin.setTitle(info.getNickName());
            mLogin.setText("");
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.circleCrop();
            GlideApp.with(this)
                    .load(info.getHeadPicMax())
                    .placeholder(R.mipmap.head_big2)
                    .error(R.mipmap.head_big2)
                    .apply(new RequestOptions().circleCrop())
                    .into(mLogo);
            mLogoutBtn.setText(R.string.logout_user);
            mLogoutBtn.setVisibility(View.VISIBLE);
            mModifyLayout.setVisibility(View.VISIBLE);
            mChangePhone.setText(info.getMobile());
        } else {
            mLogin.setTitle(getResources().getText(R.string.nick));
            mLogin.setText(getResources().getText(R.string.click_login));
            mLogo.setImageResource(R.mipmap.head_big2);
            mModifyLayout.setVisibility(View.GONE);
            //私有化不能退出网校
            if (Common.IS_PRIVATE) {
                // In a private build a logged-out user sees no button at all; otherwise the button
                // becomes leave-school.
                mLogoutBtn.setVisibility(View.GONE);
            } else {
                mLogoutBtn.setVisibility(View.VISIBLE);
                mLogoutBtn.setText(R.string.logoutSchool);
            }

        }
    }

    /*
    是否要跳转到以用户名绑定
     */
    private boolean isToUserNameBind() {
        List<UserInfo> list = mDaoSession.getUserInfoDao().loadAll();
        UserInfo info = list.get(0);
        String username = info.getUsername();
        // True only when user-name login is switched on and the stored user has no user name yet.
        return isOpenUserName && CheckUtil.isEmpty(username);
    }


    /*
    是否有绑定了微信
     */
    private boolean hasBindWx() {
        // Counts as bound only after the presenter has sent a bean that reports binding.
        return null != mWxBindBean && mWxBindBean.isBinding();
    }

    /*
    更新微信信息
     */
    @Override
    public void updateWXInfo(WXBindBean wXBindBean) {
        // Saves the bean for bind and unbind, and the app id that bindToWX registers with WeChat.
        this.mWxBindBean = wXBindBean;
        YunApplation.appId = wXBindBean.getAppId();
        // The bind row shows only when the school has WeChat binding switched on.
        mWxBind.setVisibility(wXBindBean.isOpenSwitch() ? View.VISIBLE : View.GONE);
        // Shows the WeChat nickname when bound, otherwise the unbound text.
        mWxBind.setText(hasBindWx() ? wXBindBean.getUserNickname() : getString(R.string.wx_unbind));
    }

    @Override
    public void isOpenUserName(boolean withUserName) {
        isOpenUserName = withUserName;
    }


    @Override
    public void updateContact(ContactUsBean mContactUsBean) {//联系我们
        this.mContactUsBean = mContactUsBean;
        // The contact section stays hidden until the presenter sends a non-empty contact config.
        mContactUsPart.setVisibility(CheckUtil.isEmpty(mContactUsBean) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.dropView();
    }

    @OnClick(R.id.setting_develop_setting)
    protected void toDevelopSetting() {
    }
}
