// Stand-in for the CC small-class SDK: told when the room's connection comes up or goes down.
package com.bokecc.sskt.base.callback;

public interface OnServerListener {
    void onConnect();

    void onDisconnect();
}
