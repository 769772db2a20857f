/*
 * Read-only live-class login data: uid, k and a nickname, filled only by parsing, since the class
 * has no setters or constructor.
 */
package com.dravadex.yunduoketang.view.bean;

/**
 * 展示互动直播的用户认证：uid、k 和昵称
 */
public class ZsAuthBean {
    String uid;
    String k;
    String nickname;

    public String getUid() {
        return uid;
    }

    public String getK() {
        return k;
    }

    public String getNickname() {
        return nickname;
    }
}
