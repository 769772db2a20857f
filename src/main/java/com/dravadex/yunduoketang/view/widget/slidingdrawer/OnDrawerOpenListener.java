package com.dravadex.yunduoketang.view.widget.slidingdrawer;

/**
 * Told when the SlidingDrawer has opened.
 */
public interface OnDrawerOpenListener {
    void onDrawerOpened();
}
