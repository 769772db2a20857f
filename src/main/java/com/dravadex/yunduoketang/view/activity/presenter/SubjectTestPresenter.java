package com.dravadex.yunduoketang.view.activity.presenter;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.database.bean.TikuDBVersion;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.SubjectDao;
import com.dravadex.yunduoketang.database.dao.TikuDBVersionDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.SubjectBaseActivity;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeBaseActivity;
import com.dravadex.yunduoketang.view.activity.SubjectTestActivity;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

/**
 * Brings the question bank of a test up to date, then opens the test's subject. tiku/checkTikuVersion
 * answers the bank's current {version, url}; when the bank kept here is missing or of another
 * version, the database file at url replaces it (SubjectBaseActivity.getSubjectDbFile) and the
 * version is kept in TIKU_DBVERSION.
 */
public class SubjectTestPresenter {
    private final SubjectTestActivity mActivity;
    private final DaoSession mDaoSession;
    private final NetManager mNetManager;

    @Inject
    public SubjectTestPresenter(SubjectTestActivity activity, DaoSession daoSession, NetManager netManager) {
        mActivity = activity;
        mDaoSession = daoSession;
        mNetManager = netManager;
    }

    public void checkTikuVersion() {
        final int tikuId = mActivity.getTikuId();
        final File dbFile = SubjectBaseActivity.getSubjectDbFile(mActivity, tikuId);
        JsonObject params = BasicBean.newInstance(mActivity);
        params.addProperty("token", Setting.getInstance(mActivity).getToken());
        params.addProperty("userId", Setting.getInstance(mActivity).getUserId());
        params.addProperty("tikuId", tikuId);
        mNetManager.postApiDataNoCache(UrlList.TIKU_CHECKTIKUVERSION, params).subscribe(new YunduoProgressSubscriber<Response<String>>(mActivity, mActivity) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiResult<JsonObject> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<JsonObject>>() {
                });
                if (result == null || result.getFlag() != 0 || result.getData() == null) {
                    ToastUtil.showStringToast(mActivity, result == null ? "题库获取失败" : result.getMsg());
                    mActivity.progressOver();
                    return;
                }
                JsonObject data = result.getData();
                String version = data.has("version") ? data.get("version").getAsString() : "";
                String url = data.has("url") ? data.get("url").getAsString() : "";
                TikuDBVersion local = getLocalVersion(tikuId);
                if (dbFile.exists() && local != null && version.equals(local.getVersion())) {
                    openSubject();
                } else if (CheckUtil.isNotEmpty(url)) {
                    download(tikuId, url, version);
                } else if (dbFile.exists()) {
                    openSubject();
                } else {
                    ToastUtil.showStringToast(mActivity, "暂无题库数据");
                    mActivity.progressOver();
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                // Offline: the bank kept here still serves.
                if (dbFile.exists()) openSubject();
                else mActivity.progressOver();
            }
        });
    }

    private TikuDBVersion getLocalVersion(int tikuId) {
        List<TikuDBVersion> list = mDaoSession.getTikuDBVersionDao().queryBuilder()
                .where(TikuDBVersionDao.Properties.TikuId.eq(tikuId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Fetches the bank into a side file and puts it in place only once complete.
     */
    private void download(final int tikuId, String url, final String version) {
        final File dbFile = SubjectBaseActivity.getSubjectDbFile(mActivity, tikuId);
        File dir = dbFile.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        final Dialog progress = mActivity.getIProgressDialog();
        progress.show();
        NetManager.downLoadFile(url, new FileCallback(dbFile.getParent(), dbFile.getName() + ".download") {
            @Override
            public void onSuccess(Response<File> response) {
                SQLiteDatabase.deleteDatabase(dbFile);
                if (!response.body().renameTo(dbFile)) {
                    ToastUtil.showStringToast(mActivity, "题库保存失败");
                    mActivity.progressOver();
                    return;
                }
                TikuDBVersion local = getLocalVersion(tikuId);
                if (local == null) local = new TikuDBVersion(null, tikuId, version);
                local.setVersion(version);
                mDaoSession.getTikuDBVersionDao().insertOrReplace(local);
                openSubject();
            }

            @Override
            public void onError(Response<File> response) {
                ToastUtil.showStringToast(mActivity, "题库下载失败");
                mActivity.progressOver();
            }

            @Override
            public void onFinish() {
                if (progress.isShowing()) progress.dismiss();
            }
        });
    }

    /**
     * The practice page of the test's subject; this screen then closes.
     */
    private void openSubject() {
        List<Subject> subjects = mDaoSession.getSubjectDao().queryBuilder()
                .where(SubjectDao.Properties.TikuId.eq(mActivity.getTikuId()),
                        SubjectDao.Properties.SubjectId.eq(mActivity.getSubjectId())).limit(1).list();
        Bundle bundle = new Bundle();
        bundle.putInt("subjectId", mActivity.getSubjectId());
        bundle.putInt("tikuId", mActivity.getTikuId());
        bundle.putString("subjectName", subjects.isEmpty() ? "" : subjects.get(0).getSubjectName());
        SubjectPaperTypeBaseActivity.toTikuTypePage(mDaoSession, mActivity, bundle);
        mActivity.progressOver();
    }
}
