package com.dravadex.yunduoketang.view.activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.database.bean.TikuDBVersion;
import com.dravadex.yunduoketang.database.dao.DaoMaster;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.TikuDBVersionDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

import java.io.File;
import java.util.List;

/**
 * Base of the question-bank screens of one subject of one question bank (tiku). Besides the
 * app's database session it opens the question bank's own database, the file
 * getSubjectDbFile names, where the topics, options and papers of the bank live.
 */
public abstract class SubjectBaseActivity extends BaseActivity {
    protected int mSubjectId = -1;
    protected int mTikuId = -1;
    private Database mYunduoSubjectDb;
    private DaoSession mYunduoSubjectDaoSession;

    /**
     * The app's own database session.
     */
    public abstract DaoSession getDaoSession();

    public int getSubjectId() {
        return mSubjectId;
    }

    public int getTikuId() {
        return mTikuId;
    }

    /**
     * The file of a question bank's database.
     */
    public static File getSubjectDbFile(Context context, int tikuId) {
        return context.getDatabasePath("tiku_" + tikuId + ".db");
    }

    /**
     * What updateSubjectDb found: the bank's file is here and current, or why it is not (null when
     * the request itself failed and has said so).
     */
    public interface SubjectDbListener {
        void onReady();

        void onFailed(String msg);
    }

    /**
     * Brings the database of the current bank up to date: tiku/checkTikuVersion answers its
     * {version, url}; a file that is missing or of another version is fetched from url into a side
     * file, put in place only once complete, and its version kept in TIKU_DBVERSION. Offline, the
     * file kept here serves.
     */
    public void updateSubjectDb(DaoSession daoSession, NetManager netManager, final SubjectDbListener listener) {
        final File dbFile = getSubjectDbFile(this, mTikuId);
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("userId", Setting.getInstance(this).getUserId());
        params.addProperty("tikuId", mTikuId);
        netManager.postApiDataNoCache(UrlList.TIKU_CHECKTIKUVERSION, params).subscribe(new YunduoProgressSubscriber<Response<String>>(this, this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiResult<JsonObject> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<JsonObject>>() {
                });
                if (result == null || result.getFlag() != 0 || result.getData() == null) {
                    listener.onFailed(result == null ? "题库获取失败" : result.getMsg());
                    return;
                }
                JsonObject data = result.getData();
                String version = data.has("version") ? data.get("version").getAsString() : "";
                String url = data.has("url") ? data.get("url").getAsString() : "";
                List<TikuDBVersion> local = daoSession.getTikuDBVersionDao().queryBuilder()
                        .where(TikuDBVersionDao.Properties.TikuId.eq(mTikuId)).limit(1).list();
                if (dbFile.exists() && !local.isEmpty() && version.equals(local.get(0).getVersion())) {
                    listener.onReady();
                } else if (CheckUtil.isNotEmpty(url)) {
                    downloadSubjectDb(daoSession, dbFile, url, local.isEmpty() ? new TikuDBVersion(null, mTikuId, version) : local.get(0), version, listener);
                } else if (dbFile.exists()) {
                    listener.onReady();
                } else {
                    listener.onFailed("暂无题库数据");
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                if (dbFile.exists()) listener.onReady();
                else listener.onFailed(null);
            }
        });
    }

    private void downloadSubjectDb(final DaoSession daoSession, final File dbFile, String url, final TikuDBVersion local,
                                   final String version, final SubjectDbListener listener) {
        File dir = dbFile.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        getIProgressDialog().show();
        NetManager.downLoadFile(url, new FileCallback(dbFile.getParent(), dbFile.getName() + ".download") {
            @Override
            public void onSuccess(Response<File> response) {
                SQLiteDatabase.deleteDatabase(dbFile);
                if (!response.body().renameTo(dbFile)) {
                    listener.onFailed("题库保存失败");
                    return;
                }
                local.setVersion(version);
                daoSession.getTikuDBVersionDao().insertOrReplace(local);
                listener.onReady();
            }

            @Override
            public void onError(Response<File> response) {
                listener.onFailed("题库下载失败");
            }

            @Override
            public void onFinish() {
                if (getIProgressDialog().isShowing()) getIProgressDialog().dismiss();
            }
        });
    }

    /**
     * The database of the current question bank, opened on first use with the app's tables
     * created in it where missing.
     */
    public Database getYunduoSubjectDb() {
        if (mYunduoSubjectDb == null) {
            File file = getSubjectDbFile(this, mTikuId);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) dir.mkdirs();
            mYunduoSubjectDb = new StandardDatabase(SQLiteDatabase.openOrCreateDatabase(file, null));
            DaoMaster.createAllTables(mYunduoSubjectDb, true);
        }
        return mYunduoSubjectDb;
    }

    public DaoSession getYunduoSubjectDaoSession() {
        if (mYunduoSubjectDaoSession == null) {
            mYunduoSubjectDaoSession = new DaoMaster(getYunduoSubjectDb()).newSession();
        }
        return mYunduoSubjectDaoSession;
    }

    @Override
    protected void onDestroy() {
        if (mYunduoSubjectDb != null) {
            mYunduoSubjectDb.close();
        }
        super.onDestroy();
    }
}
