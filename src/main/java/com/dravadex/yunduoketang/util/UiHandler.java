/*
 * A Handler base that holds its Activity weakly. It forwards each message to the two-argument
 * handleMessage only while the activity is alive and neither finishing nor destroyed. Otherwise it
 * drops the message and clears the queue.
 */
package com.dravadex.yunduoketang.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class UiHandler<T extends Activity> extends Handler {
    private WeakReference<T> reference;

    public UiHandler(T t) {
        reference = new WeakReference<>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        T t = reference.get();
        if (t == null || t.isFinishing() || t.isDestroyed()) {
            // A null token removes every pending callback and message of this handler, not only
            // the current one.
            removeCallbacksAndMessages(null);
        } else {
            handleMessage(msg, t);
        }
    }

    public abstract void handleMessage(Message msg, T t);
}
