/*
 * Each request builds its parameters with newParams, posts them through NetManager with no cache
 * and hands the typed answer to an ApiSubscriber whose callbacks report to the attached view.
 * takeView must run before any request, because newParams reads the view's activity. saveLogin is
 * the shared end of log-in and register. It writes the answer into Setting, replaces the stored
 * user row and posts RegisterLoginEvent, whether or not a view is still attached.
 */
package com.dravadex.yunduoketang.view.activity.login;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;
import com.dravadex.yunduoketang.net.response.bean.SmsCode;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.bean.CheckAccountBean;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.event.SetPasswordEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the account screens. A log-in or a register that the server accepts stores the
 * session (user id, token, sign, student id) and the user row, then posts RegisterLoginEvent.
 * Answers that arrive after dropView are dropped.
 */
public class ControlPresenter implements ControlContract.Presenter {

    private NetManager netManager;
    private DaoSession daoSession;
    /**
     * Null before takeView and after dropView; callbacks that report to the view check it first.
     */
    private ControlContract.View mView;

    /**
     * Both dependencies come from injection; the view arrives later through takeView.
     */
    @Inject
    ControlPresenter(NetManager netManager, DaoSession daoSession) {
        this.netManager = netManager;
        this.daoSession = daoSession;
    }

    @Override
    public void takeView(ControlContract.View view) {
        this.mView = view;
    }

    @Override
    public void dropView() {
        this.mView = null;
    }

    /**
     * Every request starts from the basic parameters plus the stored token and school id. This
     * reads mView, so calling it with no view attached throws NullPointerException.
     */
    private JsonObject newParams() {
        JsonObject params = BasicBean.newInstance(mView.getActivity());
        params.addProperty("token", Setting.getInstance(mView.getActivity()).getToken());
        params.addProperty("schoolId", Setting.getInstance(mView.getActivity()).getSchoolId());
        return params;
    }

    @Override
    public void getRegisterConfig() {
        netManager.getApiData(UrlList.USER_REGISTER_CONFIG, newParams(), CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<RegisterConfigBean>(RegisterConfigBean.class) {
                    @Override
                    protected void onHandleSuccess(RegisterConfigBean registerConfigBean) {
                        // The settings are stored before initConfig runs, so the screen holds
                        // mConfigBean by the time its rows are built.
                        if (mView != null) {
                            mView.updateRegisterConfig(registerConfigBean);
                            mView.initConfig(registerConfigBean);
                        }
                    }
                });
    }

    @Override
    public void sendVerification(String mobile, String type) {
        JsonObject params = newParams();
        params.addProperty("mobile", mobile);
        params.addProperty("type", type);
        netManager.getApiData(UrlList.USER_SEND_SMS, params, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<SmsCode>(SmsCode.class) {
                    @Override
                    protected void onHandleSuccess(SmsCode smsCode) {
                        if (mView != null) {
                            mView.updateSMSCode(smsCode, true);
                        }
                    }

                    @Override
                    protected void onDataFail() {
                        // A failure reports a null code together with false.
                        if (mView != null) {
                            mView.updateSMSCode(null, false);
                        }
                    }

                    // Network errors go through the base handling and then the same failure path,
                    // so the view hears of both kinds of failure alike.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        onDataFail();
                    }
                });
    }

    @Override
    public void detectionAccount(String userName, String mobile) {
        JsonObject params = newParams();
        params.addProperty("userName", userName);
        params.addProperty("mobile", mobile);
        netManager.getApiData(UrlList.USER_CHECKUSERNAMEANDMOBILE, params, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<CheckAccountBean>(mView, CheckAccountBean.class) {
                    @Override
                    protected void onHandleSuccess(CheckAccountBean checkAccountBean) {
                        // Only a LoginNewView receives the result; other account screens ignore
                        // it, and a dropped view fails the instanceof check.
                        if (mView instanceof LoginNewView) {
                            ((LoginNewView) mView).checkAccountExist(checkAccountBean);
                        }
                    }
                });
    }

    @Override
    public void loginIn(final String account, String password) {
        JsonObject params = newParams();
        params.addProperty("account", account);
        params.addProperty("password", password);
        // account is captured so saveLogin stores what the user typed.
        netManager.getApiData(UrlList.USER_LOGIN, params, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<JsonObject>(mView, JsonObject.class) {
                    @Override
                    protected void onHandleSuccess(JsonObject data) {
                        // saveLogin runs without checking mView, so the session is stored even if
                        // the screen has closed.
                        saveLogin(data, account);
                    }
                });
    }

    @Override
    public void register(final String mobile, final String userName, String password, String smsCode, String uuid) {
        JsonObject params = newParams();
        params.addProperty("mobile", mobile);
        params.addProperty("userName", userName);
        params.addProperty("password", password);
        params.addProperty("smsCode", smsCode);
        params.addProperty("uuid", uuid);
        netManager.getApiData(UrlList.USER_REGISTER, params, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<JsonObject>(mView, JsonObject.class) {
                    @Override
                    protected void onHandleSuccess(JsonObject data) {
                        // The view hears of success before the session is saved and
                        // RegisterLoginEvent is posted.
                        if (mView != null) {
                            mView.updateRegister(true);
                        }
                        // The saved account is the mobile number, or the user name when the mobile
                        // is null or empty: mobile "" with user name "abc" saves "abc".
                        saveLogin(data, mobile == null || mobile.isEmpty() ? userName : mobile);
                    }

                    @Override
                    protected void onDataFail() {
                        if (mView != null) {
                            mView.updateRegister(false);
                        }
                    }

                    // After the base handling, errors end in onDataFail, so updateRegister(false)
                    // follows a network error too.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        onDataFail();
                    }
                });
    }

    @Override
    public void resetPwd(String mobile, String password, String smsCode, String uuid) {
        JsonObject params = newParams();
        params.addProperty("mobile", mobile);
        params.addProperty("newPwd", password);
        params.addProperty("smsCode", smsCode);
        params.addProperty("uuid", uuid);
        netManager.getApiData(UrlList.USER_CHANGE_PWD, params, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<Object>(mView, Object.class) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        if (mView != null) {
                            mView.noticeError("密码设置成功，请重新登录");
                        }
                        // The event is posted even when no view is attached.
                        EventBus.getDefault().post(new SetPasswordEvent());
                    }
                });
    }

    /**
     * The log-in answer holds the user's fields (id is the user id) with token, sign and stuId.
     */
    private void saveLogin(JsonObject data, String account) {
        UserInfo userInfo = JsonUtil.json2Bean(data.toString(), UserInfo.class);
        Setting setting = Setting.getInstance();
        // The user id is read from the parsed bean; the other fields come from the raw JSON.
        setting.setUserId(userInfo.getId());
        setting.setToken(getString(data, "token"));
        setting.setTokenSign(getString(data, "sign"));
        JsonElement stuId = data.get("stuId");
        // A missing or JSON-null stuId is stored as -1.
        setting.setStuId(stuId == null || stuId.isJsonNull() ? -1 : stuId.getAsLong());
        // The account the user typed is kept, not a value from the answer.
        setting.saveLoginAccount(account);
        // The school's accounts of the video and live services come with the log-in.
        setting.setCCUserId(getString(data, "ccUserId"));
        setting.setCCApiKey(getString(data, "ccApiKey"));
        setting.setBlvsSecretKey(getString(data, "blvsSecretKey"));
        setting.setBlvsPramsKey(getString(data, "blvsPramsKey"));
        setting.setBlvsSdkScretStr(getString(data, "blvsSdkScretStr"));
        setting.setBlvsLiveAppId(getString(data, "blvsLiveAppId"));
        setting.setBlvsLiveAppSecret(getString(data, "blvsLiveAppSecret"));
        // deleteAll before insert leaves this user as the only stored row.
        daoSession.getUserInfoDao().deleteAll();
        daoSession.getUserInfoDao().insert(userInfo);
        // Posted last, so listeners find the session and the user row already stored.
        EventBus.getDefault().post(new RegisterLoginEvent());
    }

    /**
     * A missing or JSON-null key gives "", so the setters never get null from here; an object
     * value makes getAsString throw.
     */
    private static String getString(JsonObject data, String key) {
        JsonElement element = data.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
