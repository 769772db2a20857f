// Stand-in for the Polyv live SDK: the kind of a playback video (0 an uploaded video, 1 a recorded live).
package com.easefun.polyv.businesssdk.model.video;

public class PolyvPlayBackVO {
    private final int liveType;

    public PolyvPlayBackVO(int liveType) {
        this.liveType = liveType;
    }

    public int getLiveType() {
        return liveType;
    }
}
