// Stand-in for the Baijiayun SDK: enters a live room by opening LiveRoomActivity with the room id, sign and user.
package com.baijiayun.live.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baijiayun.live.ui.activity.LiveRoomActivity;
import com.baijiayun.livecore.context.LPConstants;

public class LiveSDKWithUI {
    private static boolean speakQueuePlaceholder = true;

    public interface LiveSDKEnterRoomListener {
        void enterRoomError(String error);
    }

    public static class LiveRoomUserModel {
        private final String userName;
        private final String userAvatar;
        private final String userNumber;
        private final LPConstants.LPUserType userType;

        public LiveRoomUserModel(String userName, String userAvatar, String userNumber, LPConstants.LPUserType userType) {
            this.userName = userName;
            this.userAvatar = userAvatar;
            this.userNumber = userNumber;
            this.userType = userType;
        }
    }

    public static void disableSpeakQueuePlaceholder() {
        speakQueuePlaceholder = false;
    }

    public static void enterRoom(Context context, long roomId, String sign, LiveRoomUserModel user, LiveSDKEnterRoomListener listener) {
        if (roomId <= 0 || TextUtils.isEmpty(sign) || user == null) {
            if (listener != null) {
                listener.enterRoomError("房间参数错误");
            }
            return;
        }
        // Opens a blank stub page at once, passing on no avatar; the real SDK connects to the live
        // room with the room id and sign.
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(LiveRoomActivity.EXTRA_ROOM_ID, roomId);
        intent.putExtra(LiveRoomActivity.EXTRA_SIGN, sign);
        intent.putExtra(LiveRoomActivity.EXTRA_USER_NAME, user.userName);
        intent.putExtra(LiveRoomActivity.EXTRA_USER_NUMBER, user.userNumber);
        intent.putExtra(LiveRoomActivity.EXTRA_USER_TYPE, user.userType == null ? null : user.userType.name());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
