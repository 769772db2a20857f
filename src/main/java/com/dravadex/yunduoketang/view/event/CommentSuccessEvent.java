/*
 * A flag-only event with no data beyond the inherited flag.
 */
package com.dravadex.yunduoketang.view.event;

/**
 * 发表评价成功
 */
public class CommentSuccessEvent extends BaseEvent {

    public CommentSuccessEvent(int flag) {
        super(flag);
    }
}
