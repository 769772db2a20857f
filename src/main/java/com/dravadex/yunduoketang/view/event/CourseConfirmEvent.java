/*
 * Wraps a Gson JsonObject of course-selection parameters that is passed between components.
 */
package com.dravadex.yunduoketang.view.event;

import com.google.gson.JsonObject;

/**
 * describe：选课
 */
public class CourseConfirmEvent {

    private JsonObject params ;

    public CourseConfirmEvent(JsonObject params) {
        this.params = params;
    }

    public JsonObject getParams() {
        return params;
    }

    public void setParams(JsonObject params) {
        this.params = params;
    }
}
