/*
 * A row of the timetable list, either a date header with the number of lessons that day or one
 * lesson with its payload; which one it is depends on the constructor used.
 */
package com.dravadex.yunduoketang.view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;

/**
 * 课表列表的一行：itemType 1 为日期头（日期与当天课次），2 为一节课
 */
public class TimeTablePinnedHeaderEntity<T> implements MultiItemEntity {
    private int itemType;
    private Date headDate;
    private int classNum;
    private T data;

    /**
     * Header constructor: data stays null, so getData is meaningless on header rows.
     */
    public TimeTablePinnedHeaderEntity(int itemType, Date headDate, int classNum) {
        this.itemType = itemType;
        this.headDate = headDate;
        this.classNum = classNum;
    }

    /**
     * Lesson constructor: headDate stays null and classNum stays 0, so only getData is meaningful
     * on these rows.
     */
    public TimeTablePinnedHeaderEntity(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Date getHeadDate() {
        return headDate;
    }

    public int getClassNum() {
        return classNum;
    }

    public T getData() {
        return data;
    }
}
