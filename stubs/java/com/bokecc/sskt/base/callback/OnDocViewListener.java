// Stand-in for the CC small-class SDK: receives the room's page changes, animation steps and strokes, each a JSON message.
package com.bokecc.sskt.base.callback;

public interface OnDocViewListener {
    void onImageView(String msg);

    void onWebView(String msg);

    void onDrawData(String drawString);
}
