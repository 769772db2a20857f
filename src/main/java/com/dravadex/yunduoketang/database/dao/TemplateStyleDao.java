/*
 * Maps TemplateStyle objects to rows of the TEMPLATE_STYLE SQLite table for greenDAO's
 * AbstractDao, which calls these methods when it inserts, updates or loads entities. createTable
 * and dropTable manage the schema, bindValues writes an entity's fields into a prepared statement,
 * and readKey and the readEntity methods rebuild values from a cursor row. All of them rely on one
 * fixed column order, the ordinal in Properties: the parameter index is ordinal + 1 and the cursor
 * column is offset + ordinal. Adding or reordering a column therefore means changing Properties,
 * the CREATE statement, both bindValues overloads and both readEntity methods together. After an
 * insert, updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.TemplateStyle;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEMPLATE_STYLE".
*/
public class TemplateStyleDao extends AbstractDao<TemplateStyle, Long> {

    /**
     * createTable and dropTable repeat this table name as literal text, so a rename must touch all
     * three places.
     */
    public static final String TABLENAME = "TEMPLATE_STYLE";

    /**
     * Properties of entity TemplateStyle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which fixes both its cursor column
         * relative to offset and, plus one, its statement parameter; Id is the only primary-key
         * property and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IndexTemplateStyle = new Property(1, int.class, "indexTemplateStyle", false, "INDEX_TEMPLATE_STYLE");
        public final static Property PersonalCenterTemplateStyle = new Property(2, int.class, "personalCenterTemplateStyle", false, "PERSONAL_CENTER_TEMPLATE_STYLE");
        public final static Property ModuleShowFlag = new Property(3, int.class, "moduleShowFlag", false, "MODULE_SHOW_FLAG");
        public final static Property WrapFlag = new Property(4, int.class, "wrapFlag", false, "WRAP_FLAG");
        /**
         * ThemeColor is the one nullable value column: it is a String stored as TEXT without NOT
         * NULL, while every int property maps to a NOT NULL INTEGER column.
         */
        public final static Property ThemeColor = new Property(5, String.class, "themeColor", false, "THEME_COLOR");
        public final static Property CourseDetailTemplate = new Property(6, int.class, "courseDetailTemplate", false, "COURSE_DETAIL_TEMPLATE");
        public final static Property PackageDetailTemplate = new Property(7, int.class, "packageDetailTemplate", false, "PACKAGE_DETAIL_TEMPLATE");
        public final static Property TikuDetailTemplate = new Property(8, int.class, "tikuDetailTemplate", false, "TIKU_DETAIL_TEMPLATE");
        public final static Property ClassScheduleTemplate = new Property(9, int.class, "classScheduleTemplate", false, "CLASS_SCHEDULE_TEMPLATE");
    }


    public TemplateStyleDao(DaoConfig config) {
        super(config);
    }
    
    public TemplateStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns a new key that is never
        // reused when a row is inserted with _id NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPLATE_STYLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INDEX_TEMPLATE_STYLE\" INTEGER NOT NULL ," + // 1: indexTemplateStyle
                "\"PERSONAL_CENTER_TEMPLATE_STYLE\" INTEGER NOT NULL ," + // 2: personalCenterTemplateStyle
                "\"MODULE_SHOW_FLAG\" INTEGER NOT NULL ," + // 3: moduleShowFlag
                "\"WRAP_FLAG\" INTEGER NOT NULL ," + // 4: wrapFlag
                "\"THEME_COLOR\" TEXT," + // 5: themeColor
                "\"COURSE_DETAIL_TEMPLATE\" INTEGER NOT NULL ," + // 6: courseDetailTemplate
                "\"PACKAGE_DETAIL_TEMPLATE\" INTEGER NOT NULL ," + // 7: packageDetailTemplate
                "\"TIKU_DETAIL_TEMPLATE\" INTEGER NOT NULL ," + // 8: tikuDetailTemplate
                "\"CLASS_SCHEDULE_TEMPLATE\" INTEGER NOT NULL );"); // 9: classScheduleTemplate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPLATE_STYLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TemplateStyle entity) {
        // Clearing first matters because the statement is reused: a parameter skipped below, such
        // as a null id or themeColor, would otherwise keep the previous entity's value instead of
        // being NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the key, and updateKeyAfterInsert
        // then copies it into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIndexTemplateStyle());
        stmt.bindLong(3, entity.getPersonalCenterTemplateStyle());
        stmt.bindLong(4, entity.getModuleShowFlag());
        stmt.bindLong(5, entity.getWrapFlag());
 
        String themeColor = entity.getThemeColor();
        if (themeColor != null) {
            stmt.bindString(6, themeColor);
        }
        stmt.bindLong(7, entity.getCourseDetailTemplate());
        stmt.bindLong(8, entity.getPackageDetailTemplate());
        stmt.bindLong(9, entity.getTikuDetailTemplate());
        stmt.bindLong(10, entity.getClassScheduleTemplate());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TemplateStyle entity) {
        // This binds exactly as the DatabaseStatement overload does, but on Android's statement
        // type; if the two drift apart, the two statement paths would write different columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIndexTemplateStyle());
        stmt.bindLong(3, entity.getPersonalCenterTemplateStyle());
        stmt.bindLong(4, entity.getModuleShowFlag());
        stmt.bindLong(5, entity.getWrapFlag());
 
        String themeColor = entity.getThemeColor();
        if (themeColor != null) {
            stmt.bindString(6, themeColor);
        }
        stmt.bindLong(7, entity.getCourseDetailTemplate());
        stmt.bindLong(8, entity.getPackageDetailTemplate());
        stmt.bindLong(9, entity.getTikuDetailTemplate());
        stmt.bindLong(10, entity.getClassScheduleTemplate());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, so with offset 3 it is read
        // from column 3, and a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TemplateStyle readEntity(Cursor cursor, int offset) {
        // The argument order must match the TemplateStyle constructor; with offset 2, themeColor
        // (ordinal 5) is read from cursor column 7.
        TemplateStyle entity = new TemplateStyle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // indexTemplateStyle
            cursor.getInt(offset + 2), // personalCenterTemplateStyle
            cursor.getInt(offset + 3), // moduleShowFlag
            cursor.getInt(offset + 4), // wrapFlag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // themeColor
            cursor.getInt(offset + 6), // courseDetailTemplate
            cursor.getInt(offset + 7), // packageDetailTemplate
            cursor.getInt(offset + 8), // tikuDetailTemplate
            cursor.getInt(offset + 9) // classScheduleTemplate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TemplateStyle entity, int offset) {
        // This fills an existing entity instead of creating one, reading the same columns as the
        // constructor form above and overwriting the id as well.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIndexTemplateStyle(cursor.getInt(offset + 1));
        entity.setPersonalCenterTemplateStyle(cursor.getInt(offset + 2));
        entity.setModuleShowFlag(cursor.getInt(offset + 3));
        entity.setWrapFlag(cursor.getInt(offset + 4));
        entity.setThemeColor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCourseDetailTemplate(cursor.getInt(offset + 6));
        entity.setPackageDetailTemplate(cursor.getInt(offset + 7));
        entity.setTikuDetailTemplate(cursor.getInt(offset + 8));
        entity.setClassScheduleTemplate(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TemplateStyle entity, long rowId) {
        // The row id SQLite reported for the insert becomes the entity's id, so later updates of
        // this object address the right row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TemplateStyle entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TemplateStyle entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
