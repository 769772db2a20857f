package com.gensee.rtdemo.chat;

/**
 * A chat line between two users; it also shows in the room's list, so it is a public message with
 * a receiver.
 */
public class PrivateChatMessage extends PublicChatMessage {
    private long receiveUserId;

    public long getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(long receiveUserId) {
        this.receiveUserId = receiveUserId;
    }
}
