/*
 * Routes clicks on timetable entries and cancels meet-hour bookings for timetable fragments, with
 * mode-specific refreshing left to subclasses. A click on a live or meet lesson first posts to the
 * course/liveAndFace/list endpoint. The lesson opens for playback through mCourseLive when its
 * status allows, and otherwise opens the course detail screen. A click on any other lesson goes
 * straight to the course detail screen. The cancel popup's listener forwards to the
 * course/cancleMeetHour endpoint, and a success triggers refreshData and closes the popup.
 * activity, mDialog, mNetManager and mCourseLive are not assigned here and must be set before
 * these paths run.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.data.live.NormalCourseLive;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CourseScheduleBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.popup.CancelMeetHourPopup;
import com.dravadex.yunduoketang.view.typeEnum.CourseTypeEnum;

import java.util.List;

public abstract class TimeTableBaseFragment extends BaseFragment {
    CancelMeetHourPopup cancelMeetHourPopup;

    protected NetManager mNetManager;

    protected DaoSession mDaoSession;

    protected NormalCourseLive mCourseLive;

    protected ProgressDialog mDialog;
    protected Activity activity;
    String titleContent = "";

    /**
     * Checking isShowing first makes repeated show or dismiss calls harmless. toCheckLiveFace and
     * its caller can both dismiss on the same response, and the second call does nothing.
     */
    public void loading(boolean pb) {
        if (pb) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } else {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

    }

    @Override
    public void notice(String content) {
        // Toasts are skipped once the activity is finishing, since network callbacks can arrive
        // after the user has left.
        if (activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
    }

    public void toHandleClick(CourseScheduleBean item) {
        // Null items and items reporting isEmpty are both ignored, so placeholder timetable cells
        // do nothing.
        if (CheckUtil.isEmpty(item)) {
            return;
        }
        if (item.isEmpty()) {
            return;
        }
        CourseTypeEnum typeEnumByName = CourseTypeEnum.getTypeEnumByName(item.getType());
        if (typeEnumByName == CourseTypeEnum.TEACH_METHOD_LIVE || typeEnumByName == CourseTypeEnum.TEACH_METHOD_MEET) {// 直播或者见面课先查询直播信息
            queryLiveAndFace(item.getClassTypeId(), item.getLessonId(), CourseTypeEnum.getTypeEnumByName(item.getType()));
        } else {// 视频或者字通进入详情
            toCourseDetail(item.getClassTypeId(), CourseTypeEnum.getTypeEnumByName(item.getType()));// 进入详情
        }

    }

    /**
     * Only classTypeId reaches the detail screen, and the lesson type argument plays no part in
     * the call.
     */
    private void toCourseDetail(long classTypeId, CourseTypeEnum typeEnumByName) {
        ModeController.startCourseDetailActivity(activity, 0, classTypeId);
    }

    private void queryLiveAndFace(long classTypeId, long lessonId, CourseTypeEnum typeEnumByName) {
        loading(true);
        JsonObject basic = BasicBean.newInstance(activity);
        basic.addProperty("lessonId", lessonId);
        basic.addProperty("token", Setting.getInstance(activity).getToken());
        basic.addProperty("classTypeId", classTypeId);
        // Token and user id are read from Setting on each request, so the current login is used.
        basic.addProperty("userId", Setting.getInstance(activity).getUserId());

        // NO_CACHE makes every click fetch the current live status.
        mNetManager.getApiData("course/liveAndFace/list", basic, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> objectResponse) {
                        YunduoApiListResult<LiveFace> apiResult = JsonUtil.json2Bean(objectResponse.body(),
                                new TypeToken<YunduoApiListResult<LiveFace>>() {
                                });
                        // A non-zero flag is a server-side failure and its message is shown. With
                        // flag 0, an empty list does nothing, and for a list of, say, two entries
                        // only the first is checked.
                        if (apiResult.getFlag() != 0) {
                            notice(apiResult.getMsg());
                        } else {
                            List<LiveFace> list = apiResult.getData();
                            if (CheckUtil.isNotEmpty(list)) {
                                LiveFace mLiveFace = list.get(0);
                                toCheckLiveFace(mLiveFace, classTypeId, typeEnumByName);
                            }
                        }
                        // The dialog is closed on every success path, including after a redirect
                        // to the detail screen.
                        loading(false);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        loading(false);
                        notice("数据错误");

                    }
                });
    }


    public abstract void refreshData();

    /**
     * The popup reports the lesson id and the reason, and this listener passes them on unchanged.
     */
    protected CancelMeetHourPopup.CancelMeetHourClickListener cancelViewClickListener = new CancelMeetHourPopup.CancelMeetHourClickListener() {
        @Override
        public void onCancelMeetHourClickListener(long lessionId, String cancleReason) {
            cancleMeetHour(lessionId, cancleReason);
        }
    };

    private void cancleMeetHour(long lessonId, String cancleReason) {
        loading(true);
        JsonObject basic = BasicBean.newInstance(activity);
        basic.addProperty("lessonId", lessonId);
        basic.addProperty("token", Setting.getInstance(activity).getToken());
        basic.addProperty("userId", Setting.getInstance(activity).getUserId());
        basic.addProperty("cancelReason", cancleReason);

        mNetManager.getApiData("course/cancleMeetHour", basic, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> objectResponse) {
                        YunduoApiResult apiResult = JsonUtil.json2Bean(objectResponse.body(),
                                new TypeToken<YunduoApiResult>() {
                                });
                        // Only a flag of 0 refreshes and closes the popup. On a failure the popup
                        // stays open, so the user can retry after seeing the message.
                        if (apiResult.getFlag() != 0) {
                            notice(apiResult.getMsg());
                        } else {
                            refreshData();
                            dismissPopup();
                        }
                        loading(false);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        loading(false);
                        notice("数据错误");

                    }
                });
    }

    public void dismissPopup() {
        // The popup is only created elsewhere, so a null check guards calls made before it exists.
        if (cancelMeetHourPopup != null && cancelMeetHourPopup.isShowing()) {
            cancelMeetHourPopup.dismiss();
        }
    }

    private void toCheckLiveFace(LiveFace mLiveFace, long classTypeId, CourseTypeEnum typeEnumByName) {
        // Status 0 or 1 means playable: for example, status 1 goes to liveCanPlay with false and
        // the class type id. Any other status, such as 2, opens the course detail screen instead.
        if (mLiveFace.getStatus().intValue() == 0 || mLiveFace.getStatus().intValue() == 1) {
            mCourseLive.liveCanPlay(mLiveFace, false, classTypeId);// 可以播放
        } else {
            toCourseDetail(classTypeId, typeEnumByName);// 进入详情
            loading(false);
        }
    }
}
