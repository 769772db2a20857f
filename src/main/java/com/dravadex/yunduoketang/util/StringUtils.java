/*
 * Static text helpers: read an EditText's trimmed contents, fetch a string resource with or
 * without format arguments, and test whether a string has the shape of an email address.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.widget.EditText;

import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 输入框中去掉首尾空格的文字，输入框为空时返回""
     */
    public static String getEditTextText(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }

    /**
     * 取字符串资源，有参数时按格式填入
     */
    public static String getStringByKey(Context context, int resId, Object... args) {
        if (args == null || args.length == 0) {
            return context.getString(resId);
        }
        return context.getString(resId, args);
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }
}
