// Stand-in for the Polyv video SDK: receives a download's speed in bytes a second, on the main thread.
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderSpeedListener {
    void onSpeed(int speed);
}
