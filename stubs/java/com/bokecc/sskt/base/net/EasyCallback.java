// Stand-in for the CC small-class SDK: receives the answer of an EasyCall, on the main thread.
package com.bokecc.sskt.base.net;

public interface EasyCallback {
    void onResponse(EasyCall call, EasyResponse response);

    void onFailure(EasyCall call, Throwable t);
}
