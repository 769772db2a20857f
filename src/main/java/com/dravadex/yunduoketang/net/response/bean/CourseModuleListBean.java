/*
 * Describes one course module of the home page: its id, name, sequence and display mode, with its
 * data split into category tabs in items and courses in courses. Only the tab type has setters;
 * the module's own fields are read-only. ItemsBean is Serializable, so a single tab can be handed
 * on by itself even though the module is not.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A course module of the home page; displayClassification 1 shows it in tabs of its categories.
 */
public class CourseModuleListBean {
    private int moduleId;
    private String moduleName;
    private int sequence;
    private int displayClassification;
    private int itemOneId;
    private List<ItemsBean> items;
    /**
     * Declared as ArrayList rather than List, so callers get the concrete type; it stays null when
     * the answer leaves it out.
     */
    private ArrayList<CourseBean> courses;

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getSequence() {
        return sequence;
    }

    public int getDisplayClassification() {
        return displayClassification;
    }

    public int getItemOneId() {
        return itemOneId;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public ArrayList<CourseBean> getCourses() {
        return courses;
    }

    /**
     * A category tab of a course module.
     */
    public static class ItemsBean implements Serializable {
        private int id;
        private String itemName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }
}
