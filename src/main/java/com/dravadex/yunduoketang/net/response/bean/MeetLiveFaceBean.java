package com.dravadex.yunduoketang.net.response.bean;

/**
 * Answer of course/getNowLiveing: the live or face lessons going on now.
 */
public class MeetLiveFaceBean extends BaseYunduoApi {
    private Object data;

    public Object getData() {
        return data;
    }
}
