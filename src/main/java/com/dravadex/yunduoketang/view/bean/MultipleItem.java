/*
 * A generic row for a grouped list adapter: getItemType reports the row kind, and the row carries
 * a head value or a body value, each of its own type.
 */
package com.dravadex.yunduoketang.view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 分组列表的一行：itemType 1 为分组头 head，2 为内容 body
 */
public class MultipleItem<H, B> implements MultiItemEntity {
    private int itemType;
    private H head;
    private B body;

    /**
     * Nothing here checks that itemType matches which of head and body is set; the unused one may
     * simply be passed as null.
     */
    public MultipleItem(int itemType, H head, B body) {
        this.itemType = itemType;
        this.head = head;
        this.body = body;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public H getHead() {
        return head;
    }

    public B getBody() {
        return body;
    }
}
