package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.MechanismResponse;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.Mechanism;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;

import javax.inject.Inject;

/**
 * Start screen of the chosen school. It shows the stored welcome picture while it fetches the
 * request token, then the school's service settings, its tab bar and template, and opens
 * MainActivity. A private build
 * that has no school stored yet first fetches its fixed company. When the template can't be had
 * and none is stored, a tap on the screen tries again.
 */
public class ShowActivity extends BaseActivity {

    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    private ImageView mImage;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        mImage = findViewById(R.id.show_image);
        String splashUrl = Setting.getInstance(this).getSplashUrl();
        if (!TextUtils.isEmpty(splashUrl)) {
            GlideApp.with(this).load(splashUrl).into(mImage);
        }
        start();
    }

    private void start() {
        mImage.setOnClickListener(null);
        if (Setting.getInstance(this).getCompanyId() == -1 && Common.IS_PRIVATE) {
            getPrivateCompany();
        } else {
            getUserToken();
        }
    }

    private void getPrivateCompany() {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("companyId", Common.COMPANY_DOMAIN_ID);
        mNetManager.getApiData(UrlList.COMPANY_CURRT_COMPANYBYID, params, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        MechanismResponse result = JsonUtil.json2Bean(response.body(), MechanismResponse.class);
                        if (result.getFlag() != 0) {
                            failed(result.getMsg());
                            return;
                        }
                        Mechanism mechanism = result.getData();
                        Setting.getInstance(mCtx).setCompanyId(mechanism.getCompany().getId());
                        Setting.getInstance(mCtx).setSchoolId(Common.PRIVATE_SCHOOL_ID > 0
                                ? Common.PRIVATE_SCHOOL_ID : mechanism.getDefaultSchool().getId());
                        mDaoSession.getCompanyDao().deleteAll();
                        mDaoSession.getCompanyDao().insert(mechanism.getCompany());
                        mDaoSession.getSchoolDao().deleteAll();
                        mDaoSession.getSchoolDao().insertInTx(mechanism.getSchool());
                        getUserToken();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        failed(getString(R.string.network_error));
                    }
                });
    }

    /**
     * A logged-in user sends its id and sign and gets its own token back, anybody else a guest
     * token.
     */
    private void getUserToken() {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("companyId", Setting.getInstance(this).getCompanyId());
        if (Setting.getInstance(this).getUserId() != -1) {
            params.addProperty("userId", Setting.getInstance(this).getUserId());
            if (CheckUtil.isNotEmpty(Setting.getInstance(this).getTokenSign())) {
                params.addProperty("sign", Setting.getInstance(this).getTokenSign());
            }
        }
        mNetManager.getApiData(UrlList.COMPANY_GETUSERTOKEN, params, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<String> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiResult<String>>() {
                                });
                        if (result.getFlag() == 0) {
                            Setting.getInstance(mCtx).setToken(result.getData());
                            loadWelcome();
                            loadSysConfig();
                        } else {
                            failed(result.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        failed(getString(R.string.network_error));
                    }
                });
    }

    /**
     * Stores the address of the school's welcome picture for the next start.
     */
    private void loadWelcome() {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("schoolId", Setting.getInstance(this).getSchoolId());
        mNetManager.getApiData(UrlList.COMPANY_WELCOME, params, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>(null) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<String> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiResult<String>>() {
                                });
                        if (result.getFlag() == 0) {
                            Setting.getInstance(mCtx).setSplashUrl(result.getData() == null ? "" : result.getData());
                        }
                    }
                });
    }

    /**
     * Stores the school's services (packages, question bank, VIP and their names) that the pages
     * read, then goes on to the tab bar and template.
     */
    private void loadSysConfig() {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("schoolId", Setting.getInstance(this).getSchoolId());
        mNetManager.getApiData(UrlList.COMPANY_QUERYSYSCONFIGSERVICE, params, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<SysConfigService> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiResult<SysConfigService>>() {
                                });
                        if (result.getFlag() == 0 && CheckUtil.isNotEmpty(result.getData())) {
                            mDaoSession.getSysConfigServiceDao().deleteAll();
                            mDaoSession.getSysConfigServiceDao().insert(result.getData());
                        }
                        loadMenuBar();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        loadMenuBar();
                    }
                });
    }

    private void loadMenuBar() {
        JsonObject params = BasicBean.newInstanceIncludeMore(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("schoolId", Setting.getInstance(this).getSchoolId());
        mNetManager.getApiData(UrlList.COMPANY_LOADMENUBAR, params, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<TemplateStyle> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiResult<TemplateStyle>>() {
                                });
                        if (result.getFlag() == 0 && CheckUtil.isNotEmpty(result.getData())) {
                            TemplateStyle templateStyle = result.getData();
                            mDaoSession.getMenuBarBeanDao().deleteAll();
                            mDaoSession.getMenuBarBeanDao().insertInTx(templateStyle.getNavigators());
                            mDaoSession.getTemplateStyleDao().deleteAll();
                            mDaoSession.getTemplateStyleDao().insertInTx(templateStyle);
                            toMain();
                        } else {
                            failed(result.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        failed(getString(R.string.network_error));
                    }
                });
    }

    /**
     * Goes on with the template stored before, or waits for a tap to try again.
     */
    private void failed(String message) {
        if (isFinishing()) {
            return;
        }
        if (mDaoSession.getTemplateStyleDao().count() > 0 && Setting.getInstance(this).getCompanyId() != -1) {
            toMain();
            return;
        }
        noticeError(TextUtils.isEmpty(message) ? getString(R.string.network_error) : message);
        mImage.setOnClickListener(v -> start());
    }

    private void toMain() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
