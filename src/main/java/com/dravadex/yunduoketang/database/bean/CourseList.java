/*
 * Plain category record holding an id, a parent id and a display name; parentId links categories
 * into a tree.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * A course category of the school; parentId 0 marks a top-level category.
 */
public class CourseList {
    private Long id;
    /**
     * Boxed, so it can be null as well as 0; comparing it with a number unboxes it and throws on
     * null.
     */
    private Long parentId;
    private String itemName;

    public CourseList() {
    }

    public CourseList(Long id, Long parentId, String itemName) {
        this.id = id;
        this.parentId = parentId;
        this.itemName = itemName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
