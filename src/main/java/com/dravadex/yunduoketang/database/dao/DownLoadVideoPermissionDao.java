/*
 * Maps DownLoadVideoPermission entities to rows of DOWN_LOAD_VIDEO_PERMISSION and back for
 * greenDAO, with the Long id as key. Properties fixes each field's ordinal and column name, and
 * createTable lays the columns out in that same order. The two bindValues methods write an entity
 * into statement parameters at ordinal plus one, and the readEntity methods read cursor columns at
 * offset plus ordinal. After an insert, updateKeyAfterInsert copies the new row id into the
 * entity, and getKey and hasKey let the base class tell stored entities from new ones.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.DownLoadVideoPermission;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DOWN_LOAD_VIDEO_PERMISSION".
*/
public class DownLoadVideoPermissionDao extends AbstractDao<DownLoadVideoPermission, Long> {

    public static final String TABLENAME = "DOWN_LOAD_VIDEO_PERMISSION";

    /**
     * Properties of entity DownLoadVideoPermission.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 must match the column order in createTable and the bind and read indexes
         * below. Id alone is flagged as the primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive types here (long, int) become NOT NULL columns and are always bound. Boxed
         * Long and String fields are nullable and are bound only when set.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(2, long.class, "courseId", false, "COURSE_ID");
        public final static Property LessonId = new Property(3, long.class, "lessonId", false, "LESSON_ID");
        public final static Property ResidueDegree = new Property(4, Long.class, "residueDegree", false, "RESIDUE_DEGREE");
        public final static Property CourseStatus = new Property(5, int.class, "courseStatus", false, "COURSE_STATUS");
        public final static Property Column1 = new Property(6, String.class, "column1", false, "COLUMN1");
        public final static Property Column2 = new Property(7, String.class, "column2", false, "COLUMN2");
        public final static Property Column3 = new Property(8, String.class, "column3", false, "COLUMN3");
        public final static Property PlayUUID = new Property(9, long.class, "playUUID", false, "PLAY_UUID");
    }


    /**
     * Builds a DAO with no session attached; DaoSession uses the two-argument form below.
     */
    public DownLoadVideoPermissionDao(DaoConfig config) {
        super(config);
    }
    
    public DownLoadVideoPermissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, running this on an existing table does nothing; with false, execSQL throws if
        // the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means SQLite never reuses a row id, even after rows are deleted, so
        // new ids only grow.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_VIDEO_PERMISSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 2: courseId
                "\"LESSON_ID\" INTEGER NOT NULL ," + // 3: lessonId
                "\"RESIDUE_DEGREE\" INTEGER," + // 4: residueDegree
                "\"COURSE_STATUS\" INTEGER NOT NULL ," + // 5: courseStatus
                "\"COLUMN1\" TEXT," + // 6: column1
                "\"COLUMN2\" TEXT," + // 7: column2
                "\"COLUMN3\" TEXT," + // 8: column3
                "\"PLAY_UUID\" INTEGER NOT NULL );"); // 9: playUUID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Quotes the table name the same way createTable does, so both statements refer to one
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_VIDEO_PERMISSION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadVideoPermission entity) {
        // Clearing first matters because greenDAO reuses compiled statements. Without it, a null
        // field would keep the value bound for the previous entity instead of going in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the insert lets SQLite assign _id. For example,
        // inserting an entity with no id into a table whose highest id ever used is 11 gets 12,
        // which updateKeyAfterInsert then stores back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getCourseId());
        stmt.bindLong(4, entity.getLessonId());
 
        Long residueDegree = entity.getResidueDegree();
        if (residueDegree != null) {
            stmt.bindLong(5, residueDegree);
        }
        stmt.bindLong(6, entity.getCourseStatus());
 
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(7, column1);
        }
 
        String column2 = entity.getColumn2();
        if (column2 != null) {
            stmt.bindString(8, column2);
        }
 
        String column3 = entity.getColumn3();
        if (column3 != null) {
            stmt.bindString(9, column3);
        }
        // Parameter 10 carries playUUID at ordinal 9; indexes here are ordinal plus one because
        // SQLite parameters start at 1.
        stmt.bindLong(10, entity.getPlayUUID());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadVideoPermission entity) {
        // Same bindings as the DatabaseStatement version, for the raw Android statement. The two
        // must stay in step, or one path would write values into the wrong columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getCourseId());
        stmt.bindLong(4, entity.getLessonId());
 
        Long residueDegree = entity.getResidueDegree();
        if (residueDegree != null) {
            stmt.bindLong(5, residueDegree);
        }
        stmt.bindLong(6, entity.getCourseStatus());
 
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(7, column1);
        }
 
        String column2 = entity.getColumn2();
        if (column2 != null) {
            stmt.bindString(8, column2);
        }
 
        String column3 = entity.getColumn3();
        if (column3 != null) {
            stmt.bindString(9, column3);
        }
        stmt.bindLong(10, entity.getPlayUUID());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset plus 0; a NULL there comes back as null rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownLoadVideoPermission readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for a plain table query, or
        // with offset 5, for example, playUUID is read from column 14. Arguments are passed in the
        // entity constructor's parameter order, which must follow the ordinals.
        DownLoadVideoPermission entity = new DownLoadVideoPermission( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getLong(offset + 2), // courseId
            cursor.getLong(offset + 3), // lessonId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // residueDegree
            cursor.getInt(offset + 5), // courseStatus
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // column1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // column2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // column3
            cursor.getLong(offset + 9) // playUUID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownLoadVideoPermission entity, int offset) {
        // Refills an existing entity in place rather than creating one, setting every field,
        // including the id, from the same column positions as above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setCourseId(cursor.getLong(offset + 2));
        entity.setLessonId(cursor.getLong(offset + 3));
        entity.setResidueDegree(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCourseStatus(cursor.getInt(offset + 5));
        entity.setColumn1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setColumn2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setColumn3(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlayUUID(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownLoadVideoPermission entity, long rowId) {
        // The rowId SQLite returns equals _id, because an INTEGER PRIMARY KEY column is the row
        // id, so the entity now carries its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownLoadVideoPermission entity) {
        // Returns null both for a null entity and for one never inserted, whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DownLoadVideoPermission entity) {
        // Unlike getKey, this calls getId directly, so the entity passed in must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows these entities to be updated and refreshed through the base class.
        return true;
    }
    
}
