// Stand-in for the Talkfun SDK: converts pixels to density-independent pixels.
package com.talkfun.cloudlive.util;

import android.content.Context;

public class DimensionUtils {
    public static int px2dip(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }
}
