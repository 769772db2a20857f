/*
 * Holds what the live or face-to-face hint at the bottom of the course page shows: whether to show
 * it, the state text, the time, the name and the LiveFace record behind it. Every field has a
 * getter and a setter and starts unset, so showHint is false and the strings and record are null
 * until a caller sets them.
 */
package com.dravadex.yunduoketang.view.bean;

import com.dravadex.yunduoketang.net.response.bean.LiveFace;

/**
 * 课程详情底部的直播/面授提示
 */
public class CourseLiveFaceHintBean {
    private boolean showHint;
    private String liveStateHint;
    private String liveTime;
    private String liveName;
    private LiveFace liveFace;

    public boolean isShowHint() {
        return showHint;
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }

    public String getLiveStateHint() {
        return liveStateHint;
    }

    public void setLiveStateHint(String liveStateHint) {
        this.liveStateHint = liveStateHint;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public LiveFace getLiveFace() {
        return liveFace;
    }

    public void setLiveFace(LiveFace liveFace) {
        this.liveFace = liveFace;
    }
}
