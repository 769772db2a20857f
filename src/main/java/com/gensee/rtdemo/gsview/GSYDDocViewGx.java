/*
 * Document view from the GenSee SDK, customised so that each constructor runs the same setup. It
 * sets a white background, chooses the adapt-to-width, top-aligned display mode and installs a
 * click listener. A double click toggles between fill and adapt display. initGSDocViewGx hands
 * this view to an RtSdk instance, which then uses it as its document view.
 */
package com.gensee.rtdemo.gsview;

import android.content.Context;
import android.util.AttributeSet;

import com.gensee.demo.R;
import com.gensee.doc.OnDocViewEventListener;
import com.gensee.pdu.IGSDocView;
import com.gensee.room.RtSdk;
import com.gensee.view.GSDocViewGx;

public class GSYDDocViewGx extends GSDocViewGx {
    Context context;

    public GSYDDocViewGx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public GSYDDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GSYDDocViewGx(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setBackgroundColor(context.getResources().getColor(R.color.white));
        //适配宽度顶部对齐
        showAdaptViewWidthAlignTop();
        // Single clicks are consumed without any action.
        setListener();
    }

    protected void setListener() {
        setOnDocViewClickedListener(new OnDocViewEventListener() {
            @Override
            public boolean onSingleClicked(IGSDocView igsDocView) {
                // Returning true marks the single click as consumed, so nothing else handles it.
                return true;
            }

            @Override
            public boolean onDoubleClicked(IGSDocView igsDocView) {
                // show mode 1 switches back to adapt, any other mode switches to fill
                if (igsDocView.getShowMode() != 1) {
                    igsDocView.showFillView();
                } else {
                    igsDocView.showAdaptView();
                }
                // Returning true consumes the double click after the mode change.
                return true;
            }

            @Override
            public boolean onEndHDirection(IGSDocView igsDocView, int i, int i1) {
                // Returning false leaves this event unhandled here.
                return false;
            }
        });
    }

    /**
     * Registers this view with the given RtSdk, which must not be null.
     */
    public void initGSDocViewGx(RtSdk rtSdk) {
        rtSdk.setGSDocViewGx(this);
    }
}
