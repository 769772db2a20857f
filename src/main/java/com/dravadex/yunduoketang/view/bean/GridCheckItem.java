/*
 * One checkable option of a filter panel, with a label, an optional icon and an id. Only the
 * checked state can change after construction.
 */
package com.dravadex.yunduoketang.view.bean;

import android.graphics.drawable.Drawable;

/**
 * 筛选面板中的一个选项（排序或课程类型），id 是发送给接口的值
 */
public class GridCheckItem {
    private String name;
    private Drawable drawable;
    private boolean checked;
    private int id;

    /**
     * A text-only option; the drawable is left null.
     */
    public GridCheckItem(String name, boolean checked, int id) {
        this(name, null, checked, id);
    }

    public GridCheckItem(String name, Drawable drawable, boolean checked, int id) {
        this.name = name;
        this.drawable = drawable;
        this.checked = checked;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getId() {
        return id;
    }
}
