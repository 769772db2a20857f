/*
 * Checks whether a course live session or its replay may be played and, if so, hands it to a
 * CourseLiveManager. toLiveOrReplay filters by status and provider and decides the replay flag,
 * liveCanPlay asks the server at course/checkLivePermission, and gotoLive uses checkNet to gate
 * the start on the network state. Every path that stops without starting playback calls
 * MeetDetailBasePresenter.sendEventOfDisDialog. The CourseLiveManager and the ConfirmDialog are
 * built once in the constructor and reused by every call.
 */
package com.dravadex.yunduoketang.data.live;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CheckLivePermissionBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.activity.presenter.MeetDetailBasePresenter;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.typeEnum.LiveCompanyTypeEnum;

public class NormalCourseLive {

    /**
     * Built once from the activity and DAO session; both the direct start and the dialog's confirm
     * callback go through it, and getmLiveManager hands it out.
     */
    private CourseLiveManager mLiveManager;
    private BaseActivity mActivity;
    private DaoSession mDaoSession;
    private NetManager mNetManager;
    /**
     * One dialog serves every non-WiFi prompt; checkNet replaces its click listener each time, so
     * confirming runs the listener from the latest request.
     */
    private ConfirmDialog mConfirmDialog;

    public NormalCourseLive(BaseActivity activity, DaoSession daoSession, NetManager netManager) {
        mActivity = activity;
        mDaoSession = daoSession;
        mNetManager = netManager;
        mLiveManager = CourseLiveManager.newInstance(activity, daoSession);
        mConfirmDialog = new ConfirmDialog(activity);
        mConfirmDialog.setText("确认在非WIFI网络下播放吗");
    }


    /**
     * Status 3 ends with the class_no_begin notice. Status 2 picks the replay flag by provider.
     * Any other status, or a provider name the enum does not resolve, goes on with flag false.
     */
    public void toLiveOrReplay(final LiveFace live, final long classTypeId) {

        if (live.getStatus() == 3) {
            mActivity.noticeError(mActivity.getString(R.string.class_no_begin));
            MeetDetailBasePresenter.sendEventOfDisDialog();
            return;
        }
        boolean flag = false;
        if (live.getStatus() == 2) {
            LiveCompanyTypeEnum liveCompanyType = LiveCompanyTypeEnum.getTypeEnumByName(live.getLiveCompanyType());
            if (liveCompanyType != null) {
                switch (liveCompanyType) {
                    // CC cloud class, CC, BLVS, ZS and BJY need hasReplay equal to 1, or the
                    // no_playback notice ends the call; TKY and HT set the flag with no such
                    // check. Enum values not listed leave flag false.
                    case LIVE_COMPANY_TYPE_CC_CLOUD_CLASS:
                    case LIVE_COMPANY_TYPE_CC:
                    case LIVE_COMPANY_TYPE_BLVS:
                    case LIVE_COMPANY_TYPE_ZS:
                    case Live_Company_TYPE_BJY:
                        if (live.isHasReplay() != 1) {
                            mActivity.noticeError(mActivity.getString(R.string.no_playback));
                            MeetDetailBasePresenter.sendEventOfDisDialog();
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
        if (live == null) {
            MeetDetailBasePresenter.sendEventOfDisDialog();
            return;
        }
        // The flag travels through liveCanPlay as back and ends up in CourseLiveManager.live.
        liveCanPlay(live, flag, classTypeId);
    }

    /**
     * 直播是否可以播放
     */
    public void liveCanPlay(final LiveFace live, final boolean back, final long classTypeId) {

        // Returns before any request when the activity is finishing, still sending the dismiss
        // event.
        if (mActivity.isFinishing()) {
            MeetDetailBasePresenter.sendEventOfDisDialog();
            return;
        }

        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("classTypeId", classTypeId);
        // The url depends on the provider name: zs and ht send the live room number, gh and bjy
        // send the gh room id, and any other name sends no url. equals is called on
        // getLiveCompanyType, so it must be non-null here.
        if (live.getLiveCompanyType().equals("zs")) {
            jsonObject.addProperty("url", live.getLiveroomNo());
        } else if (live.getLiveCompanyType().equals("gh")) {
            jsonObject.addProperty("url", live.getLiveroomIdGh());
        } else if (live.getLiveCompanyType().equals("ht")) {
            jsonObject.addProperty("url", live.getLiveroomNo());
        } else if (live.getLiveCompanyType().equals("bjy")) {
            jsonObject.addProperty("url", live.getLiveroomIdGh());
        }
        jsonObject.addProperty("lessonId", live.getLessonId());
        jsonObject.addProperty("status", live.getStatus());
        jsonObject.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
        // Caching is off, so every check goes to the server. Playback needs both the outer result
        // flag and the inner permission flag to be 0; otherwise the inner reason or the outer
        // message is shown and the dialog is dismissed.
        mNetManager.getApiData("course/checkLivePermission", jsonObject, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(mActivity, false) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                YunduoApiResult<CheckLivePermissionBean> result = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<CheckLivePermissionBean>>() {
                });
                if (result.getFlag() == 0) {
                    CheckLivePermissionBean data = result.getData();
                    if (data.getFlag() == 0) {
                        gotoLive(live, back, data);
                    } else {
                        mActivity.noticeError(data.getReason());
                        MeetDetailBasePresenter.sendEventOfDisDialog();
                    }
                } else {
                    mActivity.noticeError(result.getMsg());
                    MeetDetailBasePresenter.sendEventOfDisDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Request errors get the base handling first, then the dismiss event.
                MeetDetailBasePresenter.sendEventOfDisDialog();
            }
        });
    }

    private void gotoLive(final LiveFace liveFace, final boolean back, final CheckLivePermissionBean permission) {
        // When checkNet returns true, playback starts here at once; when it shows the non-WiFi
        // dialog, the same live call runs from the listener only if the user confirms.
        if (checkNet(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLiveManager.live(liveFace, back, permission);
            }
        })) {
            mLiveManager.live(liveFace, back, permission);
        } else {
            MeetDetailBasePresenter.sendEventOfDisDialog();
        }
    }

    private boolean checkNet(View.OnClickListener onClick) {
        // isWifi returning -1 means no network and stops with a notice. When the user setting does
        // not allow non-WiFi play and isWifi returns 1, the confirmation dialog is shown and false
        // is returned. Every other case returns true.
        if (DeviceInfoManager.getInstance(YunApplation.context).isWifi() == -1) {//暂无网络
            mActivity.noticeError("无网络");
            return false;
        } else if (!Setting.getInstance(YunApplation.context).isUnWifiPlay() && DeviceInfoManager.getInstance(YunApplation.context).isWifi() == 1) {
            mConfirmDialog.setText("确认在非WIFI网络下播放吗");
            mConfirmDialog.setOnclick(onClick);
            mConfirmDialog.show();
            return false;
        }
        return true;
    }

    public CourseLiveManager getmLiveManager() {
        return mLiveManager;
    }
}
