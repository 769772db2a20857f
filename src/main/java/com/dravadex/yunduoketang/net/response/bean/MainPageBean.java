/*
 * Holds the whole home page answer as one object: two string maps that order and name the modules,
 * and one list per module kind. The maps tie it together: a position looks up a module code in
 * sequences, and that code looks up its title in alias. Any module list the answer leaves out
 * stays null, so callers must null-check a list before using it.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.ArrayList;
import java.util.Map;

/**
 * The home page (company/indexNew): its modules by code (sequences maps a position to a module
 * code, alias a module code to its title) and the data of each module.
 */
public class MainPageBean {
    /**
     * Positions are string keys, so comparing them as text would put "10" before "2".
     */
    private Map<String, String> sequences;
    private Map<String, String> alias;
    private ArrayList<CycleBean> cycle;
    private ArrayList<CourseBean> recomCourse;
    private ArrayList<CourseBean> hotCourse;
    private ArrayList<CourseBean> vipCourse;
    private ArrayList<CourseBean> course;
    private ArrayList<CourseModuleListBean> courseModuleList;
    private ArrayList<NewsListBean> newsList;
    private ArrayList<QuestionsBean> questions;
    private ArrayList<TikuListBean> tikuList;
    private ArrayList<OpenCourseBean> openCourse;
    private ArrayList<CourseItemListBean> itemList;
    private ArrayList<CoursePackageBean> recomClassPackage;
    private ArrayList<TeacherBean> teachers;

    public Map<String, String> getSequences() {
        return sequences;
    }

    public Map<String, String> getAlias() {
        return alias;
    }

    public ArrayList<CycleBean> getCycle() {
        return cycle;
    }

    public ArrayList<CourseBean> getRecomCourse() {
        return recomCourse;
    }

    public ArrayList<CourseBean> getHotCourse() {
        return hotCourse;
    }

    public ArrayList<CourseBean> getVipCourse() {
        return vipCourse;
    }

    public ArrayList<CourseBean> getCourse() {
        return course;
    }

    /**
     * course is the only list with a setter, so it can be replaced after parsing while the others
     * keep the values they were read with.
     */
    public void setCourse(ArrayList<CourseBean> course) {
        this.course = course;
    }

    public ArrayList<CourseModuleListBean> getCourseModuleList() {
        return courseModuleList;
    }

    public ArrayList<NewsListBean> getNewsList() {
        return newsList;
    }

    public ArrayList<QuestionsBean> getQuestions() {
        return questions;
    }

    public ArrayList<TikuListBean> getTikuList() {
        return tikuList;
    }

    public ArrayList<OpenCourseBean> getOpenCourse() {
        return openCourse;
    }

    public ArrayList<CourseItemListBean> getItemList() {
        return itemList;
    }

    public ArrayList<CoursePackageBean> getRecomClassPackage() {
        return recomClassPackage;
    }

    public ArrayList<TeacherBean> getTeachers() {
        return teachers;
    }
}
