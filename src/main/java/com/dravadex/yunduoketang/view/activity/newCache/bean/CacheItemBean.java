package com.dravadex.yunduoketang.view.activity.newCache.bean;

import com.dravadex.yunduoketang.view.activity.newCache.interface_.ICacheItem;

import java.io.Serializable;

/**
 * A row of the offline-cache list: its kind (group or child), its id and whether it is checked.
 */
public class CacheItemBean implements ICacheItem, Serializable {
    private int itemTyped;
    private long itemId;
    private boolean checked;

    @Override
    public int getItemTyped() {
        return itemTyped;
    }

    @Override
    public void setItemTyped(int type) {
        this.itemTyped = type;
    }

    @Override
    public long getItemId() {
        return itemId;
    }

    @Override
    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
