/*
 * Holds one test entry for a user with its name, type, category and subject, and two possible
 * keys, where the isNet flag selects which one is used. Values come through a nine-argument
 * constructor in field order or through setters, and nothing checks that isNet matches the key
 * that is filled.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * A test of the user, started on the phone (isNet 0, id) or kept by the server (isNet 1, remoteId).
 */
public class TikuUserExerciseNet {
    private Long id;
    /**
     * Boxed so it can stay null for a row that has only a local id; unboxing getRemoteId() into an
     * int throws NullPointerException when it is null.
     */
    private Integer remoteId;
    /**
     * An int rather than a boolean, so it starts at 0 after the no-arg constructor, and nothing
     * here rejects values other than 0 and 1.
     */
    private int isNet;
    /**
     * exerciseId is a primitive int kept apart from both keys, so it defaults to 0 rather than
     * null.
     */
    private int exerciseId;
    private String exerciseName;
    private String exerciseType;
    private int categoryId;
    private int subjectId;
    private int userId;

    public TikuUserExerciseNet() {
    }

    public TikuUserExerciseNet(Long id, Integer remoteId, int isNet, int exerciseId, String exerciseName, String exerciseType, int categoryId, int subjectId, int userId) {
        this.id = id;
        this.remoteId = remoteId;
        this.isNet = isNet;
        this.exerciseId = exerciseId;
        this.exerciseName = exerciseName;
        this.exerciseType = exerciseType;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(Integer remoteId) {
        this.remoteId = remoteId;
    }

    public int getIsNet() {
        return isNet;
    }

    public void setIsNet(int isNet) {
        this.isNet = isNet;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
