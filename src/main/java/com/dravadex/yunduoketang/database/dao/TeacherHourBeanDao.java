/*
 * Maps TeacherHourBean entities, each holding eleven fields, to the TEACHER_HOUR_BEAN table
 * through greenDAO's AbstractDao. Five of the fields are nullable strings (the date, begin and end
 * times, the picture URL and the teacher name), and five are primitive ints or longs in NOT NULL
 * columns. bindValues binds the strings only when they are non-null and binds the numbers on every
 * call, and readEntity mirrors this with isNull checks on the string columns only. As in the other
 * DAOs, updateKeyAfterInsert writes the generated row id back to the entity after an insert.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TeacherHourBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEACHER_HOUR_BEAN".
*/
public class TeacherHourBeanDao extends AbstractDao<TeacherHourBean, Long> {

    public static final String TABLENAME = "TEACHER_HOUR_BEAN";

    /**
     * Properties of entity TeacherHourBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 fix three things at once: bind index = ordinal + 1, cursor offset =
         * ordinal, and the CREATE TABLE column position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeacherId = new Property(1, long.class, "teacherId", false, "TEACHER_ID");
        public final static Property StuId = new Property(2, long.class, "stuId", false, "STU_ID");
        /**
         * The time fields are stored as TEXT, so the database keeps whatever string the entity
         * holds and does not parse it.
         */
        public final static Property TimeDate = new Property(3, String.class, "timeDate", false, "TIME_DATE");
        public final static Property TimeBegin = new Property(4, String.class, "timeBegin", false, "TIME_BEGIN");
        public final static Property TimeEnd = new Property(5, String.class, "timeEnd", false, "TIME_END");
        /**
         * The odd spelling timeLenth is the actual property and column name (TIME_LENTH), and
         * queries must use it.
         */
        public final static Property TimeLenth = new Property(6, int.class, "timeLenth", false, "TIME_LENTH");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property HeadpicUrl = new Property(8, String.class, "headpicUrl", false, "HEADPIC_URL");
        public final static Property Teachername = new Property(9, String.class, "teachername", false, "TEACHERNAME");
        /**
         * isHasMeetHour is an int, so it is bound widened to long and read with getInt.
         */
        public final static Property IsHasMeetHour = new Property(10, int.class, "isHasMeetHour", false, "IS_HAS_MEET_HOUR");
    }


    public TeacherHourBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TeacherHourBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns are exactly those backed by primitive fields (TEACHER_ID, STU_ID,
        // TIME_LENTH, STATUS, IS_HAS_MEET_HOUR); the TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TEACHER_HOUR_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEACHER_ID\" INTEGER NOT NULL ," + // 1: teacherId
                "\"STU_ID\" INTEGER NOT NULL ," + // 2: stuId
                "\"TIME_DATE\" TEXT," + // 3: timeDate
                "\"TIME_BEGIN\" TEXT," + // 4: timeBegin
                "\"TIME_END\" TEXT," + // 5: timeEnd
                "\"TIME_LENTH\" INTEGER NOT NULL ," + // 6: timeLenth
                "\"STATUS\" INTEGER NOT NULL ," + // 7: status
                "\"HEADPIC_URL\" TEXT," + // 8: headpicUrl
                "\"TEACHERNAME\" TEXT," + // 9: teachername
                "\"IS_HAS_MEET_HOUR\" INTEGER NOT NULL );"); // 10: isHasMeetHour
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEACHER_HOUR_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TeacherHourBean entity) {
        // Clearing matters here because five string parameters are skipped when null. Without it,
        // a bean with a null teachername inserted after one with a name would inherit that name at
        // index 10.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // teacherId and stuId are primitives and are bound at indices 2 and 3 without checks.
        stmt.bindLong(2, entity.getTeacherId());
        stmt.bindLong(3, entity.getStuId());
 
        // Each nullable string is bound at its ordinal + 1 only when present. For example, a null
        // timeDate leaves index 4 as NULL.
        String timeDate = entity.getTimeDate();
        if (timeDate != null) {
            stmt.bindString(4, timeDate);
        }
 
        String timeBegin = entity.getTimeBegin();
        if (timeBegin != null) {
            stmt.bindString(5, timeBegin);
        }
 
        String timeEnd = entity.getTimeEnd();
        if (timeEnd != null) {
            stmt.bindString(6, timeEnd);
        }
        // timeLenth and status fill indices 7 and 8 between the two groups of strings, following
        // the column order.
        stmt.bindLong(7, entity.getTimeLenth());
        stmt.bindLong(8, entity.getStatus());
 
        String headpicUrl = entity.getHeadpicUrl();
        if (headpicUrl != null) {
            stmt.bindString(9, headpicUrl);
        }
 
        String teachername = entity.getTeachername();
        if (teachername != null) {
            stmt.bindString(10, teachername);
        }
        // The last column, index 11, is always bound.
        stmt.bindLong(11, entity.getIsHasMeetHour());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TeacherHourBean entity) {
        // The same binding sequence for Android's SQLiteStatement. Any change to the columns must
        // be applied to both overloads and to readEntity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTeacherId());
        stmt.bindLong(3, entity.getStuId());
 
        String timeDate = entity.getTimeDate();
        if (timeDate != null) {
            stmt.bindString(4, timeDate);
        }
 
        String timeBegin = entity.getTimeBegin();
        if (timeBegin != null) {
            stmt.bindString(5, timeBegin);
        }
 
        String timeEnd = entity.getTimeEnd();
        if (timeEnd != null) {
            stmt.bindString(6, timeEnd);
        }
        stmt.bindLong(7, entity.getTimeLenth());
        stmt.bindLong(8, entity.getStatus());
 
        String headpicUrl = entity.getHeadpicUrl();
        if (headpicUrl != null) {
            stmt.bindString(9, headpicUrl);
        }
 
        String teachername = entity.getTeachername();
        if (teachername != null) {
            stmt.bindString(10, teachername);
        }
        stmt.bindLong(11, entity.getIsHasMeetHour());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TeacherHourBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order from offset to offset + 10. Only the id and the five
        // string columns are null-checked, because the numeric columns are NOT NULL. With offset
        // 0, headpicUrl comes from column 8 and teachername from column 9.
        TeacherHourBean entity = new TeacherHourBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // teacherId
            cursor.getLong(offset + 2), // stuId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // timeDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // timeBegin
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // timeEnd
            cursor.getInt(offset + 6), // timeLenth
            cursor.getInt(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // headpicUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // teachername
            cursor.getInt(offset + 10) // isHasMeetHour
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeacherHourBean entity, int offset) {
        // Refills every field of the given instance from the row, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeacherId(cursor.getLong(offset + 1));
        entity.setStuId(cursor.getLong(offset + 2));
        entity.setTimeDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimeBegin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimeEnd(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimeLenth(cursor.getInt(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setHeadpicUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTeachername(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsHasMeetHour(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TeacherHourBean entity, long rowId) {
        // The rowid SQLite returns is the _id value, because _id is an INTEGER PRIMARY KEY.
        // Storing it lets later updates and deletes address the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TeacherHourBean entity) {
        // Returns null for a null entity as well as for an entity without an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TeacherHourBean entity) {
        // Requires a non-null entity; a null id marks a bean that has not been inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares the entity mutable, which the setter-based readEntity and
        // updateKeyAfterInsert rely on.
        return true;
    }
    
}
