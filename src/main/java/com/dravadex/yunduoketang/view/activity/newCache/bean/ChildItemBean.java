package com.dravadex.yunduoketang.view.activity.newCache.bean;

import com.dravadex.yunduoketang.view.activity.newCache.interface_.IChildItem;

/**
 * A child row of the offline-cache list, kept with the id of its group.
 */
public class ChildItemBean extends CacheItemBean implements IChildItem {
    private int groupId;

    public ChildItemBean() {
        setItemTyped(TYPE_CHILD);
    }

    @Override
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }
}
