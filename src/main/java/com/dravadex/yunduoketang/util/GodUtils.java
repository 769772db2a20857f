/*
 * Darkens a color by scaling its red, green and blue channels by the same factor.
 */
package com.dravadex.yunduoketang.util;

import android.graphics.Color;

public class GodUtils {

    /**
     * 颜色加深：RGB 各分量减少 percent%，透明度不变。例如 #3399FF 加深 20 得到 #297ACC
     */
    public static int TranslateDark(int color, int percent) {
        // Percent is clamped to 0..100: 150 gives factor 0, which is black with the same alpha,
        // and a negative value leaves the color unchanged.
        float factor = (100 - Math.max(0, Math.min(100, percent))) / 100f;
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * factor),
                Math.round(Color.green(color) * factor),
                Math.round(Color.blue(color) * factor));
    }
}
