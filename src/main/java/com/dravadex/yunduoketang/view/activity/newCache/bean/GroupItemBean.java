/*
 * A group row bean that adds a list of child rows to the CacheItemBean fields. The setter keeps
 * the caller's list reference as given, so the caller and the bean share one list.
 */
package com.dravadex.yunduoketang.view.activity.newCache.bean;

import com.dravadex.yunduoketang.view.activity.newCache.interface_.IGroupItem;

import java.util.List;

public class GroupItemBean extends CacheItemBean implements IGroupItem<ChildItemBean> {

    private List<ChildItemBean> childs;

    @Override
    public List<ChildItemBean> getChilds() {
        return childs;
    }

    @Override
    public void setChilds(List<ChildItemBean> childs) {
        this.childs = childs;
    }
}
