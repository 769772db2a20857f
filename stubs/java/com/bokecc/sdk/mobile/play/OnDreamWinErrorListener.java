// Stand-in for the CC video SDK: receives the errors of fetching a video's play rights and renditions.
package com.bokecc.sdk.mobile.play;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface OnDreamWinErrorListener {
    void onPlayError(HuodeException exception);
}
