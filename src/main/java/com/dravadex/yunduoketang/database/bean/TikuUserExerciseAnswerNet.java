/*
 * Holds the answer a user gave to one question within one test, keyed locally by id and linked by
 * exerciseId, topicId and userId. Values come in through a six-argument constructor or through
 * setters and are stored without checks.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * The user's answer to one question of a test.
 */
public class TikuUserExerciseAnswerNet {
    private Long id;
    private int exerciseId;
    private int topicId;
    private int userId;
    /**
     * Stored as raw text, and null after the no-arg constructor until it is set.
     */
    private String userAnswer;
    /**
     * An int flag rather than a boolean, so it defaults to 0 and nothing here limits it to 0 or 1.
     */
    private int correctFlag;

    public TikuUserExerciseAnswerNet() {
    }

    public TikuUserExerciseAnswerNet(Long id, int exerciseId, int topicId, int userId, String userAnswer, int correctFlag) {
        this.id = id;
        this.exerciseId = exerciseId;
        this.topicId = topicId;
        this.userId = userId;
        this.userAnswer = userAnswer;
        this.correctFlag = correctFlag;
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

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getCorrectFlag() {
        return correctFlag;
    }

    public void setCorrectFlag(int correctFlag) {
        this.correctFlag = correctFlag;
    }
}
