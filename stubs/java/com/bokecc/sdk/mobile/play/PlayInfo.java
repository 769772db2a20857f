// Stand-in for the CC video SDK: what is known of the online video being played.
package com.bokecc.sdk.mobile.play;

public class PlayInfo {
    private final int defaultDefinition;

    public PlayInfo(int defaultDefinition) {
        this.defaultDefinition = defaultDefinition;
    }

    public int getDefaultDefinition() {
        return defaultDefinition;
    }
}
