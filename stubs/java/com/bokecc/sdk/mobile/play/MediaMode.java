// Stand-in for the CC video SDK: whether the video or only its sound is played.
package com.bokecc.sdk.mobile.play;

public enum MediaMode {
    VIDEO, AUDIO
}
