// Stand-in for the CC video SDK: an error of playing, downloading or fetching ads, with its number.
package com.bokecc.sdk.mobile.exception;

public class HuodeException extends Exception {
    /** No video rendition to play. */
    public static final int NO_VIDEO = 102;
    /** No audio rendition to play. */
    public static final int NO_AUDIO = 103;
    /** The account's play rights could not be checked. */
    public static final int AUTHORIZATION_FAILED = 104;
    /** The network or the server failed. */
    public static final int NETWORK_ERROR = 300;
    /** The file could not be written. */
    public static final int FILE_ERROR = 400;
    /** There is no ad for the video. */
    public static final int NO_AD = 500;

    private final int errorCode;

    public HuodeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getIntErrorCode() {
        return errorCode;
    }
}
