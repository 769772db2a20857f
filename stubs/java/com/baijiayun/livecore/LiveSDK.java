// Stand-in for the Baijiayun SDK: the live rooms' settings.
package com.baijiayun.livecore;

public class LiveSDK {
    /** Private domain prefix of the customer's live service; empty means the default one. */
    public static String customEnvironmentPrefix = "";
}
