/*
 * Maps TikuUserWrong objects to the TIKU_USER_WRONG SQLite table for greenDAO. createTable and
 * dropTable set up the table. The two bindValues methods write an entity into an insert or update
 * statement, and readKey and the readEntity methods turn a cursor row back into fields. One
 * position per column must agree across the Properties ordinals, the CREATE column list, the
 * 1-based bind indexes (ordinal + 1) and the cursor offsets (offset + ordinal). Adding or
 * reordering a column means changing all four together.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuUserWrong;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_USER_WRONG".
*/
public class TikuUserWrongDao extends AbstractDao<TikuUserWrong, Long> {

    /**
     * Must match the quoted table name written into the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "TIKU_USER_WRONG";

    /**
     * Properties of entity TikuUserWrong.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key; when the id is null it is left unbound, so SQLite gives the new
         * row the next id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TopicId = new Property(1, int.class, "topicId", false, "TOPIC_ID");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property CategoryId = new Property(3, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property SubjectId = new Property(4, int.class, "subjectId", false, "SUBJECT_ID");
        /**
         * userAnswer is the only nullable column besides the key; every other field is a primitive
         * stored as INTEGER NOT NULL.
         */
        public final static Property UserAnswer = new Property(5, String.class, "userAnswer", false, "USER_ANSWER");
        public final static Property DelFlag = new Property(6, int.class, "delFlag", false, "DEL_FLAG");
        public final static Property IsSync = new Property(7, int.class, "isSync", false, "IS_SYNC");
    }


    public TikuUserWrongDao(DaoConfig config) {
        super(config);
    }
    
    public TikuUserWrongDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "TIKU_USER_WRONG" (...),
        // so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_WRONG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOPIC_ID\" INTEGER NOT NULL ," + // 1: topicId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 3: categoryId
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 4: subjectId
                "\"USER_ANSWER\" TEXT," + // 5: userAnswer
                "\"DEL_FLAG\" INTEGER NOT NULL ," + // 6: delFlag
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 7: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_WRONG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserWrong entity) {
        // The statement is reused across entities, so old bindings must be cleared; without this a
        // null id or userAnswer would keep the previous row's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each int is widened to long for bindLong at index ordinal + 1, e.g. topicId 42 goes to
        // index 2 as INTEGER 42.
        stmt.bindLong(2, entity.getTopicId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getCategoryId());
        stmt.bindLong(5, entity.getSubjectId());
 
        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(6, userAnswer);
        }
        stmt.bindLong(7, entity.getDelFlag());
        stmt.bindLong(8, entity.getIsSync());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserWrong entity) {
        // Same bindings as the DatabaseStatement overload, but for the plain Android statement
        // type; both must stay identical or rows written by one path would read back wrong.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTopicId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getCategoryId());
        stmt.bindLong(5, entity.getSubjectId());
 
        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(6, userAnswer);
        }
        stmt.bindLong(7, entity.getDelFlag());
        stmt.bindLong(8, entity.getIsSync());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0; offset is nonzero when this entity's columns follow other
        // columns in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TikuUserWrong readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order and must match the constructor's parameter order; NOT
        // NULL columns use getInt directly, while id and userAnswer check isNull so NULL becomes
        // null rather than 0.
        TikuUserWrong entity = new TikuUserWrong( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // topicId
            cursor.getInt(offset + 2), // userId
            cursor.getInt(offset + 3), // categoryId
            cursor.getInt(offset + 4), // subjectId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userAnswer
            cursor.getInt(offset + 6), // delFlag
            cursor.getInt(offset + 7) // isSync
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TikuUserWrong entity, int offset) {
        // Refills an existing object with the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTopicId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setCategoryId(cursor.getInt(offset + 3));
        entity.setSubjectId(cursor.getInt(offset + 4));
        entity.setUserAnswer(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDelFlag(cursor.getInt(offset + 6));
        entity.setIsSync(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TikuUserWrong entity, long rowId) {
        // Stores the row id SQLite assigned on insert, so later updates and deletes address the
        // same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TikuUserWrong entity) {
        // Gives null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TikuUserWrong entity) {
        // A null id means no row exists yet; the entity itself must not be null here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
