/*
 * Runs the activity's question-bank update and then opens the test's subject. checkTikuVersion
 * passes the DAO session and network manager to updateSubjectDb with a listener. On ready, the
 * subject's name is read from the local database before the practice page opens. The database is
 * only read after onReady, so the name comes from the updated data. Both the ready and the failed
 * path end in progressOver.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import android.os.Bundle;

import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.SubjectDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.SubjectBaseActivity;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeBaseActivity;
import com.dravadex.yunduoketang.view.activity.SubjectTestActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Brings the question bank of a test up to date (SubjectBaseActivity.updateSubjectDb), then opens
 * the test's subject.
 */
public class SubjectTestPresenter {
    private final SubjectTestActivity mActivity;
    private final DaoSession mDaoSession;
    private final NetManager mNetManager;

    /**
     * Built by injection with the activity and its shared DAO session and network manager.
     */
    @Inject
    public SubjectTestPresenter(SubjectTestActivity activity, DaoSession daoSession, NetManager netManager) {
        mActivity = activity;
        mDaoSession = daoSession;
        mNetManager = netManager;
    }

    public void checkTikuVersion() {
        mActivity.updateSubjectDb(mDaoSession, mNetManager, new SubjectBaseActivity.SubjectDbListener() {
            @Override
            public void onReady() {
                openSubject();
            }

            @Override
            public void onFailed(String msg) {
                // A null message stops the progress without a toast.
                if (msg != null) ToastUtil.showStringToast(mActivity, msg);
                mActivity.progressOver();
            }
        });
    }

    /**
     * The practice page of the test's subject; this screen then closes.
     */
    private void openSubject() {
        // Both ids must match; limit(1) takes at most one row.
        List<Subject> subjects = mDaoSession.getSubjectDao().queryBuilder()
                .where(SubjectDao.Properties.TikuId.eq(mActivity.getTikuId()),
                        SubjectDao.Properties.SubjectId.eq(mActivity.getSubjectId())).limit(1).list();
        Bundle bundle = new Bundle();
        bundle.putInt("subjectId", mActivity.getSubjectId());
        bundle.putInt("tikuId", mActivity.getTikuId());
        // A subject missing from the local database gives an empty name, and the page still opens.
        bundle.putString("subjectName", subjects.isEmpty() ? "" : subjects.get(0).getSubjectName());
        SubjectPaperTypeBaseActivity.toTikuTypePage(mDaoSession, mActivity, bundle);
        // Called after the navigation call, so the progress stays up until the next page has been
        // asked for.
        mActivity.progressOver();
    }
}
