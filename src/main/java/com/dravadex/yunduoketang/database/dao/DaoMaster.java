/*
 * Defines schema version 24 and gives greenDAO its entry points to open, build and rebuild the
 * database behind 31 DAO classes. The static createAllTables and dropAllTables delegate to each
 * DAO's own createTable and dropTable. The constructor registers the same 31 DAO classes, so the
 * base class holds one DaoConfig per DAO in daoConfigMap. newSession hands that map to a
 * DaoSession, which builds the DAO objects. The nested OpenHelper links the Android create cycle
 * to createAllTables, and DevOpenHelper adds an upgrade path that rebuilds every table.
 */
package com.dravadex.yunduoketang.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 24): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base class and to the open helper. The platform compares it with the
     * version stored in the database file, so raising it is what makes onUpgrade run on an
     * existing database.
     */
    public static final int SCHEMA_VERSION = 24;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE. With ifNotExists false, a table that already
        // exists makes execSQL throw, and nothing here catches it, so the calls after it do not
        // run. Keep this list in step with dropAllTables and the constructor's registrations, or a
        // table will be created without a DAO, or the reverse.
        CompanyDao.createTable(db, ifNotExists);
        CourseDao.createTable(db, ifNotExists);
        CourseListDao.createTable(db, ifNotExists);
        DownLoadVideoDao.createTable(db, ifNotExists);
        DownLoadVideoPermissionDao.createTable(db, ifNotExists);
        MarqueeBeanDao.createTable(db, ifNotExists);
        MeetFunctionSetBeanDao.createTable(db, ifNotExists);
        MeetNumInfoDao.createTable(db, ifNotExists);
        MenuBarBeanDao.createTable(db, ifNotExists);
        OpenCourseDao.createTable(db, ifNotExists);
        QaHistoryDao.createTable(db, ifNotExists);
        QaSaveDataDao.createTable(db, ifNotExists);
        SchoolDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        SearchPackageHistoryDao.createTable(db, ifNotExists);
        SubjectDao.createTable(db, ifNotExists);
        SubmitStudyProgressBeanDao.createTable(db, ifNotExists);
        SysConfigServiceDao.createTable(db, ifNotExists);
        TeacherHourBeanDao.createTable(db, ifNotExists);
        TemplateStyleDao.createTable(db, ifNotExists);
        TikuDBVersionDao.createTable(db, ifNotExists);
        TikuPaperDao.createTable(db, ifNotExists);
        TikuTopicDao.createTable(db, ifNotExists);
        TikuTopicConfigDao.createTable(db, ifNotExists);
        TikuTopicOptionDao.createTable(db, ifNotExists);
        TikuUserExerciseDao.createTable(db, ifNotExists);
        TikuUserExerciseAnswerNetDao.createTable(db, ifNotExists);
        TikuUserExerciseNetDao.createTable(db, ifNotExists);
        TikuUserWrongDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        VideoCourseBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Passing true, as DevOpenHelper does, lets the drop run over a database where some tables
        // were never created. Each drop is its own statement, one per DAO, in the same order as
        // creation.
        CompanyDao.dropTable(db, ifExists);
        CourseDao.dropTable(db, ifExists);
        CourseListDao.dropTable(db, ifExists);
        DownLoadVideoDao.dropTable(db, ifExists);
        DownLoadVideoPermissionDao.dropTable(db, ifExists);
        MarqueeBeanDao.dropTable(db, ifExists);
        MeetFunctionSetBeanDao.dropTable(db, ifExists);
        MeetNumInfoDao.dropTable(db, ifExists);
        MenuBarBeanDao.dropTable(db, ifExists);
        OpenCourseDao.dropTable(db, ifExists);
        QaHistoryDao.dropTable(db, ifExists);
        QaSaveDataDao.dropTable(db, ifExists);
        SchoolDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        SearchPackageHistoryDao.dropTable(db, ifExists);
        SubjectDao.dropTable(db, ifExists);
        SubmitStudyProgressBeanDao.dropTable(db, ifExists);
        SysConfigServiceDao.dropTable(db, ifExists);
        TeacherHourBeanDao.dropTable(db, ifExists);
        TemplateStyleDao.dropTable(db, ifExists);
        TikuDBVersionDao.dropTable(db, ifExists);
        TikuPaperDao.dropTable(db, ifExists);
        TikuTopicDao.dropTable(db, ifExists);
        TikuTopicConfigDao.dropTable(db, ifExists);
        TikuTopicOptionDao.dropTable(db, ifExists);
        TikuUserExerciseDao.dropTable(db, ifExists);
        TikuUserExerciseAnswerNetDao.dropTable(db, ifExists);
        TikuUserExerciseNetDao.dropTable(db, ifExists);
        TikuUserWrongDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        VideoCourseBeanDao.dropTable(db, ifExists);
    }

    /**
     * Each registerDaoClass call has the base class build the DaoConfig for that DAO and store it
     * in daoConfigMap, keyed by the DAO class. DaoSession later looks each config up by exactly
     * that key, so a DAO left out here cannot be used by any session.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CompanyDao.class);
        registerDaoClass(CourseDao.class);
        registerDaoClass(CourseListDao.class);
        registerDaoClass(DownLoadVideoDao.class);
        registerDaoClass(DownLoadVideoPermissionDao.class);
        registerDaoClass(MarqueeBeanDao.class);
        registerDaoClass(MeetFunctionSetBeanDao.class);
        registerDaoClass(MeetNumInfoDao.class);
        registerDaoClass(MenuBarBeanDao.class);
        registerDaoClass(OpenCourseDao.class);
        registerDaoClass(QaHistoryDao.class);
        registerDaoClass(QaSaveDataDao.class);
        registerDaoClass(SchoolDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(SearchPackageHistoryDao.class);
        registerDaoClass(SubjectDao.class);
        registerDaoClass(SubmitStudyProgressBeanDao.class);
        registerDaoClass(SysConfigServiceDao.class);
        registerDaoClass(TeacherHourBeanDao.class);
        registerDaoClass(TemplateStyleDao.class);
        registerDaoClass(TikuDBVersionDao.class);
        registerDaoClass(TikuPaperDao.class);
        registerDaoClass(TikuTopicDao.class);
        registerDaoClass(TikuTopicConfigDao.class);
        registerDaoClass(TikuTopicOptionDao.class);
        registerDaoClass(TikuUserExerciseDao.class);
        registerDaoClass(TikuUserExerciseAnswerNetDao.class);
        registerDaoClass(TikuUserExerciseNetDao.class);
        registerDaoClass(TikuUserWrongDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(VideoCourseBeanDao.class);
    }

    /**
     * Uses a session-wide identity scope: within one session, loading the same row key through a
     * DAO yields the same entity object until the session is cleared. Each call builds a new
     * DaoSession with its own scopes, so two sessions can hold different objects for one row.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the scope type. With IdentityScopeType.None, every load builds a
     * fresh entity and nothing is cached.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Hands SCHEMA_VERSION to the helper, so the platform calls onCreate for a new database
         * file and onUpgrade when the stored version is lower than 24. Being abstract, this class
         * must be subclassed, as DevOpenHelper does, before it can be instantiated.
         */
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because onCreate runs only on a database that has no schema
            // yet; a table that already existed would make this throw.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Both version numbers are only logged. Any upgrade, whatever the gap between
            // versions, takes the same path and discards every stored row.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Rebuilding through onCreate rather than calling createAllTables directly keeps the
            // creation log line, and any subclass override of onCreate, in one place.
            onCreate(db);
        }
    }

}
