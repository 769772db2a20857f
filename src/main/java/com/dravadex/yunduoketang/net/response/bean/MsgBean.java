/*
 * Holds the parsed reply to the message query. The common reply fields come from BaseYunduoApi,
 * and data holds one DataBean for each message of the page. All fields have getters only, so
 * callers read these objects and never change them.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * Answer of user/queryMyMessage: a page of the user's messages.
 */
public class MsgBean extends BaseYunduoApi {
    /**
     * This field has no initializer, so it is null unless it is filled. Callers must check it
     * before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A message.
     */
    public static class DataBean {
        private long id;
        private String title;
        private String content;
        private String createTime;
        private int readFlag;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getReadFlag() {
            return readFlag;
        }
    }
}
