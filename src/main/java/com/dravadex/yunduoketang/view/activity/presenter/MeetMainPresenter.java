package com.dravadex.yunduoketang.view.activity.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.MeetDataTeacherBean;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.net.subsciber.IProgressDialog;
import com.dravadex.yunduoketang.util.Setting;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The requests of the one-to-one booking ("meet") screens: teachers to book, a teacher's free
 * hours, and the teachers free at one hour. The screen's loading dialog shows while each runs; a
 * failed answer shows its message and calls nothing back.
 */
public class MeetMainPresenter extends BasePresenter {

    public interface OnLoaded<T> {
        void onLoaded(T data);
    }

    /**
     * context must be a screen that lends its loading dialog (every BaseActivity does).
     */
    public MeetMainPresenter(NetManager netManager, DaoSession daoSession, Activity context) {
        super(netManager, daoSession, context);
    }

    private JsonObject baseParams() {
        JsonObject params = BasicBean.newInstance(context);
        params.addProperty("token", Setting.getInstance(context).getToken());
        params.addProperty("stuId", Setting.getInstance(context).getStuId());
        return params;
    }

    /**
     * Teachers of a bought course that the student can book, page pageNo (from 1).
     */
    public void findTeacherCanMeet(long classTypeId, int pageNo, OnLoaded<MeetDataTeacherBean> onLoaded) {
        JsonObject params = baseParams();
        params.addProperty("classTypeId", classTypeId);
        params.addProperty("queryType", 2);
        params.addProperty("pageNo", pageNo);
        request(UrlList.COURSE_FIND_TEACHER_CAN_MEET, params, new TypeToken<MeetDataTeacherBean>() {
        }, onLoaded);
    }

    /**
     * Teachers of a course that is not bought yet, page pageNo (from 1).
     */
    public void queryNotBuyMeetCourseTeachers(long classTypeId, int pageNo, OnLoaded<MeetDataTeacherBean> onLoaded) {
        JsonObject params = baseParams();
        params.addProperty("classTypeId", classTypeId);
        params.addProperty("queryType", 2);
        params.addProperty("pageNo", pageNo);
        request(UrlList.COURSE_QUERY_NOT_BUY_MEET_COURESE_TEACHERS, params, new TypeToken<MeetDataTeacherBean>() {
        }, onLoaded);
    }

    /**
     * Free hours keyed by date ("yyyy-MM-dd"), dates in order: those of one teacher, or with
     * teacherId 0 those of every teacher of the course. A classTypeId of 0 is not sent.
     */
    public void findMeetHour(long teacherId, long classTypeId, OnLoaded<Map<String, List<TeacherHourBean>>> onLoaded) {
        JsonObject params = baseParams();
        if (teacherId > 0) {
            params.addProperty("teacherId", teacherId);
        }
        if (classTypeId > 0) {
            params.addProperty("classTypeId", classTypeId);
        }
        request(UrlList.COURSE_FIND_MEET_HOUR_BY_TEACHER_ID, params, new TypeToken<Map<String, List<TeacherHourBean>>>() {
        }, data -> onLoaded.onLoaded(data == null ? new TreeMap<>() : new TreeMap<>(data)));
    }

    /**
     * One free hour of each teacher of the course who is free at the given time.
     */
    public void findMeetHourByOperateTime(long classTypeId, String timeDate, String timeBegin, String timeEnd,
                                          int timeLenth, OnLoaded<List<TeacherHourBean>> onLoaded) {
        JsonObject params = baseParams();
        params.addProperty("classTypeId", classTypeId);
        params.addProperty("timeDate", timeDate);
        params.addProperty("timeBegin", timeBegin);
        params.addProperty("timeEnd", timeEnd);
        params.addProperty("timeLenth", timeLenth);
        request(UrlList.COURSE_FIND_MEET_HOUR_BY_OPERATE_TIME, params, new TypeToken<List<TeacherHourBean>>() {
        }, onLoaded);
    }

    private <T> void request(String api, JsonObject params, TypeToken<T> typeToken, OnLoaded<T> onLoaded) {
        mNetManager.getApiData(api, params, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<T>((IProgressDialog) context, typeToken) {
                    @Override
                    protected void onHandleSuccess(T data) {
                        if (!context.isFinishing()) {
                            onLoaded.onLoaded(data);
                        }
                    }
                });
    }
}
