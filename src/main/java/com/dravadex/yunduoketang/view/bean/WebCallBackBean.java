/*
 * A message posted back from the answer web page, parsed from JSON with Gson into a type tag and a
 * string value.
 */
package com.dravadex.yunduoketang.view.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 答题网页的回复，如 {"type":"GETANSWER","value":"A"}，value 为用户答案
 */
public class WebCallBackBean {
    String type;
    String value;

    /**
     * 解析失败时返回 null
     */
    public static WebCallBackBean getBeanFromJsonStr(String json) {
        try {
            // A new Gson is made on each call; malformed JSON such as {"type": returns null
            // through the catch, and a null input string also yields null from Gson.
            return new Gson().fromJson(json, WebCallBackBean.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
