// Stand-in for the CC video SDK: downloads a video over HTTP to the given file, with progress, pause, resume and cancel.
package com.bokecc.sdk.mobile.download;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.exception.HuodeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A stub: the file is fetched from videoUrlFormat with a plain HTTP Range request. userId, apiKey
 * and verificationCode are stored but never used, while the CC SDK resolves the video through its
 * own service with those credentials.
 */
public class Downloader {
    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    private static final long PROGRESS_INTERVAL_MILLIS = 200;

    /**
     * Where a video is fetched from: a format whose %1$s is the video id and %2$d the
     * definition, such as "http://127.0.0.1:8080/video/%1$s?definition=%2$d". Set once by the
     * app; without it every download fails.
     */
    private static volatile String videoUrlFormat;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final File file;
    private final String videoId;
    private final String userId;
    private final String apiKey;
    private final String verificationCode;
    private volatile int status = WAIT;
    private volatile DownloadListener listener;
    private int definition = -1;
    private Thread worker;
    /** Counts the transfers begun, so that a paused one that is still reading writes nothing more. */
    private volatile int run;

    public Downloader(File file, String videoId, String userId, String apiKey, String verificationCode) {
        this.file = file;
        this.videoId = videoId;
        this.userId = userId;
        this.apiKey = apiKey;
        this.verificationCode = verificationCode;
    }

    public static void setVideoUrlFormat(String format) {
        videoUrlFormat = format;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Filled into videoUrlFormat as %2$d. If it is never set, the URL carries -1.
     */
    public void setDownloadDefinition(int definition) {
        this.definition = definition;
    }

    public int getStatus() {
        return status;
    }

    public File getFile() {
        return file;
    }

    /** Queues the download without starting it. */
    public synchronized void setToWaitStatus() {
        if (status != FINISH && status != DOWNLOAD) {
            changeStatus(WAIT);
        }
    }

    /** Starts the transfer, going on from what the file already holds. */
    public synchronized void start() {
        if (status == DOWNLOAD || status == FINISH) {
            return;
        }
        changeStatus(DOWNLOAD);
        final int current = ++run;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                transfer(current);
            }
        }, "Downloader-" + videoId);
        worker.start();
    }

    public synchronized void pause() {
        if (status == DOWNLOAD || status == WAIT) {
            changeStatus(PAUSE);
        }
    }

    public void resume() {
        start();
    }

    /** Stops the transfer and deletes the file. */
    public synchronized void cancel() {
        status = PAUSE;
        if (worker != null) {
            worker.interrupt();
        }
        file.delete();
        final DownloadListener current = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.handleCancel(videoId);
                }
            }
        });
    }

    private boolean active(int current) {
        return status == DOWNLOAD && run == current;
    }

    private void transfer(int current) {
        HttpURLConnection connection = null;
        try {
            String format = videoUrlFormat;
            if (format == null) {
                throw new HuodeException(HuodeException.NETWORK_ERROR, "未设置视频地址");
            }
            long done = file.isFile() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(String.format(format, videoId, definition)).openConnection();
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416) {
                // The file already holds everything the server has.
                finish(done, done);
                return;
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new HuodeException(HuodeException.NETWORK_ERROR, "下载失败（" + code + "）");
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            long length = connection.getContentLengthLong();
            final long total = length < 0 ? -1 : done + length;
            // The format comes from the file's extension, or "mp4" when the name has no dot, not
            // from what the server sends.
            postFormat(file.getName());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new HuodeException(HuodeException.FILE_ERROR, "无法创建目录 " + parent);
            }
            long lastReport = 0;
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
                    if (now - lastReport >= PROGRESS_INTERVAL_MILLIS) {
                        lastReport = now;
                        postProgress(done, total < 0 ? done : total);
                    }
                }
            }
            if (active(current)) {
                finish(done, total < 0 ? done : total);
            }
        } catch (HuodeException e) {
            if (active(current)) {
                fail(e);
            }
        } catch (IOException e) {
            if (active(current)) {
                fail(new HuodeException(HuodeException.NETWORK_ERROR, e.toString()));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finish(long done, long total) {
        postProgress(done, total);
        synchronized (this) {
            if (status == DOWNLOAD) {
                changeStatus(FINISH);
            }
        }
    }

    private void fail(final HuodeException e) {
        final int lastStatus;
        synchronized (this) {
            if (status != DOWNLOAD) {
                return;
            }
            lastStatus = status;
            changeStatus(PAUSE);
        }
        final DownloadListener current = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.handleException(e, lastStatus);
                }
            }
        });
    }

    private void postProgress(final long current, final long total) {
        final DownloadListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.handleProcess(current, total, videoId);
                }
            }
        });
    }

    private void postFormat(String fileName) {
        int dot = fileName.lastIndexOf('.');
        final String format = dot < 0 ? "mp4" : fileName.substring(dot + 1);
        final DownloadListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.getFormat(format);
                }
            }
        });
    }

    private void changeStatus(final int newStatus) {
        status = newStatus;
        final DownloadListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.handleStatus(videoId, newStatus);
                }
            }
        });
    }
}
