// Stand-in for the CC live SDK: converts density-independent pixels to pixels.
package com.bokecc.dwlivedemo_new.util;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
