// Stand-in for the CC video SDK: receives the front and pause ads of a video.
package com.bokecc.sdk.mobile.ad;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface DWMediaADListener {
    void onFrontAD(FrontADInfo adInfo);

    void onPauseAD(PauseADInfo adInfo);

    void onFrontADError(HuodeException exception);

    void onPauseADError(HuodeException exception);
}
