/*
 * Maps TikuTopic entities to rows of the TIKU_TOPIC SQLite table through greenDAO's AbstractDao,
 * which calls these hooks when it inserts, updates, loads and deletes. Writes go through
 * bindValues, which fills statement parameters 1 to 8 in column order. Reads go through readKey
 * and the two readEntity methods, which take columns by position from a cursor. Properties,
 * createTable, both bindValues methods and both readEntity methods share one column order, so a
 * change to one must be made in all of them. The long _id is the key; updateKeyAfterInsert fills
 * it in once SQLite has assigned it.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuTopic;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_TOPIC".
*/
public class TikuTopicDao extends AbstractDao<TikuTopic, Long> {

    /**
     * Table name for callers that build raw SQL; it must match the quoted name used in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "TIKU_TOPIC";

    /**
     * Properties of entity TikuTopic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is its ordinal, which is the cursor column offset and one
         * less than the bind index. For example, Topic_name has ordinal 4, is read at offset + 4
         * and is bound at index 5. Only Id is marked as the primary key, and it is stored in
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Remote_id = new Property(1, int.class, "remote_id", false, "REMOTE_ID");
        public final static Property Parent_id = new Property(2, int.class, "parent_id", false, "PARENT_ID");
        public final static Property Paper_id = new Property(3, int.class, "paper_id", false, "PAPER_ID");
        public final static Property Topic_name = new Property(4, String.class, "topic_name", false, "TOPIC_NAME");
        public final static Property Topic_type = new Property(5, String.class, "topic_type", false, "TOPIC_TYPE");
        public final static Property Answer = new Property(6, String.class, "answer", false, "ANSWER");
        public final static Property Analyse_word = new Property(7, String.class, "analyse_word", false, "ANALYSE_WORD");
    }


    /**
     * Constructor without a session; the next constructor also passes the DaoSession that owns
     * this DAO.
     */
    public TikuTopicDao(DaoConfig config) {
        super(config);
    }
    
    public TikuTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three int fields are INTEGER NOT NULL because the entity holds them as primitives,
        // while the String fields are nullable TEXT. With _id declared AUTOINCREMENT, a row
        // inserted with a NULL key gets a new rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_TOPIC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REMOTE_ID\" INTEGER NOT NULL ," + // 1: remote_id
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 2: parent_id
                "\"PAPER_ID\" INTEGER NOT NULL ," + // 3: paper_id
                "\"TOPIC_NAME\" TEXT," + // 4: topic_name
                "\"TOPIC_TYPE\" TEXT," + // 5: topic_type
                "\"ANSWER\" TEXT," + // 6: answer
                "\"ANALYSE_WORD\" TEXT);"); // 7: analyse_word
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_TOPIC\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuTopic entity) {
        // The statement is reused, and null fields are skipped below. Clearing first means a
        // skipped slot is sent as SQL NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRemote_id());
        stmt.bindLong(3, entity.getParent_id());
        stmt.bindLong(4, entity.getPaper_id());
 
        String topic_name = entity.getTopic_name();
        if (topic_name != null) {
            stmt.bindString(5, topic_name);
        }
 
        String topic_type = entity.getTopic_type();
        if (topic_type != null) {
            stmt.bindString(6, topic_type);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(7, answer);
        }
 
        String analyse_word = entity.getAnalyse_word();
        if (analyse_word != null) {
            stmt.bindString(8, analyse_word);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuTopic entity) {
        // Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement; the
        // two must keep the same indexes and null handling.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRemote_id());
        stmt.bindLong(3, entity.getParent_id());
        stmt.bindLong(4, entity.getPaper_id());
 
        String topic_name = entity.getTopic_name();
        if (topic_name != null) {
            stmt.bindString(5, topic_name);
        }
 
        String topic_type = entity.getTopic_type();
        if (topic_type != null) {
            stmt.bindString(6, topic_type);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(7, answer);
        }
 
        String analyse_word = entity.getAnalyse_word();
        if (analyse_word != null) {
            stmt.bindString(8, analyse_word);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the row, so a cursor with other
        // columns first can still be read. A NULL _id gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TikuTopic readEntity(Cursor cursor, int offset) {
        // Builds a new entity from eight consecutive columns. With offset 2, id is read from
        // column 2 and analyse_word from column 9.
        TikuTopic entity = new TikuTopic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // remote_id
            cursor.getInt(offset + 2), // parent_id
            cursor.getInt(offset + 3), // paper_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // topic_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // topic_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // answer
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // analyse_word
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TikuTopic entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, setting id and the
        // strings to null when their columns are NULL, so the object ends up matching the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemote_id(cursor.getInt(offset + 1));
        entity.setParent_id(cursor.getInt(offset + 2));
        entity.setPaper_id(cursor.getInt(offset + 3));
        entity.setTopic_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTopic_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAnswer(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAnalyse_word(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TikuTopic entity, long rowId) {
        // Copies the rowid SQLite produced into the entity so later updates and deletes address
        // this row; the returned value is the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TikuTopic entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TikuTopic entity) {
        // Unlike getKey, this reads entity directly, so the argument must be non-null; true means
        // the entity already carries an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh a loaded entity in place through the
        // three-argument readEntity.
        return true;
    }
    
}
