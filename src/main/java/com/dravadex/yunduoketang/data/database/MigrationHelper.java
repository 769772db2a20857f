/*
 * Upgrades the table of each given DAO in turn during a schema change. For each DAO, migrate asks
 * tableExists whether the table is there and moves an existing one to a _TEMP name. It then has
 * createTable build the new form through the DAO's static createTable. Finally it reads the old
 * column names with getColumns and assembles one INSERT ... SELECT from them. A table that did not
 * exist before is only created. SQL or reflection errors propagate out of migrate and stop the
 * loop at that DAO.
 */
package com.dravadex.yunduoketang.data.database;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage : 升级数据库时按DAO的新结构重建数据表并保留旧数据
 * Each table is renamed aside, created again from its DAO, and the values of the columns that both
 * forms share are copied back; a new NOT NULL column gets 0.
 */
public class MigrationHelper {

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig reads the table name and property list from the DAO class, which describe
            // the new form of the table.
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String tempTable = table + "_TEMP";
            boolean existed = tableExists(db, table);
            if (existed) {
                // Clears any table already holding the _TEMP name, so the rename below does not
                // clash with it.
                db.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + tempTable + "\"");
            }
            // Passes ifNotExists true; after the rename the original name is free, so the table is
            // built fresh from the DAO.
            createTable(db, daoClass);
            if (!existed) {
                continue;
            }
            List<String> oldColumns = getColumns(db, tempTable);
            StringBuilder columns = new StringBuilder();
            StringBuilder values = new StringBuilder();
            for (Property property : config.properties) {
                String column = "\"" + property.columnName + "\"";
                String value;
                // Example: old columns A,B and new properties A,B,C with C a long gives INSERT
                // INTO t (A,B,C) SELECT A,B,0 FROM t_TEMP; if C were a Long or String it would be
                // left out and get its column default or NULL.
                if (oldColumns.contains(property.columnName)) {
                    value = column;
                } else if (property.type.isPrimitive()) {
                    value = "0";
                } else {
                    continue;
                }
                if (columns.length() > 0) {
                    columns.append(",");
                    values.append(",");
                }
                columns.append(column);
                values.append(value);
            }
            // Skipped when no column is kept, so the new table stays empty and the old rows go
            // with the drop below.
            if (columns.length() > 0) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + values
                        + " FROM \"" + tempTable + "\"");
            }
            // Old columns that no property names are lost here along with the temp table.
            db.execSQL("DROP TABLE \"" + tempTable + "\"");
        }
    }

    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // Reflection calls the static createTable(Database, boolean) that greenDAO generates
            // on each DAO; the receiver is null because the method is static.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
        } catch (Exception e) {
            // Any failure, including a DAO class without that method, becomes an
            // IllegalStateException that ends the migration.
            throw new IllegalStateException("无法创建数据表：" + daoClass.getSimpleName(), e);
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            // COUNT(*) yields one row; a count above 0 means a table of that exact name exists.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            // Closed in finally so the cursor is released even when a read throws.
            cursor.close();
        }
        return columns;
    }
}
