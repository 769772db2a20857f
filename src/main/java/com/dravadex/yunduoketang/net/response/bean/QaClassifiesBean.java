/*
 * Holds the parsed category reply, nested one level deeper than a flat list: data is an object
 * whose qcList holds the categories. Unlike most entries in these beans, QcListBean has setters
 * for id and classifyName, so code other than the parser can build or edit entries.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * Answer of qa/queryQACategory: the question categories.
 */
public class QaClassifiesBean extends BaseYunduoApi {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<QcListBean> qcList;

        public List<QcListBean> getQcList() {
            return qcList;
        }

        /**
         * A question category.
         */
        public static class QcListBean {
            private int id;
            private int itemId;
            private String classifyName;

            public int getId() {
                return id;
            }

            /**
             * For an entry created with new and filled through these setters, itemId has no setter
             * and stays at the int default of 0.
             */
            public void setId(int id) {
                this.id = id;
            }

            public int getItemId() {
                return itemId;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }
        }
    }
}
