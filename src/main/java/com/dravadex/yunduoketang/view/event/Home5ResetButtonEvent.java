/*
 * Reset-button event whose only payload is the int code held by BaseEvent.
 */
package com.dravadex.yunduoketang.view.event;

public class Home5ResetButtonEvent extends BaseEvent {


    public Home5ResetButtonEvent(int code) {
        super(code);
    }
}
