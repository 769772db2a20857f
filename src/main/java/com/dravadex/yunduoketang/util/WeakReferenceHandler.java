/*
 * Subclasses implement the two-argument handleMessage; the one-argument override forwards each
 * message with its owner, or drops it once the owner is gone.
 */
package com.dravadex.yunduoketang.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用持有外部对象的Handler，外部对象被回收后消息不再处理
 */
public abstract class WeakReferenceHandler<T> extends Handler {
    private final WeakReference<T> reference;

    public WeakReferenceHandler(T reference) {
        // Bound to the main looper, so messages are handled on the UI thread whichever thread
        // creates the handler.
        super(Looper.getMainLooper());
        this.reference = new WeakReference<>(reference);
    }

    @Override
    public void handleMessage(Message msg) {
        T t = reference.get();
        if (t != null) {
            handleMessage(msg, t);
        }
    }

    protected abstract void handleMessage(Message msg, T reference);
}
