/*
 * Static readers for a Bundle that may be null; they return a fixed default instead of throwing: 0
 * for numbers, false for booleans, an empty string for strings, and null for Serializable and
 * Parcelable values.
 */
package com.dravadex.yunduoketang.util;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 从Bundle取值，Bundle为空或没有该键时返回默认值
 */
public class BundleUtil {

    public static int getIntFormBundle(Bundle bundle, String key) {
        return getIntFormBundle(bundle, key, 0);
    }

    public static int getIntFormBundle(Bundle bundle, String key, int defaultValue) {
        return bundle == null ? defaultValue : bundle.getInt(key, defaultValue);
    }

    public static long getLongFormBundle(Bundle bundle, String key) {
        // Unlike the int reader, there is no overload with a custom default, so a missing value
        // gives 0.
        return bundle == null ? 0 : bundle.getLong(key, 0);
    }

    public static boolean getBooleanFormBundle(Bundle bundle, String key) {
        return bundle != null && bundle.getBoolean(key, false);
    }

    public static String getStringFormBundle(Bundle bundle, String key) {
        // getString with a default also returns "" when the key is mapped to null.
        return bundle == null ? "" : bundle.getString(key, "");
    }

    public static Serializable getSerializableFormBundle(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getSerializable(key);
    }

    public static Parcelable getParcelableFormBundle(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getParcelable(key);
    }
}
