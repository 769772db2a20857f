/*
 * Wraps a Gson JsonObject of parameters that is delivered with the course-selection confirmation.
 */
package com.dravadex.yunduoketang.view.event;

import com.google.gson.JsonObject;

/**
 * describe：选课确认回调事件
 */
public class CoursePkConfirmEvent {


    private JsonObject params ;

    public CoursePkConfirmEvent(JsonObject params) {
        this.params = params;
    }

    public JsonObject getParams() {
        return params;
    }

    public void setParams(JsonObject params) {
        this.params = params;
    }
}
