/*
 * Holds the rating items of the review page, with a status flag and a message next to the list.
 */
package com.dravadex.yunduoketang.view.bean;

import java.util.List;

/**
 * 评价页的评分项
 */
public class CommentRatingBarBean {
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
     * One rating item: its id identifies it and its name labels it.
     */
    public static class DataBean {
        long id;
        String name; // 评分项名称，如 课程内容

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
