/*
 * Maps SysConfigService objects to rows of the SQLite table SYS_CONFIG_SERVICE through greenDAO's
 * AbstractDao, with a Long id as the key. Properties describes the 19 columns, createTable and
 * dropTable manage the schema, the two bindValues overloads write an entity into a prepared
 * statement, and the readEntity and readKey methods rebuild values from a Cursor. After an insert,
 * updateKeyAfterInsert puts the new row id onto the entity, and getKey and hasKey read it back.
 * Every part relies on one column order: a Property with ordinal n is SQL column n, statement
 * parameter n+1 and cursor column offset+n, so adding or moving a field means changing all of them
 * together.
 */
package com.dravadex.yunduoketang.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravadex.yunduoketang.database.bean.SysConfigService;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYS_CONFIG_SERVICE".
*/
public class SysConfigServiceDao extends AbstractDao<SysConfigService, Long> {

    /**
     * Same name as the quoted table name in the CREATE and DROP statements below; renaming the
     * table means changing this constant and both SQL strings.
     */
    public static final String TABLENAME = "SYS_CONFIG_SERVICE";

    /**
     * Properties of entity SysConfigService.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity field name, primary-key flag and column name;
         * only Id is the primary key, and it is stored in the column "_id" rather than "ID". The
         * ordinal is the column's position, so it must equal the offset used for that field in
         * readEntity and be one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServiceOpenClass = new Property(1, Integer.class, "serviceOpenClass", false, "SERVICE_OPEN_CLASS");
        public final static Property ServiceTiKu = new Property(2, Integer.class, "serviceTiKu", false, "SERVICE_TI_KU");
        public final static Property ServiceClassPackage = new Property(3, Integer.class, "serviceClassPackage", false, "SERVICE_CLASS_PACKAGE");
        public final static Property ServiceTeacher = new Property(4, Integer.class, "serviceTeacher", false, "SERVICE_TEACHER");
        public final static Property ServiceQA = new Property(5, Integer.class, "serviceQA", false, "SERVICE_QA");
        public final static Property ServiceMember = new Property(6, Integer.class, "serviceMember", false, "SERVICE_MEMBER");
        public final static Property ServiceMemberPage = new Property(7, Integer.class, "serviceMemberPage", false, "SERVICE_MEMBER_PAGE");
        public final static Property ServiceVideoDownLoad = new Property(8, Integer.class, "serviceVideoDownLoad", false, "SERVICE_VIDEO_DOWN_LOAD");
        public final static Property ServiceCustomExcel = new Property(9, Integer.class, "serviceCustomExcel", false, "SERVICE_CUSTOM_EXCEL");
        public final static Property ServiceSchoolIndependence = new Property(10, Integer.class, "serviceSchoolIndependence", false, "SERVICE_SCHOOL_INDEPENDENCE");
        /**
         * This ordinal and 13 are the only String properties; they map to TEXT columns and use
         * bindString and getString, while every other non-key property is an Integer stored as
         * INTEGER.
         */
        public final static Property ServiceClassPackageName = new Property(11, String.class, "serviceClassPackageName", false, "SERVICE_CLASS_PACKAGE_NAME");
        public final static Property ServiceIntegral = new Property(12, Integer.class, "serviceIntegral", false, "SERVICE_INTEGRAL");
        public final static Property ServiceIntegralName = new Property(13, String.class, "serviceIntegralName", false, "SERVICE_INTEGRAL_NAME");
        public final static Property ServicePromotion = new Property(14, Integer.class, "servicePromotion", false, "SERVICE_PROMOTION");
        public final static Property CouponsOpenflag = new Property(15, Integer.class, "couponsOpenflag", false, "COUPONS_OPENFLAG");
        public final static Property RechargecardOpenflag = new Property(16, Integer.class, "rechargecardOpenflag", false, "RECHARGECARD_OPENFLAG");
        public final static Property ServiceStudycard = new Property(17, Integer.class, "serviceStudycard", false, "SERVICE_STUDYCARD");
        public final static Property CourseComment = new Property(18, Integer.class, "courseComment", false, "COURSE_COMMENT");
    }


    /**
     * Builds the DAO with no session; the table and column layout come from the DaoConfig.
     */
    public SysConfigServiceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but it also passes the owning DaoSession on to AbstractDao.
     */
    public SysConfigServiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix "IF NOT EXISTS " is added, so calling this on a
        // database that already has the table does nothing; otherwise SQLite rejects the CREATE if
        // the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here sets the ordinals the other methods rely on; "_id" is INTEGER PRIMARY
        // KEY AUTOINCREMENT, so SQLite assigns an id when parameter 1 is NULL, and all other
        // columns allow NULL and have no defaults.
        db.execSQL("CREATE TABLE " + constraint + "\"SYS_CONFIG_SERVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVICE_OPEN_CLASS\" INTEGER," + // 1: serviceOpenClass
                "\"SERVICE_TI_KU\" INTEGER," + // 2: serviceTiKu
                "\"SERVICE_CLASS_PACKAGE\" INTEGER," + // 3: serviceClassPackage
                "\"SERVICE_TEACHER\" INTEGER," + // 4: serviceTeacher
                "\"SERVICE_QA\" INTEGER," + // 5: serviceQA
                "\"SERVICE_MEMBER\" INTEGER," + // 6: serviceMember
                "\"SERVICE_MEMBER_PAGE\" INTEGER," + // 7: serviceMemberPage
                "\"SERVICE_VIDEO_DOWN_LOAD\" INTEGER," + // 8: serviceVideoDownLoad
                "\"SERVICE_CUSTOM_EXCEL\" INTEGER," + // 9: serviceCustomExcel
                "\"SERVICE_SCHOOL_INDEPENDENCE\" INTEGER," + // 10: serviceSchoolIndependence
                "\"SERVICE_CLASS_PACKAGE_NAME\" TEXT," + // 11: serviceClassPackageName
                "\"SERVICE_INTEGRAL\" INTEGER," + // 12: serviceIntegral
                "\"SERVICE_INTEGRAL_NAME\" TEXT," + // 13: serviceIntegralName
                "\"SERVICE_PROMOTION\" INTEGER," + // 14: servicePromotion
                "\"COUPONS_OPENFLAG\" INTEGER," + // 15: couponsOpenflag
                "\"RECHARGECARD_OPENFLAG\" INTEGER," + // 16: rechargecardOpenflag
                "\"SERVICE_STUDYCARD\" INTEGER," + // 17: serviceStudycard
                "\"COURSE_COMMENT\" INTEGER);"); // 18: courseComment
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The optional "IF EXISTS " lets this run on a database without the table; without it,
        // SQLite reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYS_CONFIG_SERVICE\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement's 1-based parameters from the entity, using greenDAO's Database wrapper;
     * parameter n+1 holds the property with ordinal n.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SysConfigService entity) {
        // The statement is reused for many entities, so old values are cleared first; a null field
        // is skipped, not bound, and stays NULL only because of this clear. For example, if the
        // previous entity had serviceTiKu 1 and this one has null, parameter 3 would still hold 1
        // without it.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT column gets a new id from
        // SQLite, which updateKeyAfterInsert then copies onto the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer serviceOpenClass = entity.getServiceOpenClass();
        if (serviceOpenClass != null) {
            // The Integer is unboxed and widened to long, since the statement only binds 64-bit
            // integers.
            stmt.bindLong(2, serviceOpenClass);
        }
 
        Integer serviceTiKu = entity.getServiceTiKu();
        if (serviceTiKu != null) {
            stmt.bindLong(3, serviceTiKu);
        }
 
        Integer serviceClassPackage = entity.getServiceClassPackage();
        if (serviceClassPackage != null) {
            stmt.bindLong(4, serviceClassPackage);
        }
 
        Integer serviceTeacher = entity.getServiceTeacher();
        if (serviceTeacher != null) {
            stmt.bindLong(5, serviceTeacher);
        }
 
        Integer serviceQA = entity.getServiceQA();
        if (serviceQA != null) {
            stmt.bindLong(6, serviceQA);
        }
 
        Integer serviceMember = entity.getServiceMember();
        if (serviceMember != null) {
            stmt.bindLong(7, serviceMember);
        }
 
        Integer serviceMemberPage = entity.getServiceMemberPage();
        if (serviceMemberPage != null) {
            stmt.bindLong(8, serviceMemberPage);
        }
 
        Integer serviceVideoDownLoad = entity.getServiceVideoDownLoad();
        if (serviceVideoDownLoad != null) {
            stmt.bindLong(9, serviceVideoDownLoad);
        }
 
        Integer serviceCustomExcel = entity.getServiceCustomExcel();
        if (serviceCustomExcel != null) {
            stmt.bindLong(10, serviceCustomExcel);
        }
 
        Integer serviceSchoolIndependence = entity.getServiceSchoolIndependence();
        if (serviceSchoolIndependence != null) {
            stmt.bindLong(11, serviceSchoolIndependence);
        }
 
        String serviceClassPackageName = entity.getServiceClassPackageName();
        if (serviceClassPackageName != null) {
            // Parameter 12 is the property with ordinal 11, bound as text rather than as a number.
            stmt.bindString(12, serviceClassPackageName);
        }
 
        Integer serviceIntegral = entity.getServiceIntegral();
        if (serviceIntegral != null) {
            stmt.bindLong(13, serviceIntegral);
        }
 
        String serviceIntegralName = entity.getServiceIntegralName();
        if (serviceIntegralName != null) {
            // Parameter 14 is the second TEXT column, ordinal 13; like the first, a null name
            // leaves the column NULL.
            stmt.bindString(14, serviceIntegralName);
        }
 
        Integer servicePromotion = entity.getServicePromotion();
        if (servicePromotion != null) {
            stmt.bindLong(15, servicePromotion);
        }
 
        Integer couponsOpenflag = entity.getCouponsOpenflag();
        if (couponsOpenflag != null) {
            stmt.bindLong(16, couponsOpenflag);
        }
 
        Integer rechargecardOpenflag = entity.getRechargecardOpenflag();
        if (rechargecardOpenflag != null) {
            stmt.bindLong(17, rechargecardOpenflag);
        }
 
        Integer serviceStudycard = entity.getServiceStudycard();
        if (serviceStudycard != null) {
            stmt.bindLong(18, serviceStudycard);
        }
 
        Integer courseComment = entity.getCourseComment();
        if (courseComment != null) {
            // Parameter 19 is the last of the 19 columns, ordinal 18; the CREATE statement has no
            // further columns.
            stmt.bindLong(19, courseComment);
        }
    }

    /**
     * Same mapping as the overload above, but for Android's own SQLiteStatement; both overloads
     * must bind the same indexes, or rows written through one path would differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SysConfigService entity) {
        // Clears the previous entity's values for the same reason as in the other overload, so
        // skipped null fields become NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer serviceOpenClass = entity.getServiceOpenClass();
        if (serviceOpenClass != null) {
            stmt.bindLong(2, serviceOpenClass);
        }
 
        Integer serviceTiKu = entity.getServiceTiKu();
        if (serviceTiKu != null) {
            stmt.bindLong(3, serviceTiKu);
        }
 
        Integer serviceClassPackage = entity.getServiceClassPackage();
        if (serviceClassPackage != null) {
            stmt.bindLong(4, serviceClassPackage);
        }
 
        Integer serviceTeacher = entity.getServiceTeacher();
        if (serviceTeacher != null) {
            stmt.bindLong(5, serviceTeacher);
        }
 
        Integer serviceQA = entity.getServiceQA();
        if (serviceQA != null) {
            stmt.bindLong(6, serviceQA);
        }
 
        Integer serviceMember = entity.getServiceMember();
        if (serviceMember != null) {
            stmt.bindLong(7, serviceMember);
        }
 
        Integer serviceMemberPage = entity.getServiceMemberPage();
        if (serviceMemberPage != null) {
            stmt.bindLong(8, serviceMemberPage);
        }
 
        Integer serviceVideoDownLoad = entity.getServiceVideoDownLoad();
        if (serviceVideoDownLoad != null) {
            stmt.bindLong(9, serviceVideoDownLoad);
        }
 
        Integer serviceCustomExcel = entity.getServiceCustomExcel();
        if (serviceCustomExcel != null) {
            stmt.bindLong(10, serviceCustomExcel);
        }
 
        Integer serviceSchoolIndependence = entity.getServiceSchoolIndependence();
        if (serviceSchoolIndependence != null) {
            stmt.bindLong(11, serviceSchoolIndependence);
        }
 
        String serviceClassPackageName = entity.getServiceClassPackageName();
        if (serviceClassPackageName != null) {
            stmt.bindString(12, serviceClassPackageName);
        }
 
        Integer serviceIntegral = entity.getServiceIntegral();
        if (serviceIntegral != null) {
            stmt.bindLong(13, serviceIntegral);
        }
 
        String serviceIntegralName = entity.getServiceIntegralName();
        if (serviceIntegralName != null) {
            stmt.bindString(14, serviceIntegralName);
        }
 
        Integer servicePromotion = entity.getServicePromotion();
        if (servicePromotion != null) {
            stmt.bindLong(15, servicePromotion);
        }
 
        Integer couponsOpenflag = entity.getCouponsOpenflag();
        if (couponsOpenflag != null) {
            stmt.bindLong(16, couponsOpenflag);
        }
 
        Integer rechargecardOpenflag = entity.getRechargecardOpenflag();
        if (rechargecardOpenflag != null) {
            stmt.bindLong(17, rechargecardOpenflag);
        }
 
        Integer serviceStudycard = entity.getServiceStudycard();
        if (serviceStudycard != null) {
            stmt.bindLong(18, serviceStudycard);
        }
 
        Integer courseComment = entity.getCourseComment();
        if (courseComment != null) {
            stmt.bindLong(19, courseComment);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, which start at offset in the
        // cursor; a NULL column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SysConfigService readEntity(Cursor cursor, int offset) {
        // Builds a new entity, passing the columns offset+0 to offset+18 as constructor arguments
        // in ordinal order. Each isNull test is needed because getInt and getLong return 0 for
        // NULL, which would turn an unset flag into 0; with offset 3, for example, serviceQA is
        // read from cursor column 8.
        SysConfigService entity = new SysConfigService( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // serviceOpenClass
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // serviceTiKu
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // serviceClassPackage
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // serviceTeacher
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // serviceQA
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // serviceMember
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // serviceMemberPage
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // serviceVideoDownLoad
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // serviceCustomExcel
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // serviceSchoolIndependence
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // serviceClassPackageName
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // serviceIntegral
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // serviceIntegralName
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // servicePromotion
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // couponsOpenflag
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // rechargecardOpenflag
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // serviceStudycard
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18) // courseComment
        );
        // The returned object is new on each call; the overload below instead updates an entity
        // that already exists.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SysConfigService entity, int offset) {
        // Overwrites every field of the given entity from the cursor with the same column mapping,
        // so a NULL column also sets that field back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceOpenClass(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setServiceTiKu(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setServiceClassPackage(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setServiceTeacher(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setServiceQA(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setServiceMember(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setServiceMemberPage(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setServiceVideoDownLoad(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setServiceCustomExcel(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setServiceSchoolIndependence(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // Column offset+11 is read as text, matching the TEXT column and the bindString call at
        // parameter 12.
        entity.setServiceClassPackageName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setServiceIntegral(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setServiceIntegralName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setServicePromotion(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCouponsOpenflag(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setRechargecardOpenflag(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setServiceStudycard(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setCourseComment(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SysConfigService entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; it is stored on the entity so later
        // updates and deletes can find the row, and it is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SysConfigService entity) {
        // A null entity gives a null key instead of failing; otherwise the id is returned as
        // stored, which is null before the first insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SysConfigService entity) {
        // True once the entity has an id, whether it was set by the caller or by
        // updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be written back with
        // update calls.
        return true;
    }
    
}
