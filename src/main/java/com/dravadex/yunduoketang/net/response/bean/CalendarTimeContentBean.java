/*
 * Holds one row of the meet calendar as a plain mutable holder: a title plus the time range and
 * its step, each stored as given by its own setter and read back by its getter. The setters do not
 * check that beginDate comes before endDate or that stepTime is positive.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.Date;

/**
 * A row of the meet calendar: the slots from beginDate to endDate, stepTime milliseconds apart.
 */
public class CalendarTimeContentBean {
    private String title;
    private Date beginDate;
    private Date endDate;
    private long stepTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public long getStepTime() {
        return stepTime;
    }

    public void setStepTime(long stepTime) {
        this.stepTime = stepTime;
    }
}
