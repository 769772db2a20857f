/*
 * Keeps SearchPackageHistory entries, each an optional name with a required school id, in the
 * SEARCH_PACKAGE_HISTORY table via greenDAO's AbstractDao. Its column layout is the same as the
 * search history table's, but it lives in its own table. Writing runs through bindValues and then
 * updateKeyAfterInsert, which stores the generated key on the entity. Reading runs through readKey
 * and the two readEntity forms, which treat only the key and name as nullable.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.SearchPackageHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_PACKAGE_HISTORY".
*/
public class SearchPackageHistoryDao extends AbstractDao<SearchPackageHistory, Long> {

    public static final String TABLENAME = "SEARCH_PACKAGE_HISTORY";

    /**
     * Properties of entity SearchPackageHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named "_id" and is the primary key; its ordinal 0 pairs with bind
         * index 1 and cursor offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Primitive long, so the column is declared NOT NULL and has no null branch when bound or
         * read.
         */
        public final static Property SchoolId = new Property(2, long.class, "schoolId", false, "SCHOOL_ID");
    }


    public SearchPackageHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public SearchPackageHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Passing ifNotExists false yields a plain CREATE TABLE, which fails if
        // SEARCH_PACKAGE_HISTORY already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_PACKAGE_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SCHOOL_ID\" INTEGER NOT NULL );"); // 2: schoolId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_PACKAGE_HISTORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchPackageHistory entity) {
        // clearBindings resets the reused statement, so a null id or name is inserted as NULL
        // instead of a value left over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // schoolId is always bound at index 3, whatever the name holds.
        stmt.bindLong(3, entity.getSchoolId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchPackageHistory entity) {
        // Must bind exactly as the DatabaseStatement overload does; the two differ only in the
        // statement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getSchoolId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchPackageHistory readEntity(Cursor cursor, int offset) {
        // Column offsets: id at offset, name at offset + 1, schoolId at offset + 2. With offset 0,
        // a row (8, NULL, 2) becomes an entity with id 8, name null and schoolId 2.
        SearchPackageHistory entity = new SearchPackageHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getLong(offset + 2) // schoolId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchPackageHistory entity, int offset) {
        // Overwrites every field of the given instance, so none of its earlier values survive the
        // read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSchoolId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SearchPackageHistory entity, long rowId) {
        // The rowid returned by the insert is the _id value, because _id is declared INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchPackageHistory entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SearchPackageHistory entity) {
        // Requires a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
