package com.bokecc.ccsskt.example.interact;

import com.bokecc.ccsskt.example.CCApplication;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.callback.OnServerListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps CCApplication.isConnect in step with the room's connection, which the join waits for
 * before it opens the class room. Carries the user's chat to the room and hands each line to the
 * room screens as a ChatEvent on the event bus that the module's entry points set.
 */
public class InteractSessionManager {
    private static final InteractSessionManager INSTANCE = new InteractSessionManager();
    private EventBus eventBus;

    private InteractSessionManager() {
    }

    public static InteractSessionManager getInstance() {
        return INSTANCE;
    }

    public void setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
        CCAtlasClient.getInstance().setOnServerListener(new OnServerListener() {
            @Override
            public void onConnect() {
                CCApplication.isConnect = true;
            }

            @Override
            public void onDisconnect() {
                CCApplication.isConnect = false;
            }
        });
    }

    public void sendChat(String userName, String text) {
        CCAtlasClient.getInstance().sendMsg(text);
        post(new ChatEvent(userName, text, null));
    }

    public void sendPic(String userName, String imagePath) {
        CCAtlasClient.getInstance().sendPic(imagePath);
        post(new ChatEvent(userName, null, imagePath));
    }

    private void post(ChatEvent event) {
        if (eventBus != null) {
            eventBus.post(event);
        }
    }

    /**
     * One chat line: a text, or an image given by its path.
     */
    public static class ChatEvent {
        private final String userName;
        private final String text;
        private final String imagePath;

        public ChatEvent(String userName, String text, String imagePath) {
            this.userName = userName;
            this.text = text;
            this.imagePath = imagePath;
        }

        public String getUserName() {
            return userName;
        }

        public String getText() {
            return text;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
