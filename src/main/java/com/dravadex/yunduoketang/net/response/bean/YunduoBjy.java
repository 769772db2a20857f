/*
 * Holds, as plain strings, the room and user values that the BJY SDK calls need. These are the
 * partner and room ids; the user's role, name, avatar and number; and the sign, token and private
 * domain. All are read through getters only.
 */
package com.dravadex.yunduoketang.net.response.bean;

/**
 * What the BJY live and playback SDKs need to open a room or a video.
 */
public class YunduoBjy {
    private String partnerId;
    private String roomId;
    private String userRole;
    private String userName;
    private String userAvatar;
    private String userNumber;
    /**
     * This class only carries sign and token and never builds or checks them. They must be passed
     * on exactly as they arrived.
     */
    private String sign;
    private String token;
    private String privateDomain;

    public String getPartnerId() {
        return partnerId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public String getPrivateDomain() {
        return privateDomain;
    }
}
