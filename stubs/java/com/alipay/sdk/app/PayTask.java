// Stand-in for the Alipay SDK: intercepts Alipay cashier URLs and always answers unpaid (6001, cancelled).
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    /** The user left the cashier: the payment was not made. */
    public static final String RESULT_CANCELLED = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true when the URL is an Alipay cashier page; its result then arrives on a worker
     * thread, without a return URL, as a cancelled payment. Any other URL is left to the caller.
     */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, final H5PayCallback callback) {
        if (!isAlipayCashier(url)) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPayResult(new H5PayResultModel(RESULT_CANCELLED, ""));
                }
            }
        }, "PayTask").start();
        return true;
    }

    private static boolean isAlipayCashier(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals("alipay.com") || host.endsWith(".alipay.com"));
    }
}
