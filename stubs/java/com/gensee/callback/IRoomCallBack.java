// Stand-in for the Gensee SDK: the room's own events.
package com.gensee.callback;

import android.content.Context;

import com.gensee.card.Card;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;

public interface IRoomCallBack {
    /** initWithParam ended; false when the room could not be set up. */
    void onInit(boolean result);

    /** The connection to the room was made (true) or lost (false). */
    void onJoin(boolean isJoined);

    /** 0 when joined, else the reason it was refused. */
    void onRoomJoin(int result, UserInfo self, boolean isDevice);

    /** 0 left, 1 kicked out, 2 expired, 3 closed. */
    void onRoomLeave(int reason);

    void onRoomReconnecting();

    void onRoomPublish(State state);

    void onRoomData(String key, long value);

    void onRoomRollcall(int timeOut);

    void onRoomHanddown(long userId);

    void onRoomWebLayoutChange(int customPortCnt);

    void onLessonTimerPaused(boolean isPaused);

    void onLessonTimerStart(long time);

    void onCardPublish(Card card);

    void onCardResultPublish(int id, int cardId, int[] result, int[] userResult);

    void onCardEnd();

    Context onGetContext();
}
