/*
 * Turns an RxJava Observer into three hooks. Subclasses must supply onHandleSuccess. On failure
 * onHandleError runs first and onHandleComplete second. RxJava ends a stream with either onError
 * or onComplete, not both, so onHandleComplete runs once for each stream.
 */
package com.dravadex.yunduoketang.net.subsciber;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: each value goes to onHandleSuccess, a failure to onHandleError, and
 * either end of the request to onHandleComplete.
 */
public abstract class BaseSubscriber<T> implements Observer<T> {
    private final Context mContext;

    /**
     * This constructor falls back to the application-wide context, so the error toast can still
     * show without a screen's context.
     */
    public BaseSubscriber() {
        this(YunApplation.context);
    }

    public BaseSubscriber(Context context) {
        mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onHandleSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onHandleError(e);
        // This runs after onHandleError, so cleanup put in onHandleComplete runs on failure as
        // well as on normal completion.
        onHandleComplete();
    }

    @Override
    public void onComplete() {
        onHandleComplete();
    }

    protected abstract void onHandleSuccess(T t);

    /**
     * A subclass that overrides this without calling super loses both the log line and the toast.
     * With a null context, only the log is written.
     */
    protected void onHandleError(Throwable e) {
        Logger.d("网络错误：" + e.getMessage());
        if (mContext != null) {
            ToastUtil.showToast(mContext, R.string.network_error);
        }
    }

    protected void onHandleComplete() {
    }
}
