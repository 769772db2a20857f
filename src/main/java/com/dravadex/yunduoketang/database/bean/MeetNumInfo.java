/*
 * Plain holder of two hour counts for one course, under one id.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * The meet hours of the course on screen: all hours bought and those already booked.
 */
public class MeetNumInfo {
    private Long id;
    private int totalClassHour;
    /**
     * Nothing here checks that lessonPlan stays at or below totalClassHour; with 10 bought and 4
     * booked, 6 remain.
     */
    private int lessonPlan;

    public MeetNumInfo() {
    }

    public MeetNumInfo(Long id, int totalClassHour, int lessonPlan) {
        this.id = id;
        this.totalClassHour = totalClassHour;
        this.lessonPlan = lessonPlan;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTotalClassHour() {
        return totalClassHour;
    }

    public void setTotalClassHour(int totalClassHour) {
        this.totalClassHour = totalClassHour;
    }

    public int getLessonPlan() {
        return lessonPlan;
    }

    public void setLessonPlan(int lessonPlan) {
        this.lessonPlan = lessonPlan;
    }
}
