/*
 * Persists TikuUserExerciseNet entities in the TIKU_USER_EXERCISE_NET table by supplying
 * greenDAO's AbstractDao callbacks. Each row holds an optional remoteId, several int fields and
 * two optional strings. bindValues writes parameters 1 to 9, and readKey and the two readEntity
 * methods rebuild entities from nine consecutive cursor columns. Properties, createTable, the bind
 * indexes and the cursor offsets follow one shared column order that must change together. SQLite
 * assigns the _id key, and updateKeyAfterInsert stores it in the entity.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIKU_USER_EXERCISE_NET".
*/
public class TikuUserExerciseNetDao extends AbstractDao<TikuUserExerciseNet, Long> {

    public static final String TABLENAME = "TIKU_USER_EXERCISE_NET";

    /**
     * Properties of entity TikuUserExerciseNet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * RemoteId is an Integer rather than an int, so unlike the other ids it may be null, and
         * its column allows NULL.
         */
        public final static Property RemoteId = new Property(1, Integer.class, "remoteId", false, "REMOTE_ID");
        /**
         * isNet is an int column, so whatever integer the entity holds is stored as is.
         */
        public final static Property IsNet = new Property(2, int.class, "isNet", false, "IS_NET");
        public final static Property ExerciseId = new Property(3, int.class, "exerciseId", false, "EXERCISE_ID");
        public final static Property ExerciseName = new Property(4, String.class, "exerciseName", false, "EXERCISE_NAME");
        public final static Property ExerciseType = new Property(5, String.class, "exerciseType", false, "EXERCISE_TYPE");
        public final static Property CategoryId = new Property(6, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property SubjectId = new Property(7, int.class, "subjectId", false, "SUBJECT_ID");
        public final static Property UserId = new Property(8, int.class, "userId", false, "USER_ID");
    }


    public TikuUserExerciseNetDao(DaoConfig config) {
        super(config);
    }
    
    public TikuUserExerciseNetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REMOTE_ID is the only INTEGER column without NOT NULL, which matches its boxed Integer
        // type.
        db.execSQL("CREATE TABLE " + constraint + "\"TIKU_USER_EXERCISE_NET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REMOTE_ID\" INTEGER," + // 1: remoteId
                "\"IS_NET\" INTEGER NOT NULL ," + // 2: isNet
                "\"EXERCISE_ID\" INTEGER NOT NULL ," + // 3: exerciseId
                "\"EXERCISE_NAME\" TEXT," + // 4: exerciseName
                "\"EXERCISE_TYPE\" TEXT," + // 5: exerciseType
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 6: categoryId
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 7: subjectId
                "\"USER_ID\" INTEGER NOT NULL );"); // 8: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIKU_USER_EXERCISE_NET\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TikuUserExerciseNet entity) {
        // Clears earlier values so that a null id, remoteId, exerciseName or exerciseType is
        // written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer remoteId = entity.getRemoteId();
        if (remoteId != null) {
            // The Integer is unboxed and widened to long for binding; a null remoteId skips this
            // step and stays NULL.
            stmt.bindLong(2, remoteId);
        }
        stmt.bindLong(3, entity.getIsNet());
        stmt.bindLong(4, entity.getExerciseId());
 
        String exerciseName = entity.getExerciseName();
        if (exerciseName != null) {
            stmt.bindString(5, exerciseName);
        }
 
        String exerciseType = entity.getExerciseType();
        if (exerciseType != null) {
            stmt.bindString(6, exerciseType);
        }
        stmt.bindLong(7, entity.getCategoryId());
        stmt.bindLong(8, entity.getSubjectId());
        stmt.bindLong(9, entity.getUserId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TikuUserExerciseNet entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; keep both with the
        // same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        stmt.bindLong(3, entity.getIsNet());
        stmt.bindLong(4, entity.getExerciseId());
 
        String exerciseName = entity.getExerciseName();
        if (exerciseName != null) {
            stmt.bindString(5, exerciseName);
        }
 
        String exerciseType = entity.getExerciseType();
        if (exerciseType != null) {
            stmt.bindString(6, exerciseType);
        }
        stmt.bindLong(7, entity.getCategoryId());
        stmt.bindLong(8, entity.getSubjectId());
        stmt.bindLong(9, entity.getUserId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TikuUserExerciseNet readEntity(Cursor cursor, int offset) {
        // Column 1 is checked with isNull first, so a NULL remoteId comes back as null rather than
        // as a number. With offset 0, userId is read from column 8.
        TikuUserExerciseNet entity = new TikuUserExerciseNet( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // remoteId
            cursor.getInt(offset + 2), // isNet
            cursor.getInt(offset + 3), // exerciseId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // exerciseName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // exerciseType
            cursor.getInt(offset + 6), // categoryId
            cursor.getInt(offset + 7), // subjectId
            cursor.getInt(offset + 8) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TikuUserExerciseNet entity, int offset) {
        // Overwrites every field of the given entity from the cursor, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Uses the same null guard as the constructor path, so a refresh keeps a missing remoteId
        // as null.
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIsNet(cursor.getInt(offset + 2));
        entity.setExerciseId(cursor.getInt(offset + 3));
        entity.setExerciseName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExerciseType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategoryId(cursor.getInt(offset + 6));
        entity.setSubjectId(cursor.getInt(offset + 7));
        entity.setUserId(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TikuUserExerciseNet entity, long rowId) {
        // Stores the rowid so the entity now has its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TikuUserExerciseNet entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TikuUserExerciseNet entity) {
        // Reads entity directly, so the argument must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class refresh loaded entities in place through the three-argument
        // readEntity.
        return true;
    }
    
}
