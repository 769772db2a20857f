// Stand-in for the Baijiayun SDK: builds the Bundle that goes with a player event.
package com.baijiayun.videoplayer.event;

import android.os.Bundle;

public class BundlePool {
    public static final String KEY_BOOLEAN = "bool_data";

    public static Bundle obtain(boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_BOOLEAN, value);
        return bundle;
    }
}
