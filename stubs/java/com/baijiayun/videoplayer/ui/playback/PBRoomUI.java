// Stand-in for the Baijiayun SDK: enters a playback room by opening PBRoomActivity with the room id and token.
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baijiayun.videoplayer.ui.activity.PBRoomActivity;

public class PBRoomUI {

    public interface OnEnterPBRoomFailedListener {
        void onFailed(String msg);
    }

    public static void enterPBRoom(Context context, String roomId, String token, String sessionId, OnEnterPBRoomFailedListener listener) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(token)) {
            if (listener != null) {
                listener.onFailed("回放参数错误");
            }
            return;
        }
        Intent intent = new Intent(context, PBRoomActivity.class);
        intent.putExtra(PBRoomActivity.EXTRA_ROOM_ID, roomId);
        intent.putExtra(PBRoomActivity.EXTRA_TOKEN, token);
        intent.putExtra(PBRoomActivity.EXTRA_SESSION_ID, sessionId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
