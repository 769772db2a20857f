// Stand-in for the CC small-class SDK: what the room tells a user who joined it.
package com.bokecc.sskt.base.bean;

public class CCInteractBean {
    private String userId;
    private String roomId;
    private int role;
    private String warmVideoUrl = "";
    private String docServer = "";
    private int doubleTechSwitch;
    private String techRoomId = "";
    private int assistantSwitch;

    public CCInteractBean(String userId, String roomId, int role) {
        this.userId = userId;
        this.roomId = roomId;
        this.role = role;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRole() {
        return role;
    }

    /** Video played before the class starts; the stand-in's rooms have none. */
    public String getWarmVideoUrl() {
        return warmVideoUrl;
    }

    public String getDocServer() {
        return docServer;
    }

    /** 1 when the documents come from the lecturing teacher's room (techRoomId). */
    public int getDoubleTechSwitch() {
        return doubleTechSwitch;
    }

    public String getTechRoomId() {
        return techRoomId;
    }

    /** 1 when assistants may operate the document. */
    public int getAssistantSwitch() {
        return assistantSwitch;
    }
}
