/*
 * Pairs an int flag with a Gson JsonObject, so one event type can carry either re-selection or
 * confirmation of a course.
 */
package com.dravadex.yunduoketang.view.event;

import com.google.gson.JsonObject;

public class Home5CourseEvent {

    //重新选课或确认选课

    private int flg;
    private JsonObject jsonObject ;

    public Home5CourseEvent(int flg,JsonObject jsonObject) {

        this.jsonObject = jsonObject ;
        this.flg = flg ;

    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public int getFlg() {
        return flg;
    }

    public void setFlg(int flg) {
        this.flg = flg;
    }
}
