/*
 * Maps DownLoadVideo objects to rows of the DOWN_LOAD_VIDEO SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id stored in the "_id" column. The Properties ordinals, the column
 * order in createTable, the statement bind indexes and the cursor offsets all follow the same 0–21
 * sequence, and the bind index is always the ordinal plus one. The bindValues overloads write an
 * entity into an insert or update statement. The readEntity overloads turn a cursor row back into
 * an entity. After an insert, updateKeyAfterInsert copies the new row id into the entity so that
 * getKey and hasKey see it.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.DownLoadVideo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument, Long, is the key type, and it is read from and written to the entity's
 * id field. The table holds 22 columns, and each column corresponds to one entity field.
 */
public class DownLoadVideoDao extends AbstractDao<DownLoadVideo, Long> {

    /**
     * Raw table name, repeated in the quoted SQL of createTable and dropTable, so a rename must
     * change all three places.
     */
    public static final String TABLENAME = "DOWN_LOAD_VIDEO";

    /**
     * Properties of entity DownLoadVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal passed as the first argument is the column's position in the cursor (offset
         * plus ordinal) and is one less than its statement bind index. The true flag marks this as
         * the primary key, which lives in the "_id" column rather than a column named after the
         * field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Vid = new Property(1, String.class, "vid", false, "VID");
        public final static Property LessonId = new Property(2, Long.class, "lessonId", false, "LESSON_ID");
        public final static Property State = new Property(3, String.class, "state", false, "STATE");
        public final static Property Bitrate = new Property(4, Integer.class, "bitrate", false, "BITRATE");
        public final static Property StorageType = new Property(5, String.class, "storageType", false, "STORAGE_TYPE");
        public final static Property Createdate = new Property(6, Long.class, "createdate", false, "CREATEDATE");
        public final static Property VideoName = new Property(7, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property CompanyId = new Property(8, Long.class, "companyId", false, "COMPANY_ID");
        public final static Property UserId = new Property(9, Long.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(10, Long.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(11, String.class, "courseName", false, "COURSE_NAME");
        public final static Property Cover = new Property(12, String.class, "cover", false, "COVER");
        public final static Property Selected = new Property(13, Boolean.class, "selected", false, "SELECTED");
        /**
         * Primitive long here, unlike the boxed Long fields, so the column is declared NOT NULL
         * and is bound and read without a null check. The same holds for DownFlag, UpdateTime,
         * ChapterUpdateTime and ChapterID.
         */
        public final static Property ModuleId = new Property(14, long.class, "moduleId", false, "MODULE_ID");
        public final static Property FileType = new Property(15, String.class, "fileType", false, "FILE_TYPE");
        public final static Property DownFlag = new Property(16, int.class, "downFlag", false, "DOWN_FLAG");
        public final static Property UpdateTime = new Property(17, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Sort = new Property(18, Long.class, "sort", false, "SORT");
        public final static Property ChapterName = new Property(19, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property ChapterUpdateTime = new Property(20, long.class, "chapterUpdateTime", false, "CHAPTER_UPDATE_TIME");
        public final static Property ChapterID = new Property(21, long.class, "chapterID", false, "CHAPTER_ID");
    }


    /**
     * Builds the DAO from a config alone, with no session attached.
     */
    public DownLoadVideoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also links the DAO to a DaoSession.
     */
    public DownLoadVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals and the cursor offsets in
        // readEntity. Exactly the five columns that back primitive fields are NOT NULL.
        // AUTOINCREMENT on "_id" lets SQLite assign the key when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VID\" TEXT," + // 1: vid
                "\"LESSON_ID\" INTEGER," + // 2: lessonId
                "\"STATE\" TEXT," + // 3: state
                "\"BITRATE\" INTEGER," + // 4: bitrate
                "\"STORAGE_TYPE\" TEXT," + // 5: storageType
                "\"CREATEDATE\" INTEGER," + // 6: createdate
                "\"VIDEO_NAME\" TEXT," + // 7: videoName
                "\"COMPANY_ID\" INTEGER," + // 8: companyId
                "\"USER_ID\" INTEGER," + // 9: userId
                "\"COURSE_ID\" INTEGER," + // 10: courseId
                "\"COURSE_NAME\" TEXT," + // 11: courseName
                "\"COVER\" TEXT," + // 12: cover
                "\"SELECTED\" INTEGER," + // 13: selected
                "\"MODULE_ID\" INTEGER NOT NULL ," + // 14: moduleId
                "\"FILE_TYPE\" TEXT," + // 15: fileType
                "\"DOWN_FLAG\" INTEGER NOT NULL ," + // 16: downFlag
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 17: updateTime
                "\"SORT\" INTEGER," + // 18: sort
                "\"CHAPTER_NAME\" TEXT," + // 19: chapterName
                "\"CHAPTER_UPDATE_TIME\" INTEGER NOT NULL ," + // 20: chapterUpdateTime
                "\"CHAPTER_ID\" INTEGER NOT NULL );"); // 21: chapterID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error. With ifExists true, it is
        // a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_VIDEO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadVideo entity) {
        // The statement can be reused across entities. Clearing first makes a null field leave its
        // parameter unbound, which SQLite treats as NULL, rather than keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so each field goes to its ordinal plus one. For example, id
        // (ordinal 0) binds at 1 and vid (ordinal 1) binds at 2.
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so the insert supplies NULL for "_id" and SQLite
            // generates the key.
            stmt.bindLong(1, id);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(2, vid);
        }
 
        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(3, lessonId);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(4, state);
        }
 
        Integer bitrate = entity.getBitrate();
        if (bitrate != null) {
            // The Integer is widened to long because the statement only has a long binder for
            // integer columns.
            stmt.bindLong(5, bitrate);
        }
 
        String storageType = entity.getStorageType();
        if (storageType != null) {
            stmt.bindString(6, storageType);
        }
 
        Long createdate = entity.getCreatedate();
        if (createdate != null) {
            stmt.bindLong(7, createdate);
        }
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(8, videoName);
        }
 
        Long companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(9, companyId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(10, userId);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(11, courseId);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(12, courseName);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(13, cover);
        }
 
        Boolean selected = entity.getSelected();
        if (selected != null) {
            // Boolean is stored as INTEGER: true becomes 1 and false becomes 0. A null Boolean
            // leaves the column NULL, which readEntity turns back into a null Boolean.
            stmt.bindLong(14, selected ? 1L: 0L);
        }
        // getModuleId returns a primitive, so this parameter is always bound. The same applies to
        // indexes 17, 18, 21 and 22.
        stmt.bindLong(15, entity.getModuleId());
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(16, fileType);
        }
        stmt.bindLong(17, entity.getDownFlag());
        stmt.bindLong(18, entity.getUpdateTime());
 
        Long sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(19, sort);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(20, chapterName);
        }
        stmt.bindLong(21, entity.getChapterUpdateTime());
        // Index 22 is the last parameter, matching the 22 columns. Any new column needs a new bind
        // here and in the other overload.
        stmt.bindLong(22, entity.getChapterID());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadVideo entity) {
        // Same binding sequence as the DatabaseStatement overload, but for Android's
        // SQLiteStatement. The two must stay identical, or rows written through one path would
        // differ from rows written through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(2, vid);
        }
 
        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(3, lessonId);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(4, state);
        }
 
        Integer bitrate = entity.getBitrate();
        if (bitrate != null) {
            stmt.bindLong(5, bitrate);
        }
 
        String storageType = entity.getStorageType();
        if (storageType != null) {
            stmt.bindString(6, storageType);
        }
 
        Long createdate = entity.getCreatedate();
        if (createdate != null) {
            stmt.bindLong(7, createdate);
        }
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(8, videoName);
        }
 
        Long companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(9, companyId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(10, userId);
        }
 
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(11, courseId);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(12, courseName);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(13, cover);
        }
 
        Boolean selected = entity.getSelected();
        if (selected != null) {
            stmt.bindLong(14, selected ? 1L: 0L);
        }
        stmt.bindLong(15, entity.getModuleId());
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(16, fileType);
        }
        stmt.bindLong(17, entity.getDownFlag());
        stmt.bindLong(18, entity.getUpdateTime());
 
        Long sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(19, sort);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(20, chapterName);
        }
        stmt.bindLong(21, entity.getChapterUpdateTime());
        stmt.bindLong(22, entity.getChapterID());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the index of this entity's first column in the cursor, so the key is read
        // at offset plus 0. For example, with offset 5, "_id" is read from column 5. A NULL key
        // column gives a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownLoadVideo readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its 22-argument constructor, in ordinal order. Nullable
        // columns are checked with isNull and become null. The five NOT NULL columns are read
        // directly into primitives. SELECTED is read as a short, and any nonzero value means true,
        // so 1 becomes true and 0 becomes false.
        DownLoadVideo entity = new DownLoadVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // vid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lessonId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // state
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // bitrate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // storageType
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createdate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videoName
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // companyId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // userId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // courseId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // courseName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cover
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // selected
            cursor.getLong(offset + 14), // moduleId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // fileType
            cursor.getInt(offset + 16), // downFlag
            cursor.getLong(offset + 17), // updateTime
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // sort
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // chapterName
            cursor.getLong(offset + 20), // chapterUpdateTime
            cursor.getLong(offset + 21) // chapterID
        );
        // The result is a fresh object each call. The overload below fills an existing instance
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownLoadVideo entity, int offset) {
        // In-place variant. It overwrites every field of the given entity from the row starting at
        // offset, using the same null handling and offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLessonId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setState(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBitrate(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStorageType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatedate(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setVideoName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompanyId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setCourseId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setCourseName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCover(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Mirrors the 1/0 encoding used when binding: NULL gives null, 0 gives false, and any
        // other value gives true.
        entity.setSelected(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        // This column is NOT NULL, so it is read straight into the primitive setter without an
        // isNull check.
        entity.setModuleId(cursor.getLong(offset + 14));
        entity.setFileType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDownFlag(cursor.getInt(offset + 16));
        entity.setUpdateTime(cursor.getLong(offset + 17));
        entity.setSort(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setChapterName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setChapterUpdateTime(cursor.getLong(offset + 20));
        entity.setChapterID(cursor.getLong(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownLoadVideo entity, long rowId) {
        // Called after an insert with the row id SQLite returned. Because "_id" is an INTEGER
        // PRIMARY KEY, that row id is the key, so it is stored on the entity and returned as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownLoadVideo entity) {
        // Null-tolerant: a null entity yields a null key instead of an exception. An entity that
        // has not been inserted also yields null, because its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DownLoadVideo entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity. The result is true only when an id has been assigned, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao's update operations on this entity type. Those
        // operations locate rows by the key from getKey.
        return true;
    }
    
}
