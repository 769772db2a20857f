package com.dravadex.yunduoketang.net.subsciber;

import android.app.Dialog;
import android.content.Context;

import com.dravadex.yunduoketang.YunApplation;

import io.reactivex.disposables.Disposable;

/**
 * Wraps BaseSubscriber with an optional loading dialog that is taken once from the IProgressDialog
 * at construction and given its cancelable setting there. onSubscribe shows it, and
 * onHandleComplete closes it before passing control to the parent. Without a provider or dialog,
 * both steps do nothing.
 */
public abstract class YunduoProgressSubscriber<T> extends BaseSubscriber<T> {
    private Dialog mDialog;
    private IProgressDialog progressDialog;
    private boolean isShowProgress = true;


    /**
     * @param mContext
     * @param progressDialog
     */
    public YunduoProgressSubscriber(Context mContext, IProgressDialog progressDialog) {
        super(mContext);
        this.progressDialog = progressDialog;
        // This constructor makes the dialog non-cancelable, so the back key cannot close it.
        init(false);
    }

    /**
     * @param mContext
     * @param progressDialog
     * @param isShowProgress
     * @param cancelable
     */
    public YunduoProgressSubscriber(Context mContext, IProgressDialog progressDialog, boolean isShowProgress, boolean cancelable) {
        super(mContext);
        this.progressDialog = progressDialog;
        this.isShowProgress = isShowProgress;
        init(cancelable);
    }

    /**
     * @param progressDialog
     */
    public YunduoProgressSubscriber(IProgressDialog progressDialog) {
        // The constructors without a Context use the application context and a cancelable dialog.
        super(YunApplation.context);
        this.progressDialog = progressDialog;
        this.isShowProgress = true;
        init(true);
    }

    /**
     * @param progressDialog
     * @param isShowProgress
     */
    public YunduoProgressSubscriber(IProgressDialog progressDialog, boolean isShowProgress) {
        super(YunApplation.context);
        this.progressDialog = progressDialog;
        this.isShowProgress = isShowProgress;
        init(true);
    }

    /**
     * The dialog is read once here, so a different dialog returned later by the provider is never
     * shown or closed.
     */
    private void init(boolean cancelable) {
        if (progressDialog == null) return;
        mDialog = progressDialog.getIProgressDialog();
        if ( mDialog == null) return;
        mDialog.setCancelable(cancelable);
    }

    /**
     * 显示加载框
     */
    private void showProgress() {
        try {
            if (!isShowProgress) return;
            // Also skips a dialog without a context; any exception from show is caught and only
            // printed.
            if (mDialog != null && mDialog.getContext() != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏加载框
     */
    private void dismissProgress() {
        if (!isShowProgress) return;
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Replaces the inherited onSubscribe without calling it.
        showProgress();
    }

    @Override
    protected void onHandleComplete() {
        // The dialog is closed before the parent's completion handling runs, so it is already gone
        // even if that handling throws.
        dismissProgress();
        super.onHandleComplete();
    }

}
