/*
 * Carries the chosen category code, fixed at construction, for the receiving page to reload with.
 */
package com.dravadex.yunduoketang.view.event;

/**
 * 首页选择了课程包分类，课程包页按该分类重新加载
 */
public class CoursePkListChangedEvent {
    private String categoryCode;

    public CoursePkListChangedEvent(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }
}
