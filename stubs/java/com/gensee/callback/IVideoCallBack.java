// Stand-in for the Gensee SDK: the room's video events.
package com.gensee.callback;

import com.gensee.routine.UserInfo;

public interface IVideoCallBack {
    void onVideoJoin(UserInfo userInfo);

    void onVideoLeave(long userId);

    void onVideoCameraOpened();

    void onVideoCameraClosed();

    void onVideoDataRender(long userId, int width, int height, int imageFormat, float scaleFactor, byte[] data);
}
