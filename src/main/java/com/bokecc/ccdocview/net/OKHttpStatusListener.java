package com.bokecc.ccdocview.net;

/**
 * Outcome of one request made through OKHttpUtil, delivered on the main thread.
 */
public interface OKHttpStatusListener {
    void onFailed(int code, String result);

    void onSuccessed(String result);
}
