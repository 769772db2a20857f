package com.dravadex.yunduoketang.view.widget.slidingdrawer;

/**
 * Told when the SlidingDrawer has closed.
 */
public interface OnDrawerCloseListener {
    void onDrawerClosed();
}
