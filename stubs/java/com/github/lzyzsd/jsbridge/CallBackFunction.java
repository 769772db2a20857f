// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): carries the answer of the other side back.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
