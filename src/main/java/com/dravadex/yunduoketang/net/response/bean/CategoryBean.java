/*
 * Models a category tree: each node carries a code, an id and a name, and nextLeve holds child
 * nodes of the same type, so the tree can nest to any depth. Because the type is Serializable, a
 * node goes into a Bundle or stream together with its whole subtree. nextLeve has no setter, so it
 * stays null unless the answer fills it.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A course package category with its subcategories (nextLeve).
 */
public class CategoryBean implements Serializable {
    private String code;
    private long id;
    private String name;
    private ArrayList<CategoryBean> nextLeve;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CategoryBean> getNextLeve() {
        return nextLeve;
    }

    /**
     * The entry that stands for every category: id -1 and an empty code.
     */
    public static CategoryBean createALLCategoryBean() {
        CategoryBean bean = new CategoryBean();
        bean.setId(-1);
        bean.setCode("");
        // This is the Chinese word for "all", used as the entry's label; nextLeve is left null, so
        // this entry has no subcategories.
        bean.setName("全部");
        return bean;
    }
}
