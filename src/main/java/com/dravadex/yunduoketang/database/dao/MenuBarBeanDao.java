/*
 * Maps MenuBarBean objects to the MENU_BAR_BEAN table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, and bindValues turns an entity into statement parameters.
 * readEntity and readKey rebuild an entity or its key from a cursor row. Nullable strings (name,
 * pageType, iconUrl, linkUrl) are bound only when set, while the int fields pageCode, sequence and
 * navBarType sit in NOT NULL columns and are always bound. The Properties ordinals, CREATE TABLE
 * columns, bind indexes (ordinal + 1) and cursor offsets (offset + ordinal) follow one order and
 * must change together.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.MenuBarBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MENU_BAR_BEAN".
*/
public class MenuBarBeanDao extends AbstractDao<MenuBarBean, Long> {

    public static final String TABLENAME = "MENU_BAR_BEAN";

    /**
     * Properties of entity MenuBarBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in column _id, read at offset+0 and bound as parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * pageCode, sequence and navBarType are primitive ints, matching the NOT NULL INTEGER
         * columns in createTable.
         */
        public final static Property PageCode = new Property(2, int.class, "pageCode", false, "PAGE_CODE");
        public final static Property PageType = new Property(3, String.class, "pageType", false, "PAGE_TYPE");
        public final static Property Sequence = new Property(4, int.class, "sequence", false, "SEQUENCE");
        public final static Property NavBarType = new Property(5, int.class, "navBarType", false, "NAV_BAR_TYPE");
        public final static Property IconUrl = new Property(6, String.class, "iconUrl", false, "ICON_URL");
        public final static Property LinkUrl = new Property(7, String.class, "linkUrl", false, "LINK_URL");
    }


    public MenuBarBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MenuBarBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists true produces CREATE TABLE IF NOT EXISTS "MENU_BAR_BEAN" (...), so repeating
        // the call on an existing table does nothing.
        db.execSQL("CREATE TABLE " + constraint + "\"MENU_BAR_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PAGE_CODE\" INTEGER NOT NULL ," + // 2: pageCode
                "\"PAGE_TYPE\" TEXT," + // 3: pageType
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 4: sequence
                "\"NAV_BAR_TYPE\" INTEGER NOT NULL ," + // 5: navBarType
                "\"ICON_URL\" TEXT," + // 6: iconUrl
                "\"LINK_URL\" TEXT);"); // 7: linkUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU_BAR_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MenuBarBean entity) {
        // The statement is reused, so clearing makes each skipped null string NULL instead of the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT column assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Bind index is ordinal plus one: pageCode has ordinal 2 and goes to parameter 3.
        stmt.bindLong(3, entity.getPageCode());
 
        String pageType = entity.getPageType();
        if (pageType != null) {
            stmt.bindString(4, pageType);
        }
        stmt.bindLong(5, entity.getSequence());
        stmt.bindLong(6, entity.getNavBarType());
 
        // iconUrl (ordinal 6) and linkUrl (ordinal 7) end up as parameters 7 and 8.
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(7, iconUrl);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(8, linkUrl);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MenuBarBean entity) {
        // Same binding as the DatabaseStatement overload above, for Android's SQLiteStatement;
        // both must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getPageCode());
 
        String pageType = entity.getPageType();
        if (pageType != null) {
            stmt.bindString(4, pageType);
        }
        stmt.bindLong(5, entity.getSequence());
        stmt.bindLong(6, entity.getNavBarType());
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(7, iconUrl);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(8, linkUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key cell gives null rather than 0; offset lets the columns begin later in a wider
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MenuBarBean readEntity(Cursor cursor, int offset) {
        // Example with offset 0: a row (5, "Home", 2, NULL, 1, 0, NULL, "x") gives id 5, name
        // "Home", pageCode 2, pageType null, sequence 1, navBarType 0, iconUrl null and linkUrl
        // "x".
        MenuBarBean entity = new MenuBarBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // pageCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pageType
            cursor.getInt(offset + 4), // sequence
            cursor.getInt(offset + 5), // navBarType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // iconUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // linkUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MenuBarBean entity, int offset) {
        // Refills an existing entity in the same column order as the constructor form above, so
        // the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPageCode(cursor.getInt(offset + 2));
        entity.setPageType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSequence(cursor.getInt(offset + 4));
        entity.setNavBarType(cursor.getInt(offset + 5));
        entity.setIconUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLinkUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MenuBarBean entity, long rowId) {
        // Stores the inserted row's id in the entity; a table that has never held a row gives
        // rowId 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MenuBarBean entity) {
        // Both a null entity and one not yet inserted give null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MenuBarBean entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
