/*
 * Wraps the category reply. data is an ArrayList of the CourseList type from the database package,
 * so the parsed entries are already of that database bean type.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.dravadex.yunduoketang.database.bean.CourseList;

import java.util.ArrayList;

/**
 * Answer of company/queryCourseItem: the course categories.
 */
public class SubjectResponse extends BaseYunduoApi {
    private ArrayList<CourseList> data;

    public ArrayList<CourseList> getData() {
        return data;
    }
}
