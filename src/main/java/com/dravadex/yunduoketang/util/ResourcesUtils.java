/*
 * Looks up resource ids by name and type in the app's own package, so names chosen at runtime can
 * be turned into ids.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;

/**
 * 按名字查资源id，没有该资源时返回 0
 */
public class ResourcesUtils {

    private static int getIdentifier(Context context, String name, String type) {
        // Searches only the app's own package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getMipmapId(Context context, String name) {
        return getIdentifier(context, name, "mipmap");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }
}
