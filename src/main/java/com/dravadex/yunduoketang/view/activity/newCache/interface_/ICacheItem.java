/*
 * The contract shared by group and child rows in the cache list: an item type (TYPE_GROUP 1 or
 * TYPE_CHILD 2), a long id and a checked flag.
 */
package com.dravadex.yunduoketang.view.activity.newCache.interface_;

public interface ICacheItem {

    /** 组内容 */
    int TYPE_GROUP = 1;
    /** 子内容 */
    int TYPE_CHILD = 2;

    /** 获取类型 */
    int getItemTyped();

    /** 设置类型 */
    void setItemTyped(int type);

    /** 获取Id */
    long getItemId();

    /** 设置Id */
    void setItemId(long itemId);

    /** 返回选中状态 */
    boolean isChecked();

    /** 设置选中状态 */
    void setChecked(boolean checked);
}
