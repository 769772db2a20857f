/*
 * Builds a course category tree. Each node has an id, a name and a parent id, and a first-level
 * node collects its second-level nodes through addChild.
 */
package com.dravadex.yunduoketang.view.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程分类，一级分类的 children 是它的二级分类。id 为 -1 表示"全部"
 */
public class CourseTypeBean {
    private Long id;
    private String itemName;
    private Long parentId;
    private boolean checked;
    /**
     * Starts empty and is never null, so callers can iterate it without a check. addChild appends
     * without checking for duplicates.
     */
    private List<CourseTypeBean> children = new ArrayList<>();

    /**
     * The primitive ids are boxed into the Long fields.
     */
    public CourseTypeBean(long id, String itemName, long parentId) {
        this.id = id;
        this.itemName = itemName;
        this.parentId = parentId;
    }

    public Long getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public Long getParentId() {
        return parentId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<CourseTypeBean> getChildren() {
        return children;
    }

    public void addChild(CourseTypeBean child) {
        children.add(child);
    }
}
