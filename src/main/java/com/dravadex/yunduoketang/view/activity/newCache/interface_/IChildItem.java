/*
 * A child row contract that adds the int id of its owning group.
 */
package com.dravadex.yunduoketang.view.activity.newCache.interface_;

public interface IChildItem extends ICacheItem {

    /** 设置组Id */
    void setGroupId(int groupId);

    /** 获取组Id */
    int getGroupId();
}
