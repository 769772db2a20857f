/*
 * Records one wrongly answered question for a user in a category and subject, along with the
 * answer given and two int flags. It is a mutable bean built through an eight-argument constructor
 * or setters, and nothing in it changes the flags by itself, so delFlag and isSync change only
 * through the setters or the constructor.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * A question that the user answered wrongly; delFlag 1 once removed, isSync 1 once sent to
 * tiku/syncUserWrong.
 */
public class TikuUserWrong {
    private Long id;
    private int topicId;
    private int userId;
    private int categoryId;
    private int subjectId;
    private String userAnswer;
    /**
     * Removal is just a flag value, so the row and its stored answer stay in the object after
     * delFlag becomes 1.
     */
    private int delFlag;
    /**
     * Starts at 0 after the no-arg constructor, so a freshly built entry reads as not yet sent.
     */
    private int isSync;

    public TikuUserWrong() {
    }

    public TikuUserWrong(Long id, int topicId, int userId, int categoryId, int subjectId, String userAnswer, int delFlag, int isSync) {
        this.id = id;
        this.topicId = topicId;
        this.userId = userId;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.userAnswer = userAnswer;
        this.delFlag = delFlag;
        this.isSync = isSync;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }
}
