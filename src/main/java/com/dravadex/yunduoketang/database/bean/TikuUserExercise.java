/*
 * Records one test session: who started it, which exercise it is, its type, start time, status and
 * size, and the category, subject, company and mode it ran under. The eleven-argument constructor
 * takes these values in field order, and the setters store them unchecked.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * A test that the user started on the phone.
 */
public class TikuUserExercise {
    /**
     * Only this key is boxed; every other numeric field is primitive and starts at 0 after the
     * no-arg constructor.
     */
    private Long id;
    private int exerciseId;
    private int userId;
    private String exerciseType;
    /**
     * Stored as a long, and the class does not fix its unit, so the code that writes it and the
     * code that reads it must use the same one.
     */
    private long startTime;
    /**
     * status and exerciseType are free strings, and no allowed set of values is enforced here.
     */
    private String status;
    /**
     * This class does not tie totalTopic to any count of answer rows, so keeping the two in step
     * falls to the code that sets it.
     */
    private int totalTopic;
    private int categoryId;
    private int subjectId;
    private int companyId;
    private int topicMode;

    public TikuUserExercise() {
    }

    public TikuUserExercise(Long id, int exerciseId, int userId, String exerciseType, long startTime, String status, int totalTopic, int categoryId, int subjectId, int companyId, int topicMode) {
        this.id = id;
        this.exerciseId = exerciseId;
        this.userId = userId;
        this.exerciseType = exerciseType;
        this.startTime = startTime;
        this.status = status;
        this.totalTopic = totalTopic;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.companyId = companyId;
        this.topicMode = topicMode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotalTopic() {
        return totalTopic;
    }

    public void setTotalTopic(int totalTopic) {
        this.totalTopic = totalTopic;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getTopicMode() {
        return topicMode;
    }

    public void setTopicMode(int topicMode) {
        this.topicMode = topicMode;
    }
}
