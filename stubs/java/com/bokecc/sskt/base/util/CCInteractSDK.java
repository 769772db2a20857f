// Stand-in for the CC small-class SDK: keeps the application context and the debug switch.
package com.bokecc.sskt.base.util;

import android.content.Context;

public class CCInteractSDK {
    private static final CCInteractSDK INSTANCE = new CCInteractSDK();

    private Context context;
    private boolean debug;

    public static void init(Context context, boolean debug) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.debug = debug;
    }

    public static CCInteractSDK getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }
}
