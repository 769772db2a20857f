package com.dravadex.yunduoketang.net.response.bean;

/**
 * A course category shown on the home page.
 */
public class CourseItemListBean {
    private long id;
    private String itemName;
    private long parentId;

    public long getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public long getParentId() {
        return parentId;
    }
}
