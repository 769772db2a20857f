/*
 * Shows toasts centered on screen. Every overload funnels into showMessage, which builds, centers
 * and shows the toast. Overloads without a length use LENGTH_SHORT, and the resource overloads get
 * their text from StringUtils.getStringByKey with the given format args.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    public static void showMessage(Context context, String message, int length) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast toast = Toast.makeText(context, message, length);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(Context context, int length, int resource, Object... args) {
        showMessage(context, StringUtils.getStringByKey(context, resource, args), length);
    }

    public static void showToast(Context context, int resource, Object... args) {
        showMessage(context, StringUtils.getStringByKey(context, resource, args), Toast.LENGTH_SHORT);
    }

    public static void showStringToast(Context context, int length, String string) {
        showMessage(context, string, length);
    }

    public static void showStringToast(Context context, String string) {
        showMessage(context, string, Toast.LENGTH_SHORT);
    }
}
