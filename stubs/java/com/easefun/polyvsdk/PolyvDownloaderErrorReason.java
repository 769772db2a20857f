// Stand-in for the Polyv video SDK: why a download failed.
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {
    /** No server to fetch videos from was set. */
    public static final int VIDEO_URL_NOT_SET = 1;
    /** The server answered with an error. */
    public static final int SERVER_ERROR = 2;
    /** The connection failed. */
    public static final int NETWORK_ERROR = 3;
    /** The file could not be written. */
    public static final int FILE_ERROR = 4;

    private final int type;
    private final String cause;

    public PolyvDownloaderErrorReason(int type, String cause) {
        this.type = type;
        this.cause = cause;
    }

    public int getType() {
        return type;
    }

    public String getCause() {
        return cause;
    }
}
