/*
 * Records SubmitStudyProgressBean rows in the SUBMIT_STUDY_PROGRESS_BEAN table through greenDAO's
 * AbstractDao. Apart from the generated _id key, all seven fields are primitives stored in NOT
 * NULL INTEGER columns. bindValues therefore binds indices 2 to 8 unconditionally, and readEntity
 * reads offsets 1 to 7 with no null handling. The key alone may be null before insertion;
 * updateKeyAfterInsert then copies the assigned row id into it.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUBMIT_STUDY_PROGRESS_BEAN".
*/
public class SubmitStudyProgressBeanDao extends AbstractDao<SubmitStudyProgressBean, Long> {

    public static final String TABLENAME = "SUBMIT_STUDY_PROGRESS_BEAN";

    /**
     * Properties of entity SubmitStudyProgressBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 here line up with the CREATE TABLE columns, with bind indices 1 to 8 and
         * with cursor offsets 0 to 7. Reordering one without the others would shift every field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClassTypeId = new Property(1, long.class, "classTypeId", false, "CLASS_TYPE_ID");
        public final static Property LectureId = new Property(2, long.class, "lectureId", false, "LECTURE_ID");
        public final static Property StudyLength = new Property(3, long.class, "studyLength", false, "STUDY_LENGTH");
        public final static Property TotalMills = new Property(4, long.class, "totalMills", false, "TOTAL_MILLS");
        public final static Property UserId = new Property(5, long.class, "userId", false, "USER_ID");
        /**
         * The name palyUUID is used as it stands, for the getter and setter and, in upper case, as
         * the column PALY_UUID.
         */
        public final static Property PalyUUID = new Property(6, long.class, "palyUUID", false, "PALY_UUID");
        /**
         * isSync is an int, so it is read with getInt, while the other numeric fields are longs
         * read with getLong.
         */
        public final static Property IsSync = new Property(7, int.class, "isSync", false, "IS_SYNC");
    }


    public SubmitStudyProgressBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SubmitStudyProgressBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column but _id is NOT NULL, so an insert that left any of indices 2 to 8 unbound
        // would be rejected by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_STUDY_PROGRESS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CLASS_TYPE_ID\" INTEGER NOT NULL ," + // 1: classTypeId
                "\"LECTURE_ID\" INTEGER NOT NULL ," + // 2: lectureId
                "\"STUDY_LENGTH\" INTEGER NOT NULL ," + // 3: studyLength
                "\"TOTAL_MILLS\" INTEGER NOT NULL ," + // 4: totalMills
                "\"USER_ID\" INTEGER NOT NULL ," + // 5: userId
                "\"PALY_UUID\" INTEGER NOT NULL ," + // 6: palyUUID
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 7: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_STUDY_PROGRESS_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitStudyProgressBean entity) {
        // Clearing resets the reused statement. Because only the id can be skipped, a fresh entity
        // differs from a stored one only in whether index 1 is NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The following seven bindings run on every call, in column order, since none of the
        // fields can be null.
        stmt.bindLong(2, entity.getClassTypeId());
        stmt.bindLong(3, entity.getLectureId());
        stmt.bindLong(4, entity.getStudyLength());
        stmt.bindLong(5, entity.getTotalMills());
        stmt.bindLong(6, entity.getUserId());
        stmt.bindLong(7, entity.getPalyUUID());
        // isSync is widened from int to long for binding.
        stmt.bindLong(8, entity.getIsSync());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitStudyProgressBean entity) {
        // Same bindings for Android's SQLiteStatement; both overloads must match the column order
        // of createTable.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClassTypeId());
        stmt.bindLong(3, entity.getLectureId());
        stmt.bindLong(4, entity.getStudyLength());
        stmt.bindLong(5, entity.getTotalMills());
        stmt.bindLong(6, entity.getUserId());
        stmt.bindLong(7, entity.getPalyUUID());
        stmt.bindLong(8, entity.getIsSync());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SubmitStudyProgressBean readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order. With offset 0, a row (5, 10, 20, 300,
        // 600, 7, 99, 0) becomes id 5, classTypeId 10, lectureId 20, studyLength 300, totalMills
        // 600, userId 7, palyUUID 99 and isSync 0.
        SubmitStudyProgressBean entity = new SubmitStudyProgressBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // classTypeId
            cursor.getLong(offset + 2), // lectureId
            cursor.getLong(offset + 3), // studyLength
            cursor.getLong(offset + 4), // totalMills
            cursor.getLong(offset + 5), // userId
            cursor.getLong(offset + 6), // palyUUID
            cursor.getInt(offset + 7) // isSync
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubmitStudyProgressBean entity, int offset) {
        // Sets all eight fields, so the instance fully reflects the current row afterwards.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassTypeId(cursor.getLong(offset + 1));
        entity.setLectureId(cursor.getLong(offset + 2));
        entity.setStudyLength(cursor.getLong(offset + 3));
        entity.setTotalMills(cursor.getLong(offset + 4));
        entity.setUserId(cursor.getLong(offset + 5));
        entity.setPalyUUID(cursor.getLong(offset + 6));
        entity.setIsSync(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SubmitStudyProgressBean entity, long rowId) {
        // Since _id is the rowid alias, the insert's rowId is written as the key so that a later
        // update of the same entity hits this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SubmitStudyProgressBean entity) {
        // A null entity yields null rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SubmitStudyProgressBean entity) {
        // True only once an id exists, that is, after an insert or a load from the table; the
        // entity itself must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
