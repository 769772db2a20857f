/*
 * Maps MeetNumInfo objects to the MEET_NUM_INFO table for greenDAO's AbstractDao: bindValues
 * writes an entity into a statement, and readEntity or readKey reads one back from a cursor.
 * Besides the key it holds two int fields in NOT NULL columns. Properties ordinals, CREATE TABLE
 * columns, bind indexes and cursor offsets share one order.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.MeetNumInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MEET_NUM_INFO".
*/
public class MeetNumInfoDao extends AbstractDao<MeetNumInfo, Long> {

    public static final String TABLENAME = "MEET_NUM_INFO";

    /**
     * Properties of entity MeetNumInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in column _id, read at offset+0 and bound as parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * totalClassHour and lessonPlan are primitive ints in NOT NULL INTEGER columns, so they
         * need no null checks when bound or read.
         */
        public final static Property TotalClassHour = new Property(1, int.class, "totalClassHour", false, "TOTAL_CLASS_HOUR");
        public final static Property LessonPlan = new Property(2, int.class, "lessonPlan", false, "LESSON_PLAN");
    }


    public MeetNumInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MeetNumInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists true adds IF NOT EXISTS, so the call does not fail when the table is already
        // there.
        db.execSQL("CREATE TABLE " + constraint + "\"MEET_NUM_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOTAL_CLASS_HOUR\" INTEGER NOT NULL ," + // 1: totalClassHour
                "\"LESSON_PLAN\" INTEGER NOT NULL );"); // 2: lessonPlan
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEET_NUM_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetNumInfo entity) {
        // Clearing the reused statement leaves parameter 1 NULL whenever the id is null, instead
        // of keeping a previous entity's key.
        stmt.clearBindings();
 
        // A null id lets the AUTOINCREMENT column choose the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The ints are widened to long for binding; e.g. totalClassHour 40 binds as 40L at
        // parameter 2.
        stmt.bindLong(2, entity.getTotalClassHour());
        stmt.bindLong(3, entity.getLessonPlan());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetNumInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTotalClassHour());
        stmt.bindLong(3, entity.getLessonPlan());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key cell gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeetNumInfo readEntity(Cursor cursor, int offset) {
        // Example with offset 0: a row (3, 40, 12) gives id 3, totalClassHour 40 and lessonPlan
        // 12.
        MeetNumInfo entity = new MeetNumInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // totalClassHour
            cursor.getInt(offset + 2) // lessonPlan
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeetNumInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTotalClassHour(cursor.getInt(offset + 1));
        entity.setLessonPlan(cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MeetNumInfo entity, long rowId) {
        // Writes the inserted row's id into the entity so later updates and deletes can find it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeetNumInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MeetNumInfo entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
