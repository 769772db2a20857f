/*
 * Debounces clicks across the app with one shared static timestamp, so each of the three checks
 * also counts clicks accepted by the others.
 */
package com.dravadex.yunduoketang.util;

public class ButCommonUtils {
    public static long lastClickTime=0;


    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long PERIOD = 800;
        long interval = time - lastClickTime;

        // Example: last accepted click at 1000 ms, now 1500 ms, giving an interval of 500 < 800,
        // so this returns true. A refused click leaves the timestamp unchanged, so the window
        // counts from the last accepted click.
        if (0 < interval && interval < PERIOD+0) {
            return true;
        }

        lastClickTime = time;
        return false;
    }

    /**
     * The argument is compared directly with a difference in milliseconds.
     */
    public static boolean isFastDoubleClick(int second) {
        long time = System.currentTimeMillis();

        long interval = time - lastClickTime;

        if (0 < interval && interval < second) {
            return true;
        }

        lastClickTime = time;
        return false;
    }


    public static boolean isLongFastDoubleClick() {
        long time = System.currentTimeMillis();
        long PERIOD = 3000;
        long interval = time - lastClickTime;

        if (0 < interval && interval < PERIOD+0) {
            return true;
        }

        lastClickTime = time;
        return false;
    }
}
