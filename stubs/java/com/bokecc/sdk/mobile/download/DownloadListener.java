// Stand-in for the CC video SDK: receives a Downloader's progress, status changes, errors and cancel.
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface DownloadListener {
    void handleProcess(long current, long total, String videoId);

    void handleException(HuodeException e, int lastStatus);

    void handleStatus(String videoId, int status);

    void handleCancel(String videoId);

    /** The file format of the download, such as "mp4". */
    void getFormat(String format);
}
