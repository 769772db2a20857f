// Stand-in for the CC small-class SDK: the status and body of an HTTP answer.
package com.bokecc.sskt.base.net;

public class EasyResponse {
    private final int code;
    private final String body;

    public EasyResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public String string() {
        return body;
    }
}
