// Stand-in for the Baijiayun SDK: the player's settings.
package com.baijiayun;

public class BJYPlayerSDK {
    /** Private domain of the customer's playback service; empty means the default one. */
    public static String CUSTOM_DOMAIN = "";
}
