package com.bokecc.ccdocview;

/**
 * Result of a doc-server request: the parsed value, or the reason it failed.
 */
public interface ServerApiCallBack<T> {
    void onSuccessed(T result);

    void onFailed(String error);
}
