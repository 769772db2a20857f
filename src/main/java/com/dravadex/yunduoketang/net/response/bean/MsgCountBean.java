/*
 * A plain holder of three message counts, read through getters only. Nothing here checks that read
 * plus unRead equals total.
 */
package com.dravadex.yunduoketang.net.response.bean;

/**
 * Counts of the user's messages.
 */
public class MsgCountBean {
    private int total;
    private int read;
    private int unRead;

    public int getTotal() {
        return total;
    }

    public int getRead() {
        return read;
    }

    public int getUnRead() {
        return unRead;
    }
}
