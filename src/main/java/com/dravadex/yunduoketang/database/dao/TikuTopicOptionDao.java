/*
 * Maps TikuTopicOption entities to the TIKU_TOPIC_OPTION table through greenDAO's AbstractDao
 * hooks; each row holds an int topic_id and two optional text fields. Saving goes through
 * bindValues, which fills parameters 1 to 4. Loading goes through readKey and readEntity, which
 * read four columns from a cursor starting at a given offset. Properties, createTable, bindValues
 * and readEntity all rely on the same column order, so any column change must be applied to each.
 * The _id key comes from SQLite and updateKeyAfterInsert writes it back.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuTopicOption;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_TOPIC_OPTION".
*/
public class TikuTopicOptionDao extends AbstractDao<TikuTopicOption, Long> {

    public static final String TABLENAME = "TIKU_TOPIC_OPTION";

    /**
     * Properties of entity TikuTopicOption.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the column positions readEntity uses and one less than the bind
         * indexes. For example, Option_no has ordinal 2, is read at offset + 2 and is bound at
         * index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * topic_id is a primitive int, so it has no null form and is stored NOT NULL.
         */
        public final static Property Topic_id = new Property(1, int.class, "topic_id", false, "TOPIC_ID");
        public final static Property Option_no = new Property(2, String.class, "option_no", false, "OPTION_NO");
        public final static Property Option_name = new Property(3, String.class, "option_name", false, "OPTION_NAME");
    }


    public TikuTopicOptionDao(DaoConfig config) {
        super(config);
    }
    
    public TikuTopicOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating a table that
        // already exists fails.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_TOPIC_OPTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOPIC_ID\" INTEGER NOT NULL ," + // 1: topic_id
                "\"OPTION_NO\" TEXT," + // 2: option_no
                "\"OPTION_NAME\" TEXT);"); // 3: option_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_TOPIC_OPTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuTopicOption entity) {
        // Clearing leaves every parameter NULL until it is bound. A skipped null string is
        // therefore written as SQL NULL, and a null id is replaced by AUTOINCREMENT.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTopic_id());
 
        String option_no = entity.getOption_no();
        if (option_no != null) {
            stmt.bindString(3, option_no);
        }
 
        String option_name = entity.getOption_name();
        if (option_name != null) {
            stmt.bindString(4, option_name);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuTopicOption entity) {
        // Mirrors the DatabaseStatement overload for Android's native statement; both must keep
        // the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTopic_id());
 
        String option_no = entity.getOption_no();
        if (option_no != null) {
            stmt.bindString(3, option_no);
        }
 
        String option_name = entity.getOption_name();
        if (option_name != null) {
            stmt.bindString(4, option_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, so a missing key is not read as a row number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TikuTopicOption readEntity(Cursor cursor, int offset) {
        // With offset 0 the four values come from columns 0 to 3, and NULL text columns become
        // null strings.
        TikuTopicOption entity = new TikuTopicOption( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // topic_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // option_no
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // option_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TikuTopicOption entity, int offset) {
        // Refreshes an existing object in place, overwriting each field, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTopic_id(cursor.getInt(offset + 1));
        entity.setOption_no(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOption_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TikuTopicOption entity, long rowId) {
        // Stores the new rowid in the entity so hasKey and getKey now report it as persisted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TikuTopicOption entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TikuTopicOption entity) {
        // Reads the id directly, so the entity must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class refresh loaded entities through the in-place readEntity.
        return true;
    }
    
}
