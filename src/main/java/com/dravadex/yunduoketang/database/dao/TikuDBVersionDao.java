/*
 * Stores TikuDBVersion objects in the TIKU_DBVERSION table through greenDAO's AbstractDao, using
 * three columns in a fixed order: _id, TIKU_ID and VERSION. bindValues fills statement parameters
 * at ordinal + 1, and the readEntity methods read cursor columns at offset + ordinal. After an
 * insert, updateKeyAfterInsert writes the generated row id back into the entity. These methods,
 * the Properties ordinals and the CREATE statement must change together.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuDBVersion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_DBVERSION".
*/
public class TikuDBVersionDao extends AbstractDao<TikuDBVersion, Long> {

    public static final String TABLENAME = "TIKU_DBVERSION";

    /**
     * Properties of entity TikuDBVersion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Because tikuId is a primitive long, its column is NOT NULL and it is bound
         * unconditionally; version is a String and may be stored as NULL.
         */
        public final static Property TikuId = new Property(1, long.class, "tikuId", false, "TIKU_ID");
        public final static Property Version = new Property(2, String.class, "version", false, "VERSION");
    }


    public TikuDBVersionDao(DaoConfig config) {
        super(config);
    }
    
    public TikuDBVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A row inserted with _id NULL gets a fresh key from AUTOINCREMENT; no UNIQUE constraint
        // is declared on TIKU_ID, so the table can hold several rows with the same tikuId.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_DBVERSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIKU_ID\" INTEGER NOT NULL ," + // 1: tikuId
                "\"VERSION\" TEXT);"); // 2: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_DBVERSION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuDBVersion entity) {
        // Without clearing, a null version would leave the previous entity's string bound to
        // parameter 3 of the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTikuId());
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuDBVersion entity) {
        // This mirrors the overload above for Android's SQLiteStatement, and the parameter indexes
        // must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTikuId());
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TikuDBVersion readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0, 1 and 2 give id, tikuId and version; a NULL id or version
        // becomes null, while tikuId is read without a null check.
        TikuDBVersion entity = new TikuDBVersion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // tikuId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // version
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TikuDBVersion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTikuId(cursor.getLong(offset + 1));
        entity.setVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TikuDBVersion entity, long rowId) {
        // The row id from the insert is stored as the entity's id and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TikuDBVersion entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TikuDBVersion entity) {
        // The entity is dereferenced here, so null must not be passed, unlike with getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
