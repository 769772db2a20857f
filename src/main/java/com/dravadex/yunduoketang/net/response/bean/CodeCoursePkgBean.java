/*
 * Mirrors the course learning-code answer for course packages: the parent envelope supplies flag
 * and msg, data holds the list of packages the code opens, and each package carries only an id, a
 * name and a cover.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the learning-code check of a course package.
 */
public class CodeCoursePkgBean extends BaseYunduoApi {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ArraysBean> arrays;

        public List<ArraysBean> getArrays() {
            return arrays;
        }

        /**
         * A course package that the code opens.
         */
        public static class ArraysBean implements Serializable {
            /**
             * An int here, while the course variant of this answer uses a long id.
             */
            private int id;
            private String name;
            private String cover;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
