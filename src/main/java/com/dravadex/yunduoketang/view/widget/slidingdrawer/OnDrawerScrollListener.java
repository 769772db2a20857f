package com.dravadex.yunduoketang.view.widget.slidingdrawer;

/**
 * Told when the user starts and stops dragging the SlidingDrawer, or its animation runs.
 */
public interface OnDrawerScrollListener {
    void onScrollStarted();

    void onScrollEnded();
}
