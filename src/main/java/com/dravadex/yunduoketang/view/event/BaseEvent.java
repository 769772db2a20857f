/*
 * Carries one integer flag, fixed at construction, for receivers to branch on.
 */
package com.dravadex.yunduoketang.view.event;

/**
 * 带标记的事件，接收方按 flag 区分用途
 */
public class BaseEvent {
    private int flag;

    public BaseEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
