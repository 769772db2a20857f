/*
 * Holds the teachers that can be picked on the review page, with a status flag and a message next
 * to the list.
 */
package com.dravadex.yunduoketang.view.bean;

import java.util.List;

/**
 * 评价页可选的老师
 */
public class CommentSelectTeacherBean {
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
     * One teacher: the id, the display name and the head picture address.
     */
    public static class DataBean {
        long id;
        String name;
        String headPic;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeadPic() {
            return headPic;
        }
    }
}
