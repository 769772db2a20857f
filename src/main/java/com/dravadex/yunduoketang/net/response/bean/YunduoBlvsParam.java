package com.dravadex.yunduoketang.net.response.bean;

/**
 * What the Polyv (BLVS) SDK needs to open a channel.
 */
public class YunduoBlvsParam {
    private String blvsUserId;
    private String channelId;

    public String getBlvsUserId() {
        return blvsUserId;
    }

    public String getChannelId() {
        return channelId;
    }
}
