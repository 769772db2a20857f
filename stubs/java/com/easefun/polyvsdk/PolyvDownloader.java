// Stand-in for the Polyv video SDK: downloads one video over HTTP to a file, with progress, speed, stop, resume and delete.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PolyvDownloader {
    private static final long REPORT_INTERVAL_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String vid;
    private final int bitrate;
    private final int fileType;
    private volatile IPolyvDownloaderProgressListener progressListener;
    private volatile IPolyvDownloaderSpeedListener speedListener;
    private volatile boolean downloading;
    private volatile File file;
    /** Counts the transfers begun, so that a stopped one that is still reading writes nothing more. */
    private volatile int run;

    PolyvDownloader(String vid, int bitrate, int fileType) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.fileType = fileType;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.progressListener = listener;
    }

    public void setPolyvDownloadSpeedListener(IPolyvDownloaderSpeedListener listener) {
        this.speedListener = listener;
    }

    /** Starts, or goes on with, the download once one of the three places is free. */
    public void start(Context context) {
        if (file == null) {
            File dir = PolyvDownloaderManager.getDownloadDir();
            if (dir == null) {
                dir = context.getExternalFilesDir("polyvdownload");
            }
            if (dir == null) {
                dir = new File(context.getFilesDir(), "polyvdownload");
            }
            file = new File(dir, vid + "_" + bitrate + (fileType == 1 ? ".mp3" : ".mp4"));
        }
        PolyvDownloaderManager.requestStart(this);
    }

    /** Stops the download and keeps what it fetched, for a later start to go on from. */
    public void stop() {
        downloading = false;
        PolyvDownloaderManager.release(this);
    }

    /** Stops the download and deletes its file. */
    public boolean delete() {
        stop();
        return file == null || !file.exists() || file.delete();
    }

    public boolean isDownloading() {
        return downloading;
    }

    /** The file being written; null before the first start. */
    public File getDownloadFile() {
        return file;
    }

    void begin() {
        final int current = ++run;
        downloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                transfer(current);
            }
        }, "PolyvDownloader-" + vid).start();
    }

    private boolean active(int current) {
        return downloading && run == current;
    }

    private void transfer(int current) {
        // The address comes only from the format the app sets on PolyvDownloaderManager. The Polyv
        // SDK fetches videos from its own service by vid and needs no address from the app.
        String format = PolyvDownloaderManager.getVideoUrlFormat();
        if (format == null) {
            fail(PolyvDownloaderErrorReason.VIDEO_URL_NOT_SET, "no video url format");
            return;
        }
        HttpURLConnection connection = null;
        try {
            long done = file.isFile() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(String.format(format, vid, bitrate, fileType)).openConnection();
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416) {
                // The file already holds everything the server has.
                succeed(done);
                return;
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                fail(PolyvDownloaderErrorReason.SERVER_ERROR, "HTTP " + code);
                return;
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : done + length;
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                fail(PolyvDownloaderErrorReason.FILE_ERROR, "mkdirs " + parent);
                return;
            }
            long lastReport = System.currentTimeMillis();
            long reportedBytes = done;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (!active(current)) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= REPORT_INTERVAL_MILLIS) {
                        postProgress(done, total < 0 ? done : total, (int) ((done - reportedBytes) * 1000 / (now - lastReport)));
                        lastReport = now;
                        reportedBytes = done;
                    }
                }
            }
            if (active(current)) {
                succeed(done);
            }
        } catch (IOException e) {
            if (active(current)) {
                fail(PolyvDownloaderErrorReason.NETWORK_ERROR, e.toString());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void succeed(long size) {
        postProgress(size, size, 0);
        downloading = false;
        PolyvDownloaderManager.release(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                IPolyvDownloaderProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onDownloadSuccess();
                }
            }
        });
    }

    private void fail(int type, String cause) {
        downloading = false;
        PolyvDownloaderManager.release(this);
        final PolyvDownloaderErrorReason reason = new PolyvDownloaderErrorReason(type, cause);
        handler.post(new Runnable() {
            @Override
            public void run() {
                IPolyvDownloaderProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onDownloadFail(reason);
                }
            }
        });
    }

    private void postProgress(final long current, final long total, final int speed) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IPolyvDownloaderProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onDownload(current, total);
                }
                IPolyvDownloaderSpeedListener speeds = speedListener;
                if (speeds != null) {
                    speeds.onSpeed(speed);
                }
            }
        });
    }
}
