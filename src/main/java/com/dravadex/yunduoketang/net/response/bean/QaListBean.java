/*
 * Holds the parsed question-page reply. Besides the page of questions in data, it carries three
 * string settings from the server: ansAuth, isCorP and showCourseType. These belong to the whole
 * reply rather than to one question. DataBean has getters only.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * Answer of qa/loadQuestionList: a page of questions.
 */
public class QaListBean extends BaseYunduoApi {
    /**
     * These settings are kept as the strings that arrived, and no conversion to numbers or flags
     * happens here.
     */
    private String ansAuth;
    private String isCorP;
    private String showCourseType;
    private List<DataBean> data;

    public String getAnsAuth() {
        return ansAuth;
    }

    public String getIsCorP() {
        return isCorP;
    }

    public String getShowCourseType() {
        return showCourseType;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A question.
     */
    public static class DataBean {
        private long id;
        private long userId;
        private String userName;
        private String headimg;
        private String questionTitle;
        private String launchTime;
        /**
         * This count comes as a number in the reply and is not derived from any list in this bean.
         */
        private int answerCount;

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
    }
}
