/*
 * Converts between JSON text and objects through one shared Gson instance. The TypeToken overloads
 * carry generic types such as lists, which a plain Class cannot express.
 */
package com.dravadex.yunduoketang.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson转换。格式不对时抛出JsonSyntaxException，由调用方处理
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T json2Bean(String json, Class<T> clazz) {
        // Gson returns null for null input. Malformed JSON throws to the caller.
        return GSON.fromJson(json, clazz);
    }

    public static <T> T json2Bean(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }

    public static <T> T json2List(String json, TypeToken<T> typeToken) {
        // Works the same as the TypeToken overload of json2Bean; the element type comes from the
        // token.
        return GSON.fromJson(json, typeToken.getType());
    }

    public static String bean2Json(Object bean) {
        return GSON.toJson(bean);
    }

    public static String list2Json(List<?> list) {
        return GSON.toJson(list);
    }
}
