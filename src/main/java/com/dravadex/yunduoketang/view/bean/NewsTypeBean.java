/*
 * An immutable news category pairing an id with its display name, both fixed by the constructor.
 */
package com.dravadex.yunduoketang.view.bean;

/**
 * 资讯分类，id 0 为"全部"
 */
public class NewsTypeBean {
    int id;
    String name;

    public NewsTypeBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
