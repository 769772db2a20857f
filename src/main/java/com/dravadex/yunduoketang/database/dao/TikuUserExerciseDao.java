/*
 * Stores TikuUserExercise entities in the TIKU_USER_EXERCISE table through greenDAO's AbstractDao
 * hooks. Each row has eleven columns: mostly int ids and counts, plus a long startTime and two
 * optional strings. bindValues fills parameters 1 to 11 for writes, and readKey and both
 * readEntity methods read them back by position from a cursor, starting at an offset. Properties,
 * createTable, the bind indexes and the cursor offsets share one column order, so adding or moving
 * a column means editing all of them together. SQLite assigns the long _id key, and
 * updateKeyAfterInsert copies it back.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuUserExercise;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_USER_EXERCISE".
*/
public class TikuUserExerciseDao extends AbstractDao<TikuUserExercise, Long> {

    public static final String TABLENAME = "TIKU_USER_EXERCISE";

    /**
     * Properties of entity TikuUserExercise.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 give the cursor offset, and the offset plus one gives the bind index;
         * for example, TopicMode has ordinal 10 and is bound at index 11.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExerciseId = new Property(1, int.class, "exerciseId", false, "EXERCISE_ID");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property ExerciseType = new Property(3, String.class, "exerciseType", false, "EXERCISE_TYPE");
        /**
         * startTime is the only long.class field, so it is bound and read with the long statement
         * and cursor calls.
         */
        public final static Property StartTime = new Property(4, long.class, "startTime", false, "START_TIME");
        /**
         * Status and ExerciseType are the only value columns that may hold null.
         */
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        public final static Property TotalTopic = new Property(6, int.class, "totalTopic", false, "TOTAL_TOPIC");
        public final static Property CategoryId = new Property(7, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property SubjectId = new Property(8, int.class, "subjectId", false, "SUBJECT_ID");
        public final static Property CompanyId = new Property(9, int.class, "companyId", false, "COMPANY_ID");
        public final static Property TopicMode = new Property(10, int.class, "topicMode", false, "TOPIC_MODE");
    }


    public TikuUserExerciseDao(DaoConfig config) {
        super(config);
    }
    
    public TikuUserExerciseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nine columns are NOT NULL because their fields are primitives. EXERCISE_TYPE and STATUS
        // are nullable TEXT, and _id uses AUTOINCREMENT.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_EXERCISE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXERCISE_ID\" INTEGER NOT NULL ," + // 1: exerciseId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"EXERCISE_TYPE\" TEXT," + // 3: exerciseType
                "\"START_TIME\" INTEGER NOT NULL ," + // 4: startTime
                "\"STATUS\" TEXT," + // 5: status
                "\"TOTAL_TOPIC\" INTEGER NOT NULL ," + // 6: totalTopic
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 7: categoryId
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 8: subjectId
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 9: companyId
                "\"TOPIC_MODE\" INTEGER NOT NULL );"); // 10: topicMode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping without IF EXISTS fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_EXERCISE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserExercise entity) {
        // Clears earlier bindings so that a skipped null id, exerciseType or status is written as
        // SQL NULL rather than a leftover value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getExerciseId());
        stmt.bindLong(3, entity.getUserId());
 
        String exerciseType = entity.getExerciseType();
        if (exerciseType != null) {
            stmt.bindString(4, exerciseType);
        }
        // startTime is bound as a full 64-bit value, so nothing is narrowed.
        stmt.bindLong(5, entity.getStartTime());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
        // The remaining five ints are always bound, since primitives cannot be null.
        stmt.bindLong(7, entity.getTotalTopic());
        stmt.bindLong(8, entity.getCategoryId());
        stmt.bindLong(9, entity.getSubjectId());
        stmt.bindLong(10, entity.getCompanyId());
        stmt.bindLong(11, entity.getTopicMode());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserExercise entity) {
        // Same sequence as the DatabaseStatement overload, on Android's SQLiteStatement; any index
        // change must be copied to both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getExerciseId());
        stmt.bindLong(3, entity.getUserId());
 
        String exerciseType = entity.getExerciseType();
        if (exerciseType != null) {
            stmt.bindString(4, exerciseType);
        }
        stmt.bindLong(5, entity.getStartTime());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
        stmt.bindLong(7, entity.getTotalTopic());
        stmt.bindLong(8, entity.getCategoryId());
        stmt.bindLong(9, entity.getSubjectId());
        stmt.bindLong(10, entity.getCompanyId());
        stmt.bindLong(11, entity.getTopicMode());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id becomes null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TikuUserExercise readEntity(Cursor cursor, int offset) {
        // With offset 1, id is read from column 1, startTime from column 5 and topicMode from
        // column 11.
        TikuUserExercise entity = new TikuUserExercise( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // exerciseId
            cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // exerciseType
            cursor.getLong(offset + 4), // startTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
            cursor.getInt(offset + 6), // totalTopic
            cursor.getInt(offset + 7), // categoryId
            cursor.getInt(offset + 8), // subjectId
            cursor.getInt(offset + 9), // companyId
            cursor.getInt(offset + 10) // topicMode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TikuUserExercise entity, int offset) {
        // Overwrites all eleven fields of an existing object, setting the nullable ones to null
        // when their column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExerciseId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setExerciseType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getLong keeps the full range of startTime, which an int read could not hold.
        entity.setStartTime(cursor.getLong(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalTopic(cursor.getInt(offset + 6));
        entity.setCategoryId(cursor.getInt(offset + 7));
        entity.setSubjectId(cursor.getInt(offset + 8));
        entity.setCompanyId(cursor.getInt(offset + 9));
        entity.setTopicMode(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TikuUserExercise entity, long rowId) {
        // Copies the rowid back so the in-memory entity matches its stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TikuUserExercise entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TikuUserExercise entity) {
        // Reads entity directly, so the argument must be non-null; returns true when an id is set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to refresh loaded entities with the in-place readEntity.
        return true;
    }
    
}
