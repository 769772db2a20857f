// Stand-in for the Polyv video SDK: keeps the download list in SQLite.
package com.easefun.polyvsdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easefun.polyvsdk.bean.PolyvDownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "polyv_downloadlist.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "downloadlist";
    private static final String WHERE_ENTRY = "vid = ? AND bitrate = ? AND fileType = ?";

    private static PolyvDownloadSQLiteHelper instance;

    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PolyvDownloadSQLiteHelper(context.getApplicationContext());
        }
        return instance;
    }

    private PolyvDownloadSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (vid TEXT NOT NULL, title TEXT, duration TEXT,"
                + " filesize INTEGER, bitrate INTEGER NOT NULL, fileType INTEGER NOT NULL,"
                + " percent INTEGER DEFAULT 0, total INTEGER DEFAULT 0,"
                + " PRIMARY KEY (vid, bitrate, fileType))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** Adds the entry; an entry already in the list is left as it is. */
    public void insert(PolyvDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("title", info.getTitle());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("bitrate", info.getBitrate());
        values.put("fileType", info.getFileType());
        values.put("percent", info.getPercent());
        values.put("total", info.getTotal());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void delete(PolyvDownloadInfo info) {
        getWritableDatabase().delete(TABLE, WHERE_ENTRY, entryArgs(info));
    }

    /**
     * Stores the bytes downloaded and the total; the file size is the total once it is known and
     * none was given.
     */
    public void update(PolyvDownloadInfo info, long percent, long total) {
        info.setPercent(percent);
        info.setTotal(total);
        if (info.getFilesize() <= 0 && total > 0) {
            info.setFilesize(total);
        }
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        values.put("total", total);
        values.put("filesize", info.getFilesize());
        getWritableDatabase().update(TABLE, values, WHERE_ENTRY, entryArgs(info));
    }

    public boolean isAdd(PolyvDownloadInfo info) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"vid"}, WHERE_ENTRY, entryArgs(info),
                null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    /** The first entry of the video, whatever its bitrate; null when it is not in the list. */
    public PolyvDownloadInfo getDownloadFileByVid(String vid) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "vid = ?", new String[]{vid},
                null, null, "bitrate", "1")) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    public List<PolyvDownloadInfo> getAll() {
        List<PolyvDownloadInfo> infos = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                infos.add(read(cursor));
            }
        }
        return infos;
    }

    private static String[] entryArgs(PolyvDownloadInfo info) {
        return new String[]{info.getVid(), String.valueOf(info.getBitrate()), String.valueOf(info.getFileType())};
    }

    private static PolyvDownloadInfo read(Cursor cursor) {
        PolyvDownloadInfo info = new PolyvDownloadInfo(
                cursor.getString(cursor.getColumnIndexOrThrow("vid")),
                cursor.getString(cursor.getColumnIndexOrThrow("duration")),
                cursor.getLong(cursor.getColumnIndexOrThrow("filesize")),
                cursor.getInt(cursor.getColumnIndexOrThrow("bitrate")),
                cursor.getString(cursor.getColumnIndexOrThrow("title")));
        info.setFileType(cursor.getInt(cursor.getColumnIndexOrThrow("fileType")));
        info.setPercent(cursor.getLong(cursor.getColumnIndexOrThrow("percent")));
        info.setTotal(cursor.getLong(cursor.getColumnIndexOrThrow("total")));
        return info;
    }
}
