/*
 * Opens the question screen for a lecture's test and keeps that test in a static field so it can
 * be opened again. newInstance builds a manager over an activity. initData stores the test first.
 * It then either shows a toast when the test has no detail or starts SubjectTestActivity with the
 * detail as an extra. initDataWithOldData replays the stored test through initData. The field is
 * static, so every manager shares it, and a later initData on any instance replaces what
 * initDataWithOldData reopens.
 */
package com.dravadex.yunduoketang.data;

import android.app.Activity;
import android.content.Intent;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.bean.TestDetail;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.SubjectTestActivity;
import com.dravadex.yunduoketang.view.bean.CheckVideoPlayAndCourseTestBean;

/**
 * 功能：课程测验，打开课时的测验题并记住最近一次测验，以便再做一次
 */
public class ExaminationManager {
    /** The test opened last, taken again by initDataWithOldData. */
    private static CheckVideoPlayAndCourseTestBean sLastTest;

    private Activity mActivity;
    private DaoSession mDaoSession;
    private NetManager mNetManager;

    private ExaminationManager(Activity activity, DaoSession daoSession, NetManager netManager) {
        mActivity = activity;
        mDaoSession = daoSession;
        mNetManager = netManager;
    }

    public static ExaminationManager newInstance(Activity activity, DaoSession daoSession, NetManager netManager) {
        return new ExaminationManager(activity, daoSession, netManager);
    }

    /**
     * Opens the questions of the lecture's test.
     */
    public void initData(CheckVideoPlayAndCourseTestBean test) {
        // Stored before the detail check, so a test without questions still becomes the one that
        // initDataWithOldData tries again.
        sLastTest = test;
        TestDetail detail = test.getTestDetail();
        if (detail == null) {
            ToastUtil.showStringToast(mActivity, "本次测验暂无试题");
            return;
        }
        Intent intent = new Intent(mActivity, SubjectTestActivity.class);
        intent.putExtra(SubjectTestActivity.KEY_DETAIL, detail);
        mActivity.startActivity(intent);
    }

    /**
     * Opens the last test again.
     */
    public void initDataWithOldData() {
        // Does nothing until initData has run at least once, because the static field starts null.
        if (sLastTest != null) {
            initData(sLastTest);
        }
    }
}
