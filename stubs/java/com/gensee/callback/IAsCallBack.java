// Stand-in for the Gensee SDK: the events of a shared desktop (AS).
package com.gensee.callback;

public interface IAsCallBack {
    void onAsBegin(long userId);

    void onAsEnd();

    void onAsData(byte[] data, int width, int height);
}
