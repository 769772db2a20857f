/*
 * Carries one home-page question: its author, title, time and answer count, plus two int flags,
 * courseFlag and replyPrivilege. Its tags are in relList, and each tag holds only one name string.
 * All values are read through getters.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * A question of the home page QA module.
 */
public class QuestionsBean {
    private long id;
    private long userId;
    private String userName;
    private String headimg;
    private String questionTitle;
    private String launchTime;
    private int answerCount;
    private int courseFlag;
    private int replyPrivilege;
    /**
     * This list has no initializer, so it stays null when it is not filled. Check it before
     * iterating.
     */
    private List<RelListBean> relList;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getLaunchTime() {
        return launchTime;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getCourseFlag() {
        return courseFlag;
    }

    public int getReplyPrivilege() {
        return replyPrivilege;
    }

    public List<RelListBean> getRelList() {
        return relList;
    }

    /**
     * A tag of the question.
     */
    public static class RelListBean {
        private String secondeName;

        public String getSecondeName() {
            return secondeName;
        }
    }
}
