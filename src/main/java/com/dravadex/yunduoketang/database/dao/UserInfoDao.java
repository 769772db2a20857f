/*
 * Maps UserInfo objects to the USER_INFO SQLite table for greenDAO. createTable and dropTable set
 * up the table. The bindValues overloads write an entity into a statement, and readKey and the
 * readEntity methods read a cursor row back. Ten text columns may be NULL and are written only
 * when present. The points balance and recharge value are primitive and NOT NULL. Properties
 * ordinals, CREATE column order, bind indexes (ordinal + 1) and cursor offsets (offset + ordinal)
 * must stay aligned.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * Must match the quoted table name used in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key comes first; a null id is left unbound, so SQLite assigns the row id on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 through 10 are all nullable TEXT columns; each is bound only when non-null
         * and read back as null when the column is NULL.
         */
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property HeadPicMax = new Property(6, String.class, "headPicMax", false, "HEAD_PIC_MAX");
        public final static Property UserSign = new Property(7, String.class, "userSign", false, "USER_SIGN");
        public final static Property IdentityTypeCode = new Property(8, String.class, "identityTypeCode", false, "IDENTITY_TYPE_CODE");
        public final static Property IdentityId = new Property(9, String.class, "identityId", false, "IDENTITY_ID");
        public final static Property HkAddress = new Property(10, String.class, "hkAddress", false, "HK_ADDRESS");
        /**
         * integralRemaining and recharge are primitives, so their columns are NOT NULL and always
         * get a bound value.
         */
        public final static Property IntegralRemaining = new Property(11, int.class, "integralRemaining", false, "INTEGRAL_REMAINING");
        /**
         * recharge is a double kept in a REAL column, bound with bindDouble and read with
         * getDouble, so 12.5 is written and read back as 12.5.
         */
        public final static Property Recharge = new Property(12, double.class, "recharge", false, "RECHARGE");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "USER_INFO" (...), so an
        // existing table is left as is instead of raising an error.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERNAME\" TEXT," + // 1: username
                "\"NAME\" TEXT," + // 2: name
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"EMAIL\" TEXT," + // 5: email
                "\"HEAD_PIC_MAX\" TEXT," + // 6: headPicMax
                "\"USER_SIGN\" TEXT," + // 7: userSign
                "\"IDENTITY_TYPE_CODE\" TEXT," + // 8: identityTypeCode
                "\"IDENTITY_ID\" TEXT," + // 9: identityId
                "\"HK_ADDRESS\" TEXT," + // 10: hkAddress
                "\"INTEGRAL_REMAINING\" INTEGER NOT NULL ," + // 11: integralRemaining
                "\"RECHARGE\" REAL NOT NULL );"); // 12: recharge
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the SQL is DROP TABLE "USER_INFO", which fails when the table is
        // absent; true turns that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // The statement is reused, so earlier bindings are cleared first; otherwise a null field
        // would keep the previous user's value instead of being stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each string is bound only when present and otherwise stays NULL, e.g. a user with no
        // email gets NULL at index 6, the EMAIL column.
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String headPicMax = entity.getHeadPicMax();
        if (headPicMax != null) {
            stmt.bindString(7, headPicMax);
        }
 
        String userSign = entity.getUserSign();
        if (userSign != null) {
            stmt.bindString(8, userSign);
        }
 
        String identityTypeCode = entity.getIdentityTypeCode();
        if (identityTypeCode != null) {
            stmt.bindString(9, identityTypeCode);
        }
 
        String identityId = entity.getIdentityId();
        if (identityId != null) {
            stmt.bindString(10, identityId);
        }
 
        String hkAddress = entity.getHkAddress();
        if (hkAddress != null) {
            stmt.bindString(11, hkAddress);
        }
        // Index 12 is ordinal 11 plus one; the int is widened to long for an INTEGER column.
        stmt.bindLong(12, entity.getIntegralRemaining());
        stmt.bindDouble(13, entity.getRecharge());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Mirrors the DatabaseStatement overload for the Android statement type; any change to one
        // must be made to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String headPicMax = entity.getHeadPicMax();
        if (headPicMax != null) {
            stmt.bindString(7, headPicMax);
        }
 
        String userSign = entity.getUserSign();
        if (userSign != null) {
            stmt.bindString(8, userSign);
        }
 
        String identityTypeCode = entity.getIdentityTypeCode();
        if (identityTypeCode != null) {
            stmt.bindString(9, identityTypeCode);
        }
 
        String identityId = entity.getIdentityId();
        if (identityId != null) {
            stmt.bindString(10, identityId);
        }
 
        String hkAddress = entity.getHkAddress();
        if (hkAddress != null) {
            stmt.bindString(11, hkAddress);
        }
        stmt.bindLong(12, entity.getIntegralRemaining());
        stmt.bindDouble(13, entity.getRecharge());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is column offset + 0; offset lets this entity be read from columns that follow
        // others in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Values are passed in ordinal order and must line up with the UserInfo constructor's
        // parameters; each text column checks isNull, while the two NOT NULL columns are read
        // directly.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headPicMax
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userSign
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // identityTypeCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // identityId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hkAddress
            cursor.getInt(offset + 11), // integralRemaining
            cursor.getDouble(offset + 12) // recharge
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refills an existing object using the same column offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeadPicMax(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserSign(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIdentityTypeCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIdentityId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHkAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIntegralRemaining(cursor.getInt(offset + 11));
        entity.setRecharge(cursor.getDouble(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Saves the row id SQLite chose on insert into the entity, so later updates and deletes
        // find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserInfo entity) {
        // Returns null for a null entity as well as for one that has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserInfo entity) {
        // A null id marks an entity with no row yet; the entity must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
