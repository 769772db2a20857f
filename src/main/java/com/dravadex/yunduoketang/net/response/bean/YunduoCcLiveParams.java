/*
 * Holds the CC SDK values as plain strings: the user id, room id, live id and replay id, plus the
 * viewer name and password. All of them are read through getters only.
 */
package com.dravadex.yunduoketang.net.response.bean;

/**
 * What the CC live SDK needs to open a room or a replay.
 */
public class YunduoCcLiveParams {
    private String userId;
    private String liveRoomId;
    private String liveId;
    private String rePlayId;
    private String viewername;
    private String passWord;

    public String getUserId() {
        return userId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getRePlayId() {
        return rePlayId;
    }

    public String getViewername() {
        return viewername;
    }

    public String getPassWord() {
        return passWord;
    }
}
