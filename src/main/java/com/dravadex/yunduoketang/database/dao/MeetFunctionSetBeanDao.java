/*
 * Maps MeetFunctionSetBean objects to rows of the MEET_FUNCTION_SET_BEAN table through greenDAO's
 * AbstractDao, which calls bindValues to write an entity and readEntity or readKey to read one
 * back. Apart from the key, every field is a nullable string. The Properties ordinals, CREATE
 * TABLE columns, bind indexes (ordinal + 1) and cursor offsets (offset + ordinal) follow one order
 * and must be edited together.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.MeetFunctionSetBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MEET_FUNCTION_SET_BEAN".
*/
public class MeetFunctionSetBeanDao extends AbstractDao<MeetFunctionSetBean, Long> {

    public static final String TABLENAME = "MEET_FUNCTION_SET_BEAN";

    /**
     * Properties of entity MeetFunctionSetBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, held in column _id; it is read at offset+0 and bound as
         * parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * column1 to column3 are nullable TEXT, so each is bound only when non-null and comes back
         * as null from a NULL cell.
         */
        public final static Property Column1 = new Property(1, String.class, "column1", false, "COLUMN1");
        public final static Property Column2 = new Property(2, String.class, "column2", false, "COLUMN2");
        public final static Property Column3 = new Property(3, String.class, "column3", false, "COLUMN3");
    }


    public MeetFunctionSetBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MeetFunctionSetBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so repeating the call on an existing
        // table is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEET_FUNCTION_SET_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COLUMN1\" TEXT," + // 1: column1
                "\"COLUMN2\" TEXT," + // 2: column2
                "\"COLUMN3\" TEXT);"); // 3: column3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEET_FUNCTION_SET_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetFunctionSetBean entity) {
        // Without clearing, a null column2 would keep whatever string the reused statement held
        // for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL and the AUTOINCREMENT column picks the new key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(2, column1);
        }
 
        String column2 = entity.getColumn2();
        if (column2 != null) {
            stmt.bindString(3, column2);
        }
 
        String column3 = entity.getColumn3();
        if (column3 != null) {
            stmt.bindString(4, column3);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetFunctionSetBean entity) {
        // Same binding as the DatabaseStatement overload above, for Android's SQLiteStatement; a
        // change to one must be copied to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(2, column1);
        }
 
        String column2 = entity.getColumn2();
        if (column2 != null) {
            stmt.bindString(3, column2);
        }
 
        String column3 = entity.getColumn3();
        if (column3 != null) {
            stmt.bindString(4, column3);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+0; a NULL there gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeetFunctionSetBean readEntity(Cursor cursor, int offset) {
        // Example with offset 0: a row (7, "a", NULL, "c") gives id 7, column1 "a", column2 null
        // and column3 "c".
        MeetFunctionSetBean entity = new MeetFunctionSetBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // column1
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // column2
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // column3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeetFunctionSetBean entity, int offset) {
        // Refills an existing entity in the same column order as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setColumn1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColumn2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColumn3(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MeetFunctionSetBean entity, long rowId) {
        // Stores the row id from the insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeetFunctionSetBean entity) {
        // A null entity and an entity that has not been inserted both give null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MeetFunctionSetBean entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
