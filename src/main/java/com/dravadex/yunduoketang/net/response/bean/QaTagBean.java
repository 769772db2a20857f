/*
 * Holds the parsed tag reply as a flat list in data. Each DataBean has the same three fields as a
 * QcListBean category entry, but it has no setters.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * Answer of qa/getLabelStatus: the question tags.
 */
public class QaTagBean extends BaseYunduoApi {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A question tag.
     */
    public static class DataBean {
        private int id;
        private int itemId;
        private String classifyName;

        public int getId() {
            return id;
        }

        public int getItemId() {
            return itemId;
        }

        public String getClassifyName() {
            return classifyName;
        }
    }
}
