/*
 * Holds two counts, tikuCount and canTikuCount, and two strings, freeDay and freeDayOver, each
 * with a plain setter and getter. Nothing is validated or derived, so any relation between the two
 * counts is up to the code that sets them.
 */
package com.dravadex.yunduoketang.net.response.bean;

/**
 * 题库数量信息
 */
public class TikuCountBean {

    private int canTikuCount;
    private String freeDay;
    private String freeDayOver;
    private int tikuCount;

    public void setCanTikuCount(int canTikuCount) {
        this.canTikuCount = canTikuCount;
    }

    public void setFreeDay(String freeDay) {
        this.freeDay = freeDay;
    }

    public void setFreeDayOver(String freeDayOver) {
        this.freeDayOver = freeDayOver;
    }

    public void setTikuCount(int tikuCount) {
        this.tikuCount = tikuCount;
    }

    public int getTikuCount() {
        return tikuCount;
    }

    public int getCanTikuCount() {
        return canTikuCount;
    }

    public String getFreeDay() {
        return freeDay;
    }

    public String getFreeDayOver() {
        return freeDayOver;
    }
}
