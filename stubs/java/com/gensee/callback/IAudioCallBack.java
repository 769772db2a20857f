// Stand-in for the Gensee SDK: the room's audio events.
package com.gensee.callback;

public interface IAudioCallBack {
    void onAudioLevel(int level, long userId);
}
