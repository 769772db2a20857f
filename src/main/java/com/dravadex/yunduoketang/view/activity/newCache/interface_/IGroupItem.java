/*
 * A group row contract that holds the list of its child rows, typed by the CHILD parameter.
 */
package com.dravadex.yunduoketang.view.activity.newCache.interface_;

import java.util.List;

public interface IGroupItem<CHILD extends IChildItem> extends ICacheItem {

    /** 获取孩子数据 */
    List<CHILD> getChilds();

    /** 添加孩子数据 */
    void setChilds(List<CHILD> child);
}
