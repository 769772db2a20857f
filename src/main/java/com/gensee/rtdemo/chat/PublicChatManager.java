package com.gensee.rtdemo.chat;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The room's chat list, in arrival order, shared by the room screen and the chat tab. SDK
 * callbacks add from their own threads, so every access is synchronized.
 */
public class PublicChatManager {
    private static final PublicChatManager INSTANCE = new PublicChatManager();
    private final List<PublicChatMessage> messages = new ArrayList<>();

    private PublicChatManager() {
    }

    public static PublicChatManager getIns() {
        return INSTANCE;
    }

    public synchronized void addMsg(PublicChatMessage message) {
        messages.add(message);
    }

    /**
     * Drops a censored message: the one with the given message id, or, when no id is given, every
     * message of that sender.
     */
    public synchronized void remove(long senderId, String messageId) {
        Iterator<PublicChatMessage> iterator = messages.iterator();
        while (iterator.hasNext()) {
            PublicChatMessage message = iterator.next();
            if (TextUtils.isEmpty(messageId) ? message.getSendUserId() == senderId
                    : messageId.equals(message.getId())) {
                iterator.remove();
            }
        }
    }

    public synchronized List<PublicChatMessage> getMsgs() {
        return new ArrayList<>(messages);
    }

    public synchronized void clearAll() {
        messages.clear();
        PrivateChatManager.getIns().clearAll();
    }
}
