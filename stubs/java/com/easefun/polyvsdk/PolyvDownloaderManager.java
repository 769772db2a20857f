// Stand-in for the Polyv video SDK: hands out one downloader per video, bitrate and file type, and runs at most three at a time.
package com.easefun.polyvsdk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolyvDownloaderManager {
    public static final int MAX_DOWNLOADING = 3;

    private static final Map<String, PolyvDownloader> DOWNLOADERS = new HashMap<>();
    private static final List<PolyvDownloader> WAITING = new ArrayList<>();
    private static final List<PolyvDownloader> RUNNING = new ArrayList<>();

    /**
     * Where a video is fetched from: a format whose %1$s is the vid, %2$d the bitrate and %3$d the
     * file type, such as "http://127.0.0.1:8080/video/%1$s?bitrate=%2$d&fileType=%3$d". Set once
     * by the app; without it every download fails.
     */
    private static volatile String videoUrlFormat;
    private static volatile File downloadDir;

    public static void setVideoUrlFormat(String format) {
        videoUrlFormat = format;
    }

    static String getVideoUrlFormat() {
        return videoUrlFormat;
    }

    /** Folder the files are written to; without it, the app's external (else internal) files folder. */
    public static void setDownloadDir(File dir) {
        downloadDir = dir;
    }

    static File getDownloadDir() {
        return downloadDir;
    }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate, int fileType) {
        String key = key(vid, bitrate, fileType);
        PolyvDownloader downloader = DOWNLOADERS.get(key);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate, fileType);
            DOWNLOADERS.put(key, downloader);
        }
        return downloader;
    }

    /** True while the download was started but waits for a free place. */
    public static synchronized boolean isWaitingDownload(String vid, int bitrate, int fileType) {
        PolyvDownloader downloader = DOWNLOADERS.get(key(vid, bitrate, fileType));
        return downloader != null && WAITING.contains(downloader);
    }

    /** Stops the download, deletes its file and forgets it. */
    public static void clearPolyvDownload(String vid, int bitrate, int fileType) {
        PolyvDownloader downloader;
        synchronized (PolyvDownloaderManager.class) {
            downloader = DOWNLOADERS.remove(key(vid, bitrate, fileType));
        }
        if (downloader != null) {
            downloader.delete();
        }
    }

    public static void stopAll() {
        List<PolyvDownloader> downloaders;
        synchronized (PolyvDownloaderManager.class) {
            downloaders = new ArrayList<>(DOWNLOADERS.values());
        }
        for (PolyvDownloader downloader : downloaders) {
            downloader.stop();
        }
    }

    static synchronized void requestStart(PolyvDownloader downloader) {
        if (RUNNING.contains(downloader) || WAITING.contains(downloader)) {
            return;
        }
        if (RUNNING.size() < MAX_DOWNLOADING) {
            RUNNING.add(downloader);
            downloader.begin();
        } else {
            WAITING.add(downloader);
        }
    }

    /** A download stopped, ended or failed: its place goes to the first waiting one. */
    static synchronized void release(PolyvDownloader downloader) {
        WAITING.remove(downloader);
        if (RUNNING.remove(downloader) && !WAITING.isEmpty()) {
            PolyvDownloader next = WAITING.remove(0);
            RUNNING.add(next);
            next.begin();
        }
    }

    private static String key(String vid, int bitrate, int fileType) {
        return vid + "_" + bitrate + "_" + fileType;
    }
}
