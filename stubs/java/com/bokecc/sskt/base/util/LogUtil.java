// Stand-in for the CC small-class SDK: logs when the SDK was set up in debug mode.
package com.bokecc.sskt.base.util;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        if (CCInteractSDK.getInstance().isDebug()) {
            Log.e(tag, msg);
        }
    }
}
