// Stand-in for the CC video SDK: the ad service, which has no ads for any video and says so through the listener.
package com.bokecc.sdk.mobile.ad;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.exception.HuodeException;

public class DWMediaAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DWMediaADListener listener;
    private final String userId;
    private final String videoId;

    public DWMediaAD(DWMediaADListener listener, String userId, String videoId) {
        this.listener = listener;
        this.userId = userId;
        this.videoId = videoId;
    }

    public void getFrontAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFrontADError(new HuodeException(HuodeException.NO_AD, "视频" + videoId + "没有片头广告"));
            }
        });
    }

    public void getPauseAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPauseADError(new HuodeException(HuodeException.NO_AD, "视频" + videoId + "没有暂停广告"));
            }
        });
    }
}
