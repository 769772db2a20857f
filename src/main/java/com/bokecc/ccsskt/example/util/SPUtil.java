package com.bokecc.ccsskt.example.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bokecc.ccsskt.example.CCApplication;

/**
 * Key-value store of the small-class module, kept in its own preferences file. It uses the
 * context that CCApplication.init keeps, so it works only after that init.
 */
public class SPUtil {
    private static final String PREFERENCE_NAME = "cc_small_class";
    private static SPUtil instance;

    private SPUtil() {
    }

    public static synchronized SPUtil getIntsance() {
        if (instance == null) {
            instance = new SPUtil();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return CCApplication.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences().getString(key, "");
    }
}
