/*
 * Starts open-course live sessions or replays after two server checks. jumpToOpenCourse asks
 * company/getStatusByFunctionCode whether OPENCLASS_SETTING_NEEDLOGIN is on and sends a user with
 * no login to the login screen. toLiveOrReplay then checks status and provider to choose replay.
 * liveCanPlay asks course/checkOpenCoursePermission and passes the granted bean to a freshly built
 * CourseLiveManager. Unlike the normal-course flow, there is no network-type prompt, and no userId
 * is sent for a user who is not logged in.
 */
package com.dravadex.yunduoketang.data.live;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CheckLivePermissionBean;
import com.dravadex.yunduoketang.net.response.bean.OpenCourseBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.typeEnum.LiveCompanyTypeEnum;

public class OpenCourseLive {
    protected BaseActivity mActivity;
    protected DaoSession mDaoSession;
    protected NetManager mNetManager;

    public OpenCourseLive(BaseActivity activity, DaoSession daoSession, NetManager netManager) {
        mActivity = activity;
        mDaoSession = daoSession;
        mNetManager = netManager;
    }

    public void jumpToOpenCourse(final OpenCourseBean liveFace) {

        // The progress dialog is shown before the function-code lookup, which goes through
        // getApiDataFirstNet instead of the NO_CACHE call used for permission checks.
        mActivity.getIProgressDialog().show();

        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token",Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("code","OPENCLASS_SETTING_NEEDLOGIN");
        mNetManager.getApiDataFirstNet("company/getStatusByFunctionCode",jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        JsonObject data = JsonUtil.json2Bean(stringResponse.body(),
                                new TypeToken<JsonObject>() {
                                });
                            // A flag of 1 means login is required, and a userId of -1 then stops
                            // the flow at the login screen. In every other case, including a guest
                            // when the flag is not 1, the flow goes on to toLiveOrReplay.
                            if (data.get("flag").getAsInt() == 1) {
                                //未登录不能直接访问直播间
                                if (Setting.getInstance(YunApplation.context).getUserId() == -1) {
                                    ModeController.startLogin(mActivity);
                                    return;
                                }
                            }

                        toLiveOrReplay(liveFace);
                    }
                });
    }

    /**
     * Status -1 stops with the class_no_begin notice, status 0 picks the replay flag by provider,
     * and other statuses go on with flag false. The provider here comes from
     * getLiveServiceProvider, while liveCanPlay picks the url from getLiveCompanyType.
     */
    public void toLiveOrReplay(final OpenCourseBean live) {
        boolean flag = false;
        int status = live.getStatus();
        if (status == -1) {//未开始
            mActivity.noticeError(mActivity.getString(R.string.class_no_begin));
            return;
        }
        if (status == 0) { //已结束
            LiveCompanyTypeEnum liveCompanyType = LiveCompanyTypeEnum.getTypeEnumByName(live.getLiveServiceProvider());
            if (liveCompanyType != null) {
                // Unlike the normal-course list, the CC providers are not here, so they keep flag
                // false. BLVS, ZS and BJY need hasReplay equal to 1, and TKY and HT need no check.
                switch (liveCompanyType) {
                    case LIVE_COMPANY_TYPE_BLVS:
                    case LIVE_COMPANY_TYPE_ZS:
                    case Live_Company_TYPE_BJY:
                        if (live.isHasReplay() != 1) {//回放不可访问
                            mActivity.noticeError(mActivity.getString(R.string.no_playback));
                            return;
                        }
                        flag = true;
                        break;
                    case LIVE_COMPANY_TYPE_TKY:
                    case LIVE_COMPANY_TYPE_HT:
                        flag = true;
                        break;
                }
            }
        }
        if (live == null) return;

        liveCanPlay(live, flag);

    }

    private void liveCanPlay(final OpenCourseBean live, final boolean back) {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        // zs, ht and bjy send the live room number and gh sends the gh room id. For bjy this
        // differs from NormalCourseLive, which sends the gh id. Any other name sends no url.
        if (live.getLiveCompanyType().equals("zs")) {
            jsonObject.addProperty("url", live.getLiveroomNo());
        } else if (live.getLiveCompanyType().equals("gh")) {
            jsonObject.addProperty("url", live.getLiveroomIdGh());
        } else if (live.getLiveCompanyType().equals("ht")) {
            jsonObject.addProperty("url", live.getLiveroomNo());
        } else if (live.getLiveCompanyType().equals("bjy")) {
            jsonObject.addProperty("url", live.getLiveroomNo());
        }
        // lessonId is the open course's own id, and status comes from getPlayStatus, not from the
        // getStatus value tested in toLiveOrReplay.
        jsonObject.addProperty("lessonId", live.getId());
        jsonObject.addProperty("status", live.getPlayStatus());
        long userId = Setting.getInstance(YunApplation.context).getUserId();
        // A userId of -1 is left out of the request instead of being sent.
        if (userId != -1) {
            jsonObject.addProperty("userId", userId);
        }
        // Access needs both flags to be 0. A new CourseLiveManager is built for each granted
        // check. A refusal only shows the reason or message, and request errors are left to
        // BaseSubscriber.
        mNetManager.getApiData("course/checkOpenCoursePermission", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiResult<CheckLivePermissionBean> checkLivePermissionBeanYunduoApiResult = JsonUtil.json2Bean(stringResponse.body(), new
                                TypeToken<YunduoApiResult<CheckLivePermissionBean>>() {
                                });
                        if (checkLivePermissionBeanYunduoApiResult.getFlag() == 0) {
                            CheckLivePermissionBean checkLivePermissionBean = checkLivePermissionBeanYunduoApiResult.getData();
                            if (checkLivePermissionBean.getFlag() == 0) {//有权限，进入直播
                                CourseLiveManager.newInstance(mActivity, mDaoSession).live(live, back, checkLivePermissionBean);
                            } else {//无权限，显示原因
                                mActivity.noticeError(checkLivePermissionBean.getReason());
                            }
                        } else {
                            mActivity.noticeError(checkLivePermissionBeanYunduoApiResult.getMsg());
                        }
                    }
                });
    }

}
