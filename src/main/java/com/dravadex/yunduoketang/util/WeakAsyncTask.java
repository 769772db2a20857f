/*
 * An AsyncTask base that holds its Activity weakly, so a running task does not keep a closed
 * screen alive. Subclasses do the work in handleBackground on the worker thread and receive the
 * result in handlePostExecute on the main thread. That callback is skipped when the activity is
 * gone, finishing or destroyed.
 */
package com.dravadex.yunduoketang.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

@SuppressLint("StaticFieldLeak")
public abstract class WeakAsyncTask<Params, Progress, Result, T extends Activity> extends AsyncTask<Params, Progress, Result> {
    private WeakReference<T> reference;

    public WeakAsyncTask(T t) {
        reference = new WeakReference<>(t);
    }

    @Override
    protected Result doInBackground(Params... params) {
        // There is no check here; the subclass receives whatever the reference holds at this
        // moment, null included.
        return handleBackground(reference.get(), params);
    }

    /**
     * 窗口仍有效时才回调结果
     *
     * @param result 后台任务结果
     */
    @Override
    protected void onPostExecute(Result result) {
        T t = reference.get();
        if (t == null || t.isFinishing() || t.isDestroyed()) {
            return;
        }
        // The local t still holds the activity strongly, so the reference cannot have been cleared
        // and this call yields the same activity that passed the check.
        handlePostExecute(reference.get(), result);
    }

    /**
     * 后台线程执行的任务
     *
     * @param t      窗口，可能已被回收
     * @param params 任务参数
     * @return 任务结果
     */
    protected abstract Result handleBackground(T t, Params... params);

    /**
     * 后台任务完成后在主线程回调
     *
     * @param t      窗口
     * @param result 任务结果
     */
    protected abstract void handlePostExecute(T t, Result result);
}
