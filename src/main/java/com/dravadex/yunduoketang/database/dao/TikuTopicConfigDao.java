/*
 * Persists TikuTopicConfig objects in the TIKU_TOPIC_CONFIG table via greenDAO's AbstractDao, with
 * seven columns in the order given by the Properties ordinals. bindValues writes fields to
 * parameters at ordinal + 1 and binds nothing for null values, so they are stored as NULL. The
 * readEntity methods turn NULL columns back into null for the nullable fields.
 * updateKeyAfterInsert and getKey keep the entity's id tied to the row's _id, so a stored object
 * can be updated through the same DAO.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_TOPIC_CONFIG".
*/
public class TikuTopicConfigDao extends AbstractDao<TikuTopicConfig, Long> {

    public static final String TABLENAME = "TIKU_TOPIC_CONFIG";

    /**
     * Properties of entity TikuTopicConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * FreeStuTry is declared as Integer, not int, so unlike the two int properties its column
         * allows NULL, and a null value comes back as null instead of a number.
         */
        public final static Property FreeStuTry = new Property(1, Integer.class, "freeStuTry", false, "FREE_STU_TRY");
        public final static Property NologinTopicFlag = new Property(2, int.class, "nologinTopicFlag", false, "NOLOGIN_TOPIC_FLAG");
        public final static Property GetTopicNum = new Property(3, int.class, "getTopicNum", false, "GET_TOPIC_NUM");
        public final static Property ChapterTestName = new Property(4, String.class, "chapterTestName", false, "CHAPTER_TEST_NAME");
        public final static Property QuickTestName = new Property(5, String.class, "quickTestName", false, "QUICK_TEST_NAME");
        public final static Property SimulatedTestName = new Property(6, String.class, "simulatedTestName", false, "SIMULATED_TEST_NAME");
    }


    public TikuTopicConfigDao(DaoConfig config) {
        super(config);
    }
    
    public TikuTopicConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only NOLOGIN_TOPIC_FLAG and GET_TOPIC_NUM are NOT NULL, matching the two primitive int
        // properties; FREE_STU_TRY and the three name columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_TOPIC_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FREE_STU_TRY\" INTEGER," + // 1: freeStuTry
                "\"NOLOGIN_TOPIC_FLAG\" INTEGER NOT NULL ," + // 2: nologinTopicFlag
                "\"GET_TOPIC_NUM\" INTEGER NOT NULL ," + // 3: getTopicNum
                "\"CHAPTER_TEST_NAME\" TEXT," + // 4: chapterTestName
                "\"QUICK_TEST_NAME\" TEXT," + // 5: quickTestName
                "\"SIMULATED_TEST_NAME\" TEXT);"); // 6: simulatedTestName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // This removes the table and all its rows; with ifExists true, a missing table is not an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_TOPIC_CONFIG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuTopicConfig entity) {
        // Clearing is needed because four parameters are skipped when their values are null;
        // without it, they would keep the previous entity's bindings.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null Integer is not bound, which leaves FREE_STU_TRY NULL; a non-null one is unboxed
        // and widened to long for bindLong, so 3 is stored as 3.
        Integer freeStuTry = entity.getFreeStuTry();
        if (freeStuTry != null) {
            stmt.bindLong(2, freeStuTry);
        }
        stmt.bindLong(3, entity.getNologinTopicFlag());
        stmt.bindLong(4, entity.getGetTopicNum());
 
        String chapterTestName = entity.getChapterTestName();
        if (chapterTestName != null) {
            stmt.bindString(5, chapterTestName);
        }
 
        String quickTestName = entity.getQuickTestName();
        if (quickTestName != null) {
            stmt.bindString(6, quickTestName);
        }
 
        String simulatedTestName = entity.getSimulatedTestName();
        if (simulatedTestName != null) {
            stmt.bindString(7, simulatedTestName);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuTopicConfig entity) {
        // This follows the same sequence as the DatabaseStatement overload, for Android's
        // SQLiteStatement; the indexes and null checks must match.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer freeStuTry = entity.getFreeStuTry();
        if (freeStuTry != null) {
            stmt.bindLong(2, freeStuTry);
        }
        stmt.bindLong(3, entity.getNologinTopicFlag());
        stmt.bindLong(4, entity.getGetTopicNum());
 
        String chapterTestName = entity.getChapterTestName();
        if (chapterTestName != null) {
            stmt.bindString(5, chapterTestName);
        }
 
        String quickTestName = entity.getQuickTestName();
        if (quickTestName != null) {
            stmt.bindString(6, quickTestName);
        }
 
        String simulatedTestName = entity.getSimulatedTestName();
        if (simulatedTestName != null) {
            stmt.bindString(7, simulatedTestName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is read from the first column of the entity's block, and a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TikuTopicConfig readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null: a row with FREE_STU_TRY NULL gives
        // freeStuTry null rather than a number, and with offset 0 the three names come from
        // columns 4, 5 and 6.
        TikuTopicConfig entity = new TikuTopicConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // freeStuTry
            cursor.getInt(offset + 2), // nologinTopicFlag
            cursor.getInt(offset + 3), // getTopicNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapterTestName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // quickTestName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // simulatedTestName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TikuTopicConfig entity, int offset) {
        // This updates an existing object field by field from the same columns, replacing earlier
        // values with null where the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFreeStuTry(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNologinTopicFlag(cursor.getInt(offset + 2));
        entity.setGetTopicNum(cursor.getInt(offset + 3));
        entity.setChapterTestName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQuickTestName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSimulatedTestName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TikuTopicConfig entity, long rowId) {
        // The insert's row id is stored as the entity id and returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TikuTopicConfig entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TikuTopicConfig entity) {
        // This calls getId directly, so a null entity is not accepted here, unlike with getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
