/*
 * Carries the answer of a learning-code check for courses: the parent supplies flag and msg, and
 * data wraps the list of courses the code opens. Each course carries its display fields, its sales
 * counts and a list of modules that each report their own class hours. The nested types are
 * Serializable, so the data can be written into a Bundle or stream as it is.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the learning-code check of a course.
 */
public class CodeCourseBean extends BaseYunduoApi {
    /**
     * Stays null if the answer has no data field, so check getData() before reading the list.
     */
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
         * A course that the code opens.
         */
        public static class ArraysBean implements Serializable {
            private long id;
            private String name;
            private String cover;
            private String typeName;
            /**
             * A plain int, so a value missing from the answer reads as 0, unlike the nullable
             * Integer counts below.
             */
            private int videoFlag;
            /**
             * Integer rather than int: a count missing from the answer stays null, and unboxing it
             * without a null check throws a NullPointerException.
             */
            private Integer baseNums;
            private Integer buyNums;
            /**
             * Null if the answer leaves it out, so guard it before looping over totalClassHour.
             */
            private List<ClassModuleListBean> classModuleList;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getTypeName() {
                return typeName;
            }

            public int getVideoFlag() {
                return videoFlag;
            }

            public Integer getBaseNums() {
                return baseNums;
            }

            public Integer getBuyNums() {
                return buyNums;
            }

            public List<ClassModuleListBean> getClassModuleList() {
                return classModuleList;
            }
        }

        /**
         * A module of the course.
         */
        public static class ClassModuleListBean implements Serializable {
            private int totalClassHour;

            public int getTotalClassHour() {
                return totalClassHour;
            }
        }
    }
}
