/*
 * Android Service that uploads the user's unsent study records one at a time, oldest id first,
 * through NetManager. onStartCommand begins a chain only when none is running. Each step queries
 * the table again for the next unsent record, so records saved during a run are sent in that same
 * run. A reply with flag 0 marks the record sent and continues the chain; anything else ends it
 * through finish.
 */
package com.dravadex.yunduoketang.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.SubmitStudyProgressBeanDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.BaseYunduoApi;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;

import java.util.List;

import javax.inject.Inject;

/**
 * 功能：提交学习进度
 * Sends the logged-in user's unsent study records (SubmitStudyProgressBean, isSync 0) one after
 * another to course/submitStudyProgress and marks each sent one isSync 1. A refused or failed record
 * stays unsent for the next start, and the service stops.
 */
public class YunduoSubimtStudyProgresdService extends Service {
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    /**
     * True while a request chain is running; set in submitNext and cleared only in finish.
     */
    private boolean isSubmitting;

    /**
     * Starting a service that is already running only delivers another onStartCommand, which the
     * isSubmitting check ignores.
     */
    public static void startSubimtStudyService(Context context) {
        context.startService(new Intent(context, YunduoSubimtStudyProgresdService.class));
    }

    @Override
    public void onCreate() {
        // Dependencies are injected here, before onStartCommand can reach submitNext, which needs
        // both.
        super.onCreate();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!isSubmitting) {
            submitNext();
        }
        // START_NOT_STICKY: if the process is killed, the service is not restarted, and unsent
        // records wait for the next explicit start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    private void submitNext() {
        long userId = Setting.getInstance(this).getUserId();
        List<SubmitStudyProgressBean> unsent = mDaoSession.getSubmitStudyProgressBeanDao().queryBuilder()
                .where(SubmitStudyProgressBeanDao.Properties.IsSync.eq(0),
                        SubmitStudyProgressBeanDao.Properties.UserId.eq(userId))
                .orderAsc(SubmitStudyProgressBeanDao.Properties.Id).limit(1).list();
        // The query runs before the user check; a user id of -1 or no unsent record ends the run
        // without a request.
        if (userId == -1 || unsent.isEmpty()) {
            finish();
            return;
        }
        isSubmitting = true;
        // limit(1) with ascending Id selects this user's oldest unsent record.
        final SubmitStudyProgressBean record = unsent.get(0);
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("userId", userId);
        params.addProperty("classTypeId", record.getClassTypeId());
        params.addProperty("lectureId", record.getLectureId());
        params.addProperty("studyLength", record.getStudyLength());
        params.addProperty("totalMills", record.getTotalMills());
        // The record's palyUUID value is sent under the key playUUID.
        params.addProperty("playUUID", record.getPalyUUID());
        mNetManager.postApiDataNoCache(UrlList.COURSE_SUBMITSTUDYPROGRESS, params)
                .subscribe(new BaseSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        BaseYunduoApi result = null;
                        try {
                            // The body is parsed as BaseYunduoApi; a parse failure leaves result
                            // null.
                            result = JsonUtil.json2Bean(response.body(), new TypeToken<BaseYunduoApi>() {
                            });
                        } catch (Exception e) {
                            // an unreadable answer leaves the record unsent
                        }
                        // Only flag 0 counts as accepted; the record is updated before submitNext,
                        // so the next query skips it.
                        if (result != null && result.getFlag() == 0) {
                            record.setIsSync(1);
                            mDaoSession.getSubmitStudyProgressBeanDao().update(record);
                            submitNext();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // A request error ends the run, and the record stays isSync 0.
                        finish();
                    }
                });
    }

    private void finish() {
        // Cleared before stopSelf, so a later start can begin a new chain.
        isSubmitting = false;
        stopSelf();
    }
}
