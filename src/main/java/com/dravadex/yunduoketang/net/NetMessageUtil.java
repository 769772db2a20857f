/*
 * Holds named integer status flags for server results: success is 0, and the others cover token
 * and password states.
 */
package com.dravadex.yunduoketang.net;

public class NetMessageUtil {
    //服务器认定token过期
    public static final int FLAG_TOKEN_INVALID = -2;

    public static final int FLAG_SUCCEE = 0;

    public static final int FLAG_TOKEN_BAN = 20;

    public static final int FLAG_TOKEN_OUTTIME = 100;

    public static final int FLAG_PASSWROD_CHANGE = 18;

}
