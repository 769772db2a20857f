/*
 * A generic row for a list with sticky group headers: each row has an item type for the adapter, a
 * payload, and the name of the group it belongs to.
 */
package com.dravadex.yunduoketang.view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 带悬停分组头的列表项：分组头的 data 为空，pinnedHeaderName 是分组名
 */
public class PinnedHeaderEntity<T> implements MultiItemEntity {
    private T data;
    private int itemType;
    private String pinnedHeaderName;

    /**
     * Nothing ties itemType to whether data is null; callers must keep header rows and body rows
     * consistent.
     */
    public PinnedHeaderEntity(T data, int itemType, String pinnedHeaderName) {
        this.data = data;
        this.itemType = itemType;
        this.pinnedHeaderName = pinnedHeaderName;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPinnedHeaderName() {
        return pinnedHeaderName;
    }
}
