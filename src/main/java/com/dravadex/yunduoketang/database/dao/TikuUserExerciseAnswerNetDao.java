/*
 * Persists TikuUserExerciseAnswerNet entities in the TIKU_USER_EXERCISE_ANSWER_NET table by
 * implementing greenDAO's AbstractDao callbacks. Each row holds three int ids, a nullable
 * userAnswer string and an int correctFlag. bindValues writes parameters 1 to 6 for inserts and
 * updates, and readKey and readEntity read the same six columns back by position.
 * updateKeyAfterInsert records the _id that SQLite assigns. Properties, createTable, the bind
 * indexes and the cursor offsets share one column order that must be kept in step.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswerNet;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_USER_EXERCISE_ANSWER_NET".
*/
public class TikuUserExerciseAnswerNetDao extends AbstractDao<TikuUserExerciseAnswerNet, Long> {

    public static final String TABLENAME = "TIKU_USER_EXERCISE_ANSWER_NET";

    /**
     * Properties of entity TikuUserExerciseAnswerNet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor offset n and bind index n + 1. For example, CorrectFlag has ordinal
         * 5, is bound at index 6 and is read at offset + 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExerciseId = new Property(1, int.class, "exerciseId", false, "EXERCISE_ID");
        public final static Property TopicId = new Property(2, int.class, "topicId", false, "TOPIC_ID");
        public final static Property UserId = new Property(3, int.class, "userId", false, "USER_ID");
        public final static Property UserAnswer = new Property(4, String.class, "userAnswer", false, "USER_ANSWER");
        /**
         * correctFlag is an int, not a boolean, so whatever integer the entity holds is stored as
         * is.
         */
        public final static Property CorrectFlag = new Property(5, int.class, "correctFlag", false, "CORRECT_FLAG");
    }


    public TikuUserExerciseAnswerNetDao(DaoConfig config) {
        super(config);
    }
    
    public TikuUserExerciseAnswerNetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id and USER_ANSWER is NOT NULL, because the matching fields are
        // primitive ints.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_EXERCISE_ANSWER_NET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXERCISE_ID\" INTEGER NOT NULL ," + // 1: exerciseId
                "\"TOPIC_ID\" INTEGER NOT NULL ," + // 2: topicId
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"USER_ANSWER\" TEXT," + // 4: userAnswer
                "\"CORRECT_FLAG\" INTEGER NOT NULL );"); // 5: correctFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists decides whether a missing table is ignored or raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_EXERCISE_ANSWER_NET\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserExerciseAnswerNet entity) {
        // The statement is reused, so without clearing, a null userAnswer would keep the text
        // bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving _id unbound inserts NULL, which AUTOINCREMENT replaces with a new key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getExerciseId());
        stmt.bindLong(3, entity.getTopicId());
        stmt.bindLong(4, entity.getUserId());
 
        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(5, userAnswer);
        }
        // Bound unconditionally because an int field is never null.
        stmt.bindLong(6, entity.getCorrectFlag());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserExerciseAnswerNet entity) {
        // Same field order and null checks as the DatabaseStatement version, applied to Android's
        // SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getExerciseId());
        stmt.bindLong(3, entity.getTopicId());
        stmt.bindLong(4, entity.getUserId());
 
        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(5, userAnswer);
        }
        stmt.bindLong(6, entity.getCorrectFlag());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column maps to null, not to a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TikuUserExerciseAnswerNet readEntity(Cursor cursor, int offset) {
        // With offset 4, id comes from column 4 and correctFlag from column 9.
        TikuUserExerciseAnswerNet entity = new TikuUserExerciseAnswerNet( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // exerciseId
            cursor.getInt(offset + 2), // topicId
            cursor.getInt(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userAnswer
            cursor.getInt(offset + 5) // correctFlag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TikuUserExerciseAnswerNet entity, int offset) {
        // Updates an existing instance field by field from the cursor; a NULL id or userAnswer
        // resets that field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExerciseId(cursor.getInt(offset + 1));
        entity.setTopicId(cursor.getInt(offset + 2));
        entity.setUserId(cursor.getInt(offset + 3));
        entity.setUserAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCorrectFlag(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TikuUserExerciseAnswerNet entity, long rowId) {
        // Writes the new rowid into the entity so later update or delete calls address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TikuUserExerciseAnswerNet entity) {
        // Tolerates null: a null entity has a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TikuUserExerciseAnswerNet entity) {
        // Needs a non-null entity; returns true once the entity has an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Enables in-place refresh of loaded entities through the three-argument readEntity.
        return true;
    }
    
}
