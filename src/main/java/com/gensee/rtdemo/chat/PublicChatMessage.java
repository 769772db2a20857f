/*
 * Mutable holder for one chat message with no logic of its own: each field is written through its
 * setter and read back unchanged through its getter, and nothing is checked, so the strings stay
 * null and the numbers 0 until set.
 */
package com.gensee.rtdemo.chat;

/**
 * One chat line of the room: sender, plain and rich text, and the local receive time.
 */
public class PublicChatMessage {
    private String id;
    /**
     * Numeric id of the sender, kept apart from the string message id above.
     */
    private long sendUserId;
    private String sendUserName;
    private String text;
    /**
     * Rich form of the message, held beside the plain text; nothing here keeps the two in step.
     */
    private String rich;
    private long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRich() {
        return rich;
    }

    public void setRich(String rich) {
        this.rich = rich;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
