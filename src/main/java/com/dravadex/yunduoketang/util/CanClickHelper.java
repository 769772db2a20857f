/*
 * Throttles clicks per instance: canClick accepts a click only after more than 500 ms since the
 * last accepted one and records its time.
 */
package com.dravadex.yunduoketang.util;

public class CanClickHelper {
    private long mLastClickTime;
    private static final long MIN_CLICK_TIME_INTERVALS_MILLS = 500L;

    public CanClickHelper() {
    }

    public boolean canClick() {
        long curTimeMills = System.currentTimeMillis();
        // Clicks exactly 500 ms apart are still refused.
        if(curTimeMills - this.mLastClickTime > 500L) {
            this.mLastClickTime = curTimeMills;
            return true;
        } else {
            return false;
        }
    }
}
