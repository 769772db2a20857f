/*
 * Maps TikuPaper objects to the TIKU_PAPER table for greenDAO's AbstractDao, using four columns:
 * _id, REMOTE_ID, PAPER_NAME and SUBJECT_ID, each at the position given by its Property ordinal.
 * Writes go through the two bindValues overloads, and reads go through readKey and the two
 * readEntity methods. After an insert, updateKeyAfterInsert stores the generated _id in the
 * entity. The local id and REMOTE_ID are separate columns, and only _id is the key that getKey and
 * hasKey look at.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuPaper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_PAPER".
*/
public class TikuPaperDao extends AbstractDao<TikuPaper, Long> {

    public static final String TABLENAME = "TIKU_PAPER";

    /**
     * Properties of entity TikuPaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Remote_id and Subject_id are primitive ints mapped to NOT NULL columns; Paper_name is
         * the only nullable field besides the id.
         */
        public final static Property Remote_id = new Property(1, int.class, "remote_id", false, "REMOTE_ID");
        public final static Property Paper_name = new Property(2, String.class, "paper_name", false, "PAPER_NAME");
        public final static Property Subject_id = new Property(3, int.class, "subject_id", false, "SUBJECT_ID");
    }


    public TikuPaperDao(DaoConfig config) {
        super(config);
    }
    
    public TikuPaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REMOTE_ID has no UNIQUE constraint, so inserting the same remote_id twice yields two
        // rows with different _id values.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_PAPER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REMOTE_ID\" INTEGER NOT NULL ," + // 1: remote_id
                "\"PAPER_NAME\" TEXT," + // 2: paper_name
                "\"SUBJECT_ID\" INTEGER NOT NULL );"); // 3: subject_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_PAPER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuPaper entity) {
        // The bindings are cleared first so that a null paper_name leaves parameter 3 NULL instead
        // of a value left over from the previous bind on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Indexes run ordinal + 1: remote_id (ordinal 1) goes to parameter 2, and subject_id
        // (ordinal 3) goes to parameter 4.
        stmt.bindLong(2, entity.getRemote_id());
 
        String paper_name = entity.getPaper_name();
        if (paper_name != null) {
            stmt.bindString(3, paper_name);
        }
        stmt.bindLong(4, entity.getSubject_id());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuPaper entity) {
        // This is the same binding for Android's SQLiteStatement, and both overloads must stay
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRemote_id());
 
        String paper_name = entity.getPaper_name();
        if (paper_name != null) {
            stmt.bindString(3, paper_name);
        }
        stmt.bindLong(4, entity.getSubject_id());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TikuPaper readEntity(Cursor cursor, int offset) {
        // With offset 4, paper_name (ordinal 2) comes from column 6 and subject_id from column 7.
        TikuPaper entity = new TikuPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // remote_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // paper_name
            cursor.getInt(offset + 3) // subject_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TikuPaper entity, int offset) {
        // Every field of the given entity is overwritten from the row at offset, including its id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemote_id(cursor.getInt(offset + 1));
        entity.setPaper_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject_id(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TikuPaper entity, long rowId) {
        // rowId is the value SQLite reported for the insert; storing it lets later updates of this
        // object address the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TikuPaper entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TikuPaper entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
