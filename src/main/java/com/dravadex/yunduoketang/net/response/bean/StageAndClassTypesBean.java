/*
 * Carries one stage of a package: its id, its name, realPrice as a double, and the courses in it
 * as CourseBean entries in classTypes.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * A stage (or course) of a course package.
 */
public class StageAndClassTypesBean {
    private int id;
    private double realPrice;
    private String name;
    private List<CourseBean> classTypes;

    public int getId() {
        return id;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public String getName() {
        return name;
    }

    public List<CourseBean> getClassTypes() {
        return classTypes;
    }
}
