/*
 * Keeps DownloadInfo rows in a private SQLite file whose helper is made on first use and then
 * shared by every call. Every public method is static and synchronized on the class, so reads and
 * writes from different threads run one at a time. Rows are keyed by title: add replaces a row
 * with the same title, while update, remove and the existence check match on title. Reading back
 * turns each row into a DownloadInfo, and writing goes through toValues.
 */
package com.dravadex.yunduoketang.view.activity.cc;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravadex.yunduoketang.YunApplation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The CC download list, one row per title in a small SQLite table of its own.
 */
public class DataSet {
    private static final String TABLE = "download_info";
    private static SQLiteOpenHelper helper;

    /**
     * The helper is built only on the first call, from the application context; synchronized keeps
     * two first callers from making two helpers. getWritableDatabase opens the file, or creates it
     * and runs onCreate when it does not yet exist.
     */
    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(YunApplation.context, "cc_download.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // title is the primary key, so two downloads with the same title cannot both
                    // be stored; createTime holds epoch milliseconds and gives the list its order.
                    db.execSQL("CREATE TABLE " + TABLE + " (title TEXT PRIMARY KEY, videoId TEXT,"
                            + " status INTEGER, start INTEGER, end INTEGER, definition INTEGER, createTime INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /**
     * Every stored download, oldest first. A transfer does not outlive the process, so a download
     * stored as waiting or running comes back paused, as the download service's own list does.
     */
    public static synchronized List<DownloadInfo> getDownloadInfos() {
        List<DownloadInfo> infos = new ArrayList<>();
        // Sorting on createTime ascending gives oldest first; try-with-resources closes the cursor
        // even when getColumnIndexOrThrow throws for a missing column.
        try (Cursor cursor = db().query(TABLE, null, null, null, null, null, "createTime")) {
            while (cursor.moveToNext()) {
                int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                // Any stored status other than 400 comes back as 300; for example, a row saved as
                // 200 during a transfer is read back as 300.
                DownloadInfo info = new DownloadInfo(
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("videoId")),
                        status == 400 ? 400 : 300,
                        cursor.getLong(cursor.getColumnIndexOrThrow("start")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("end")),
                        new Date(cursor.getLong(cursor.getColumnIndexOrThrow("createTime"))));
                info.setDefinition(cursor.getInt(cursor.getColumnIndexOrThrow("definition")));
                infos.add(info);
            }
        }
        return infos;
    }

    public static synchronized void addDownloadInfo(DownloadInfo info) {
        // With CONFLICT_REPLACE, adding a title that is already stored overwrites its row instead
        // of failing.
        db().insertWithOnConflict(TABLE, null, toValues(info), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static synchronized void updateDownloadInfo(DownloadInfo info) {
        // When no row has this title, nothing is written, so a download that was never added is
        // not stored by its status changes.
        db().update(TABLE, toValues(info), "title = ?", new String[]{info.getTitle()});
    }

    public static synchronized void removeDownloadInfo(String title) {
        db().delete(TABLE, "title = ?", new String[]{title});
    }

    public static synchronized boolean hasDownloadInfo(String title) {
        // Because title is the primary key the count is 0 or 1.
        return DatabaseUtils.queryNumEntries(db(), TABLE, "title = ?", new String[]{title}) > 0;
    }

    private static ContentValues toValues(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("title", info.getTitle());
        values.put("videoId", info.getVideoId());
        values.put("status", info.getStatus());
        values.put("start", info.getStart());
        values.put("end", info.getEnd());
        values.put("definition", info.getDefinition());
        // A null createTime takes the current time. Updates also pass through here, so such an
        // info gets a new time on every write and moves to the end of the list.
        values.put("createTime", info.getCreateTime() == null ? System.currentTimeMillis() : info.getCreateTime().getTime());
        return values;
    }
}
