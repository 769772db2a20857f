// Stand-in for the Gensee SDK: strings kept in the SDK's own preferences store.
package com.gensee.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static final String PREFERENCES = "gensee_sp";

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
