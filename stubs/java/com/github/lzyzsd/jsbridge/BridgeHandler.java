// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): answers a message that the page sends to a named handler.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
