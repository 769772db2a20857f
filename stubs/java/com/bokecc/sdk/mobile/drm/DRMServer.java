// Stand-in for the CC video SDK: the local server that decrypts protected streams; the stand-in's streams are plain, so it serves nothing.
package com.bokecc.sdk.mobile.drm;

public class DRMServer {
    private boolean running;

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /** Port the player reaches the server on; 0, as nothing listens. */
    public int getPort() {
        return 0;
    }

    /** Forgets the online stream before another one is played. */
    public void reset() {
    }

    /** Forgets the stream before a local file is played. */
    public void resetLocalPlay() {
    }

    public void disconnectCurrentStream() {
    }
}
