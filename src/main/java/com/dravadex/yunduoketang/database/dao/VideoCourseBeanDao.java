/*
 * Maps VideoCourseBean objects to the VIDEO_COURSE_BEAN SQLite table for greenDAO. The key is the
 * third column, not the first, so it binds at index 3 and is read from offset + 2. Two booleans
 * are stored as 0 or 1. The lectures value passes through a converter, which turns it into text on
 * write and back on read. The Properties ordinals, CREATE column order, bind indexes and cursor
 * offsets must stay aligned.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.VideoCourseBean;
import com.dravadex.yunduoketang.view.activity.newCache.bean.YunduoLectureConverter;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_COURSE_BEAN".
*/
public class VideoCourseBeanDao extends AbstractDao<VideoCourseBean, Long> {

    /**
     * Must match the quoted table name in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "VIDEO_COURSE_BEAN";

    /**
     * Properties of entity VideoCourseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * SQLite has no boolean type, so onclick and groupSelected are INTEGER columns holding 1
         * or 0, and any nonzero value reads back as true.
         */
        public final static Property Onclick = new Property(0, boolean.class, "onclick", false, "ONCLICK");
        public final static Property ClickId = new Property(1, int.class, "clickId", false, "CLICK_ID");
        /**
         * The key is ordinal 2, so its bind index is 3 and it is read from offset + 2; a null id
         * is left unbound so SQLite assigns one.
         */
        public final static Property Id = new Property(2, Long.class, "id", true, "_id");
        public final static Property ChapterName = new Property(3, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property ModuleId = new Property(4, int.class, "moduleId", false, "MODULE_ID");
        public final static Property GroupNewId = new Property(5, long.class, "groupNewId", false, "GROUP_NEW_ID");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * companyId, userId and courseId are boxed and may be NULL, while groupNewId and
         * updateTime are primitive long columns marked NOT NULL.
         */
        public final static Property CompanyId = new Property(7, Long.class, "companyId", false, "COMPANY_ID");
        public final static Property UserId = new Property(8, Long.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(9, Long.class, "courseId", false, "COURSE_ID");
        public final static Property GroupSelected = new Property(10, boolean.class, "groupSelected", false, "GROUP_SELECTED");
        /**
         * Typed String because the column holds the converter's text form, not the entity's own
         * lectures value.
         */
        public final static Property Lectures = new Property(11, String.class, "lectures", false, "LECTURES");
    }


    /**
     * A single converter instance serves both writing and reading, so the text it produces is the
     * text it later parses.
     */
    private final YunduoLectureConverter lecturesConverter = new YunduoLectureConverter();

    public VideoCourseBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VideoCourseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order with _id third; e.g. ifNotExists true yields CREATE
        // TABLE IF NOT EXISTS "VIDEO_COURSE_BEAN" (...).
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_COURSE_BEAN\" (" + //
                "\"ONCLICK\" INTEGER NOT NULL ," + // 0: onclick
                "\"CLICK_ID\" INTEGER NOT NULL ," + // 1: clickId
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 2: id
                "\"CHAPTER_NAME\" TEXT," + // 3: chapterName
                "\"MODULE_ID\" INTEGER NOT NULL ," + // 4: moduleId
                "\"GROUP_NEW_ID\" INTEGER NOT NULL ," + // 5: groupNewId
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 6: updateTime
                "\"COMPANY_ID\" INTEGER," + // 7: companyId
                "\"USER_ID\" INTEGER," + // 8: userId
                "\"COURSE_ID\" INTEGER," + // 9: courseId
                "\"GROUP_SELECTED\" INTEGER NOT NULL ," + // 10: groupSelected
                "\"LECTURES\" TEXT);"); // 11: lectures
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_COURSE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoCourseBean entity) {
        // The statement is reused, so earlier bindings are cleared; otherwise a null id,
        // chapterName, nullable Long or lectures would keep the previous row's value.
        stmt.clearBindings();
        // true binds 1L and false binds 0L.
        stmt.bindLong(1, entity.getOnclick() ? 1L: 0L);
        stmt.bindLong(2, entity.getClickId());
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
        stmt.bindLong(5, entity.getModuleId());
        // groupNewId and updateTime are already long, so they are bound without widening.
        stmt.bindLong(6, entity.getGroupNewId());
        stmt.bindLong(7, entity.getUpdateTime());
 
        Long companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(8, companyId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(9, userId);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(10, courseId);
        }
        stmt.bindLong(11, entity.getGroupSelected() ? 1L: 0L);
 
        // The converter turns the entity's lectures into text; a null result leaves index 12
        // unbound, so the column is stored as NULL.
        String lectures = lecturesConverter.convertToDatabaseValue(entity.getLectures());
        if (lectures != null) {
            stmt.bindString(12, lectures);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoCourseBean entity) {
        // Mirrors the DatabaseStatement overload for the Android statement type; both must change
        // together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getOnclick() ? 1L: 0L);
        stmt.bindLong(2, entity.getClickId());
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
        stmt.bindLong(5, entity.getModuleId());
        stmt.bindLong(6, entity.getGroupNewId());
        stmt.bindLong(7, entity.getUpdateTime());
 
        Long companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(8, companyId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(9, userId);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(10, courseId);
        }
        stmt.bindLong(11, entity.getGroupSelected() ? 1L: 0L);
 
        String lectures = lecturesConverter.convertToDatabaseValue(entity.getLectures());
        if (lectures != null) {
            stmt.bindString(12, lectures);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from offset + 2 because _id is the third column of this table.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public VideoCourseBean readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order and must match the constructor's parameters; for the
        // flags getShort(...) != 0 turns 1 into true. The converter is called only when LECTURES
        // is not NULL, so a NULL column gives null lectures.
        VideoCourseBean entity = new VideoCourseBean( //
            cursor.getShort(offset + 0) != 0, // onclick
            cursor.getInt(offset + 1), // clickId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterName
            cursor.getInt(offset + 4), // moduleId
            cursor.getLong(offset + 5), // groupNewId
            cursor.getLong(offset + 6), // updateTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // companyId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // userId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // courseId
            cursor.getShort(offset + 10) != 0, // groupSelected
            cursor.isNull(offset + 11) ? null : lecturesConverter.convertToEntityProperty(cursor.getString(offset + 11)) // lectures
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoCourseBean entity, int offset) {
        // Refills an existing object using the same offsets and conversions as the constructor
        // path.
        entity.setOnclick(cursor.getShort(offset + 0) != 0);
        entity.setClickId(cursor.getInt(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setChapterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModuleId(cursor.getInt(offset + 4));
        entity.setGroupNewId(cursor.getLong(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
        entity.setCompanyId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCourseId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setGroupSelected(cursor.getShort(offset + 10) != 0);
        entity.setLectures(cursor.isNull(offset + 11) ? null : lecturesConverter.convertToEntityProperty(cursor.getString(offset + 11)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoCourseBean entity, long rowId) {
        // Stores the row id SQLite assigned on insert, so later updates and deletes reach the same
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoCourseBean entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VideoCourseBean entity) {
        // A null id means the entity has no row yet; the entity itself must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
