/*
 * Holds the values of one parsed response: four string identifiers, a password and an integer
 * role, with a plain setter and getter for each. Nothing is checked or converted, so a string
 * never set stays null.
 */
package com.dravadex.yunduoketang.net.response.bean;

public class YunduoCCCloudClassParams {
    /**
     * The fields have package access, so other classes in this package can read or write them
     * without going through the accessors.
     */
    String ccPassWord;
    String ccUserId;
    String liveId;
    String liveRoomId;
    String rePlayId;
    /**
     * This is a primitive, unlike the other fields, so an unset role reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    int role;

    public void setCcPassWord(String ccPassWord) {
        this.ccPassWord = ccPassWord;
    }

    public void setCcUserId(String ccUserId) {
        this.ccUserId = ccUserId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setRePlayId(String rePlayId) {
        this.rePlayId = rePlayId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getCcPassWord() {
        return ccPassWord;
    }

    public String getCcUserId() {
        return ccUserId;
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

    public int getRole() {
        return role;
    }
}
