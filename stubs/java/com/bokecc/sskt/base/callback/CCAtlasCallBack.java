// Stand-in for the CC small-class SDK: the answer to a room request.
package com.bokecc.sskt.base.callback;

public interface CCAtlasCallBack<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String msg);
}
