// Stand-in for the Baijiayun SDK: screen measures.
package com.baijiayun.videoplayer.util;

import android.content.Context;

public class Utils {
    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
