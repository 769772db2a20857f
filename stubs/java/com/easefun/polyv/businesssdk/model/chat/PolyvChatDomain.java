// Stand-in for the Polyv live SDK: the chat service a checked login may use.
package com.easefun.polyv.businesssdk.model.chat;

public class PolyvChatDomain {
    private final String channelId;

    public PolyvChatDomain(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
