/*
 * Opens the greenDAO database stored under a fixed file name and upgrades its schema when the
 * version number rises. onUpgrade migrates the tables that changed at each version step, starting
 * from the old version and running every later step in order through MigrationHelper. It then
 * creates any tables that still do not exist. Because onUpgrade is overridden without calling
 * super, the drop-and-recreate upgrade of DaoMaster.DevOpenHelper does not run.
 */
package com.dravadex.yunduoketang.data.database;

import android.content.Context;

import com.dravadex.yunduoketang.database.dao.CompanyDao;
import com.dravadex.yunduoketang.database.dao.CourseDao;
import com.dravadex.yunduoketang.database.dao.DaoMaster;
import com.dravadex.yunduoketang.database.dao.DownLoadVideoDao;
import com.dravadex.yunduoketang.database.dao.SchoolDao;
import com.dravadex.yunduoketang.database.dao.SearchHistoryDao;
import com.dravadex.yunduoketang.database.dao.SubmitStudyProgressBeanDao;
import com.dravadex.yunduoketang.database.dao.SysConfigServiceDao;
import com.dravadex.yunduoketang.database.dao.TemplateStyleDao;
import com.dravadex.yunduoketang.database.dao.TikuDBVersionDao;
import com.dravadex.yunduoketang.database.dao.TikuTopicConfigDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseNetDao;
import com.dravadex.yunduoketang.database.dao.UserInfoDao;

import org.greenrobot.greendao.database.Database;

/**
 * Usage : 在数据库结构发生变化的时候迁移数据表
 */

public class YunduoOpenHelper extends DaoMaster.DevOpenHelper {

    /**
     * Every instance opens this same file, so renaming it makes the app open a new, empty
     * database.
     */
    private static final String DATABASE_NAME = "yunduo_greendao3.db";
    Context ctx;


    public YunduoOpenHelper(Context context) {
        // The null argument means SQLite's default cursor factory is used.
        super(context, DATABASE_NAME, null);
        ctx = context;

    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // 各分支有意贯穿执行，从旧版本起依次执行之后所有版本的迁移
        switch (oldVersion) {
            // Old versions 10 to 13 all begin here, and each case falls through to the end. For
            // example, oldVersion 20 runs the migrations listed at 20, 21, 22 and 23. Versions
            // below 10 or above 23 match no case and go straight to table creation.
            case 10:
            case 11:
            case 12:
            case 13:
                MigrationHelper.migrate(db, SysConfigServiceDao.class);
            case 14:
                MigrationHelper.migrate(db, TikuDBVersionDao.class, TikuUserExerciseDao.class, TikuUserExerciseNetDao.class);
            case 15:
                MigrationHelper.migrate(db, CompanyDao.class, SchoolDao.class, SearchHistoryDao.class);
            case 16:
                MigrationHelper.migrate(db,TikuTopicConfigDao.class);
            case 17:
                MigrationHelper.migrate(db,UserInfoDao.class, TemplateStyleDao.class,SysConfigServiceDao.class);
            case 18:
                MigrationHelper.migrate(db,TemplateStyleDao.class);
            case 19:
                MigrationHelper.migrate(db,SysConfigServiceDao.class,TemplateStyleDao.class,SubmitStudyProgressBeanDao.class);
            case 20:
                MigrationHelper.migrate(db,SysConfigServiceDao.class);
            case 21:
                MigrationHelper.migrate(db,SysConfigServiceDao.class,TemplateStyleDao.class);
            case 22:
                MigrationHelper.migrate(db,CourseDao.class);
            case 23:
                MigrationHelper.migrate(db,DownLoadVideoDao.class);
        }
        // The true flag creates only the tables that are missing. This covers entities that have
        // never been migrated, and it runs on every upgrade.
        DaoMaster.createAllTables(db, true);

    }


}
