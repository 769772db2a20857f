/*
 * Has no fields, so only its type carries meaning.
 */
package com.dravadex.yunduoketang.view.event;

/**
 * 关闭对话框的事件
 *
 */

public class DismissDialogEvent {

    public DismissDialogEvent() {

    }

}
