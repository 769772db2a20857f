package com.dravadex.yunduoketang.view.activity.cc.downloadutil;

import android.content.Context;
import android.os.SystemClock;
import android.text.format.Formatter;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.service.CCDownloadListener;
import com.dravadex.yunduoketang.view.activity.cc.ConfigUtil;
import com.dravadex.yunduoketang.view.activity.cc.DataSet;
import com.dravadex.yunduoketang.view.activity.cc.DownloadInfo;

import java.io.File;

/**
 * Joins a stored DownloadInfo to the CC Downloader that fetches its file. The status read by
 * DownloadController is the DownloadInfo's. The downloader's callbacks keep it and the progress
 * current, store it, and pass every callback on to the CCDownloadListener of the lessons that share
 * the video.
 */
public class DownloaderWrapper {
    private final DownloadInfo downloadInfo;
    private Downloader downloader;
    private CCDownloadListener ccDownloadListener;
    private long speed;
    private long lastBytes;
    private long lastTime;

    public DownloaderWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    /**
     * Where the file of a download with this title is kept: the app's ccdownload folder.
     */
    public static File getDownloadFile(String title) {
        File root = YunApplation.context.getExternalFilesDir(null);
        if (root == null) {
            root = YunApplation.context.getFilesDir();
        }
        return new File(new File(root, "ccdownload"), title.replace(File.separatorChar, '_') + ".mp4");
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public int getStatus() {
        return downloadInfo.getStatus();
    }

    public CCDownloadListener getCcDownloadListener() {
        return ccDownloadListener;
    }

    public void setCcDownloadListener(CCDownloadListener ccDownloadListener) {
        this.ccDownloadListener = ccDownloadListener;
    }

    public void start() {
        downloadInfo.setStatus(Downloader.DOWNLOAD);
        lastTime = 0;
        downloader().start();
    }

    public void resume() {
        downloadInfo.setStatus(Downloader.DOWNLOAD);
        lastTime = 0;
        downloader().resume();
    }

    public void pause() {
        downloadInfo.setStatus(Downloader.PAUSE);
        downloader().pause();
    }

    public void setToWait() {
        downloadInfo.setStatus(Downloader.WAIT);
        downloader().setToWaitStatus();
    }

    /** Stops the transfer and deletes the file. */
    public void cancel() {
        downloader().cancel();
    }

    /** Bytes per second while downloading, such as "1.2 MB/s". */
    public String getSpeed(Context context) {
        return Formatter.formatFileSize(context, speed) + "/s";
    }

    /** Received of total, such as "12 MB/48 MB". */
    public String getDownloadProgressText(Context context) {
        return Formatter.formatFileSize(context, downloadInfo.getStart()) + "/"
                + Formatter.formatFileSize(context, downloadInfo.getEnd());
    }

    /** The share received on a scale of max, so 100 gives a percent and 360 degrees. */
    public long getDownloadProgressBarValue(int max) {
        return downloadInfo.getEnd() <= 0 ? 0 : downloadInfo.getStart() * max / downloadInfo.getEnd();
    }

    /** Made on first use, so the CC account set by then is the one used. */
    private Downloader downloader() {
        if (downloader == null) {
            downloader = new Downloader(getDownloadFile(downloadInfo.getTitle()), downloadInfo.getVideoId(),
                    ConfigUtil.USERID, ConfigUtil.API_KEY, null);
            downloader.setDownloadDefinition(downloadInfo.getDefinition());
            downloader.setDownloadListener(listener);
        }
        return downloader;
    }

    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void handleProcess(long current, long total, String videoId) {
            long now = SystemClock.elapsedRealtime();
            if (lastTime == 0) {
                lastTime = now;
                lastBytes = current;
            } else if (now - lastTime >= 1000) {
                speed = (current - lastBytes) * 1000 / (now - lastTime);
                lastTime = now;
                lastBytes = current;
            }
            downloadInfo.setStart(current);
            downloadInfo.setEnd(total);
            if (ccDownloadListener != null) {
                ccDownloadListener.handleProcess(current, total, videoId);
            }
        }

        @Override
        public void handleException(HuodeException e, int lastStatus) {
            if (ccDownloadListener != null) {
                ccDownloadListener.handleException(e, lastStatus);
            }
        }

        @Override
        public void handleStatus(String videoId, int status) {
            downloadInfo.setStatus(status);
            if (status != Downloader.DOWNLOAD) {
                speed = 0;
            }
            DataSet.updateDownloadInfo(downloadInfo);
            if (ccDownloadListener != null) {
                ccDownloadListener.handleStatus(videoId, status);
            }
        }

        @Override
        public void handleCancel(String videoId) {
            if (ccDownloadListener != null) {
                ccDownloadListener.handleCancel(videoId);
            }
        }

        @Override
        public void getFormat(String format) {
            if (ccDownloadListener != null) {
                ccDownloadListener.getFormat(format);
            }
        }
    };
}
