/*
 * Holds a list of course reviews with a status flag and a message. isWin reads a flag of 0 as
 * success.
 */
package com.dravadex.yunduoketang.view.bean;

import java.util.List;

/**
 * 课程评价列表
 */
public class CourseCommetnsBean {
    int flag;
    String msg;
    List<DataBean> data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 请求成功（flag 为 0）
     */
    public boolean isWin() {
        return flag == 0;
    }

    /**
     * One review: who wrote it, the text, the score and when it was written.
     */
    public static class DataBean {
        long id;
        String userName;
        String headPic;
        String content;
        /**
         * The score is a float, so it can hold a fractional rating such as 4.5.
         */
        float score;
        String createTime;

        public long getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getContent() {
            return content;
        }

        public float getScore() {
            return score;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
