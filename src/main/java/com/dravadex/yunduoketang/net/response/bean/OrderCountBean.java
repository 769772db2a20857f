/*
 * A plain holder of the order counts. Nothing here makes completedNum plus undoneNum equal allNum.
 */
package com.dravadex.yunduoketang.net.response.bean;

/**
 * Counts of the user's orders.
 */
public class OrderCountBean {
    private int allNum;
    private int completedNum;
    private int undoneNum;

    public int getAllNum() {
        return allNum;
    }

    public int getCompletedNum() {
        return completedNum;
    }

    public int getUndoneNum() {
        return undoneNum;
    }
}
