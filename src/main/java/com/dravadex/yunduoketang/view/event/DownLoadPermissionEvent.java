/*
 * Has no fields, so only its type carries meaning to a receiver.
 */
package com.dravadex.yunduoketang.view.event;

public class DownLoadPermissionEvent {

    public DownLoadPermissionEvent() {
        super();
    }

}
