// Stand-in for the Gensee SDK: the chat's picture emoticons, of which the stand-in has none to load.
package com.gensee.rtlib;

import android.content.Context;

public class ChatResource {
    public static void initChatResource(Context context) {
    }
}
