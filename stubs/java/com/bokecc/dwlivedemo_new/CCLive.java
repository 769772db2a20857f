// Stand-in for the CC live SDK: opens the live and replay screens with the room, user and record they are given.
package com.bokecc.dwlivedemo_new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.bokecc.dwlivedemo_new.activity.LivePlayActivity;
import com.bokecc.dwlivedemo_new.activity.ReplayPlayActivity;

public class CCLive {
    private static CCLive singleton;

    private final Context context;

    private CCLive(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CCLive getSingleton(Context context) {
        if (singleton == null) {
            singleton = new CCLive(context);
        }
        return singleton;
    }

    /**
     * The password is ignored here and in toBack. The CC SDK uses it to log in to the room, while
     * this stub only opens a blank screen.
     */
    public void toLive(Activity activity, String roomId, String userId, String password, String viewerName) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            Toast.makeText(context, "直播间参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, LivePlayActivity.class);
        intent.putExtra(LivePlayActivity.EXTRA_ROOM_ID, roomId);
        intent.putExtra(LivePlayActivity.EXTRA_USER_ID, userId);
        intent.putExtra(LivePlayActivity.EXTRA_VIEWER_NAME, viewerName);
        activity.startActivity(intent);
    }

    public void toBack(Activity activity, String userId, String roomId, String liveId, String recordId,
                       String viewerName, String password) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            Toast.makeText(context, "回放参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, ReplayPlayActivity.class);
        intent.putExtra(ReplayPlayActivity.EXTRA_ROOM_ID, roomId);
        intent.putExtra(ReplayPlayActivity.EXTRA_USER_ID, userId);
        intent.putExtra(ReplayPlayActivity.EXTRA_LIVE_ID, liveId);
        intent.putExtra(ReplayPlayActivity.EXTRA_RECORD_ID, recordId);
        intent.putExtra(ReplayPlayActivity.EXTRA_VIEWER_NAME, viewerName);
        activity.startActivity(intent);
    }
}
