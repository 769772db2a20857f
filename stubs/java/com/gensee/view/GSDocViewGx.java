// Stand-in for the Gensee SDK: the room's document view, blank, that reports taps and double taps and keeps its fit mode.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.gensee.doc.OnDocViewEventListener;
import com.gensee.pdu.IGSDocView;

/**
 * Nothing is ever drawn and swipes never reach onEndHDirection, so the fit modes change no
 * picture, unlike the SDK view, which shows the room's document.
 */
public class GSDocViewGx extends SurfaceView implements IGSDocView {
    private int showMode = SHOW_MODE_ADAPT;
    private OnDocViewEventListener listener;
    private final GestureDetector gestureDetector;

    public GSDocViewGx(Context context) {
        this(context, null);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GSDocViewGx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return listener != null && listener.onSingleClicked(GSDocViewGx.this);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return listener != null && listener.onDoubleClicked(GSDocViewGx.this);
            }
        });
    }

    public void setOnDocViewClickedListener(OnDocViewEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public int getShowMode() {
        return showMode;
    }

    @Override
    public void showAdaptView() {
        showMode = SHOW_MODE_ADAPT;
        invalidate();
    }

    @Override
    public void showFillView() {
        showMode = SHOW_MODE_FILL;
        invalidate();
    }

    public void showAdaptViewWidthAlignTop() {
        showMode = SHOW_MODE_ADAPT_WIDTH_TOP;
        invalidate();
    }
}
