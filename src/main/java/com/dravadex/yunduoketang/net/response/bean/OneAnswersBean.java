/*
 * Holds the parsed first-level answer reply as a two-level tree. data lists the answers, and each
 * answer carries its own list of replies in twoAnswers. Both nested levels implement Serializable.
 * Serializing an answer also writes its twoAnswers list, so the reply type must stay Serializable
 * too.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of qa/loadFirstLevelAnswer: the answers of a question.
 */
public class OneAnswersBean extends BaseYunduoApi {
    /**
     * This field has no initializer, so it is null unless it is filled. Check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * An answer with its first replies.
     */
    public static class DataBean implements Serializable {
        private long id;
        private String name;
        private String imgurl;
        private String times;
        private String answerDesc;
        /**
         * The getter returns this same array. A caller that changes an element therefore changes
         * this answer's picture list.
         */
        private String[] imgPaths;
        /**
         * This count is a separate number held next to twoAnswers. Nothing in this class derives
         * one from the other, so the count and the list size need not match.
         */
        private int commentCount;
        private List<TwoAnswersBean> twoAnswers;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getTimes() {
            return times;
        }

        public String getAnswerDesc() {
            return answerDesc;
        }

        public String[] getImgPaths() {
            return imgPaths;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public List<TwoAnswersBean> getTwoAnswers() {
            return twoAnswers;
        }

        /**
         * A reply to an answer.
         */
        public static class TwoAnswersBean implements Serializable {
            private long id;
            private String name;
            private String imgurl;
            private String times;
            private String answerDesc;
            private String replyUserName;
            private int commentCount;
            /**
             * This is held apart from commentCount. The class sets no link between the two
             * numbers.
             */
            private int secLevelReplyCount;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getTimes() {
                return times;
            }

            public String getAnswerDesc() {
                return answerDesc;
            }

            public String getReplyUserName() {
                return replyUserName;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getSecLevelReplyCount() {
                return secLevelReplyCount;
            }
        }
    }
}
