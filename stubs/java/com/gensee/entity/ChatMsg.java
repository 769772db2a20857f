// Stand-in for the Gensee SDK: a chat message, public (type 0) or private (type 2).
package com.gensee.entity;

public class ChatMsg {
    public static final int TYPE_PUBLIC = 0;
    public static final int TYPE_PRIVATE = 2;

    private String id;
    private String content;
    private String richText;
    private long receiverId;
    private int chatMsgType = TYPE_PUBLIC;
    private String sender;
    private long senderId;
    private int senderRole;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public int getChatMsgType() {
        return chatMsgType;
    }

    public void setChatMsgType(int chatMsgType) {
        this.chatMsgType = chatMsgType;
    }

    public String getSender() {
        return sender;
    }

    public long getSenderId() {
        return senderId;
    }

    public int getSenderRole() {
        return senderRole;
    }

    public void setSender(long senderId, String sender, int senderRole) {
        this.senderId = senderId;
        this.sender = sender;
        this.senderRole = senderRole;
    }
}
