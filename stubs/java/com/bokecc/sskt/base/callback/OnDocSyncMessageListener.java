// Stand-in for the CC small-class SDK: receives a page state relayed by the room.
package com.bokecc.sskt.base.callback;

public interface OnDocSyncMessageListener {
    void OnDocSyncMessageReceived(String pageData);
}
