/*
 * A single emptiness test shared by callers for strings, collections, maps, Gson JSON arrays and
 * objects, and arrays, checked by type in that order.
 */
package com.dravadex.yunduoketang.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 空值判断：null、空字符串、空集合、空Map、空数组和空Json都算空
 */
public class CheckUtil {

    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        // A string of spaces has a length above 0, so it is not empty.
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        if (object instanceof JsonArray) {
            return ((JsonArray) object).size() == 0;
        }
        if (object instanceof JsonObject) {
            return ((JsonObject) object).size() == 0;
        }
        // Arrays of any element type, primitive arrays included, are measured through reflection.
        if (object.getClass().isArray()) {
            return Array.getLength(object) == 0;
        }
        // Any other object, such as a number or a bean, is never empty.
        return false;
    }

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }
}
