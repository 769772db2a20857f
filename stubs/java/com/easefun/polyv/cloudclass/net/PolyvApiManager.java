// Stand-in for the Polyv live SDK: the live status service, for which no channel is broadcasting.
package com.easefun.polyv.cloudclass.net;

import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class PolyvApiManager {
    private static final PolyvLiveStatusApi LIVE_STATUS_API = new PolyvLiveStatusApi();

    public static PolyvLiveStatusApi getPolyvLiveStatusApi() {
        return LIVE_STATUS_API;
    }

    public static class PolyvLiveStatusApi {
        /** The status of a channel: ended, of the normal kind; a channel must be named. */
        public Observable<PolyvLiveStatusVO> geLiveStatusJson(final String channelId) {
            return Observable.fromCallable(new Callable<PolyvLiveStatusVO>() {
                @Override
                public PolyvLiveStatusVO call() {
                    if (channelId == null || channelId.isEmpty()) {
                        throw new IllegalArgumentException("频道号为空");
                    }
                    return new PolyvLiveStatusVO("end,normal");
                }
            });
        }
    }
}
