/*
 * Confirm-button event whose only payload is the int code held by BaseEvent.
 */
package com.dravadex.yunduoketang.view.event;

public class Home5ConfirmButtonEvent extends BaseEvent {


    public Home5ConfirmButtonEvent(int code) {
        super(code);
    }
}
