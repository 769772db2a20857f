// Stand-in for the Polyv video SDK: the message shown for a download error.
package com.easefun.polyvsdk.util;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

public class PolyvErrorMessageUtils {
    public static String getDownloaderErrorMessage(int errorType) {
        switch (errorType) {
            case PolyvDownloaderErrorReason.VIDEO_URL_NOT_SET:
                return "未设置视频下载地址";
            case PolyvDownloaderErrorReason.SERVER_ERROR:
                return "服务器返回错误，下载失败";
            case PolyvDownloaderErrorReason.NETWORK_ERROR:
                return "网络异常，下载失败";
            case PolyvDownloaderErrorReason.FILE_ERROR:
                return "文件写入失败，请检查存储空间";
            default:
                return "下载失败（" + errorType + "）";
        }
    }
}
