/*
 * Process-wide singleton that keeps private chat messages in a map from the other user's id to a
 * list in arrival order. All three methods synchronize on the instance, so callbacks on other
 * threads can add while the UI reads, and readers get a copy, never the stored list.
 */
package com.gensee.rtdemo.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Private conversations, one list per other user id.
 */
public class PrivateChatManager {
    private static final PrivateChatManager INSTANCE = new PrivateChatManager();
    private final Map<Long, List<PrivateChatMessage>> conversations = new HashMap<>();

    private PrivateChatManager() {
    }

    public static PrivateChatManager getIns() {
        return INSTANCE;
    }

    public synchronized void addMsg(long userId, PrivateChatMessage message) {
        // The first message for a user creates that user's list.
        List<PrivateChatMessage> list = conversations.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(userId, list);
        }
        list.add(message);
    }

    public synchronized List<PrivateChatMessage> getMsgs(long userId) {
        List<PrivateChatMessage> list = conversations.get(userId);
        // An unknown user gets a fresh empty list, never null, so callers can size it directly.
        return list == null ? new ArrayList<PrivateChatMessage>() : new ArrayList<>(list);
    }

    public synchronized void clearAll() {
        conversations.clear();
    }
}
