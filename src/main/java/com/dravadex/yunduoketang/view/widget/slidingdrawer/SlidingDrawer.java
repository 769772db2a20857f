package com.dravadex.yunduoketang.view.widget.slidingdrawer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform's sliding drawer (a handle that drags a content panel open and shut; the layout
 * names them with android:handle and android:content) with the app's own listener types. Inside
 * this class the simple listener names mean the platform's nested ones, so the app's are written
 * in full.
 */
@SuppressWarnings("deprecation")
public class SlidingDrawer extends android.widget.SlidingDrawer {

    public SlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDrawerOpenListener(com.dravadex.yunduoketang.view.widget.slidingdrawer.OnDrawerOpenListener listener) {
        super.setOnDrawerOpenListener(listener::onDrawerOpened);
    }

    public void setOnDrawerCloseListener(com.dravadex.yunduoketang.view.widget.slidingdrawer.OnDrawerCloseListener listener) {
        super.setOnDrawerCloseListener(listener::onDrawerClosed);
    }

    public void setOnDrawerScrollListener(com.dravadex.yunduoketang.view.widget.slidingdrawer.OnDrawerScrollListener listener) {
        super.setOnDrawerScrollListener(new android.widget.SlidingDrawer.OnDrawerScrollListener() {
            @Override
            public void onScrollStarted() {
                listener.onScrollStarted();
            }

            @Override
            public void onScrollEnded() {
                listener.onScrollEnded();
            }
        });
    }
}
