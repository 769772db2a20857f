// Stand-in for the Gensee SDK: the room's chat events.
package com.gensee.callback;

import com.gensee.entity.ChatMsg;

public interface IChatCallBack {
    void onChatMessage(ChatMsg chatMsg);

    /** A message was withdrawn by the censor. */
    void onChatCensor(long userId, String msgId);

    void onChatEnable(boolean enable);

    void onChatMode(int mode);
}
