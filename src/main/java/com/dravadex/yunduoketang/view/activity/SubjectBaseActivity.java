package com.dravadex.yunduoketang.view.activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravadex.yunduoketang.database.dao.DaoMaster;
import com.dravadex.yunduoketang.database.dao.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

import java.io.File;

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
