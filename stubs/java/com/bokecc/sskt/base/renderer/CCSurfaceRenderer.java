// Stand-in for the CC small-class SDK: the surface a video stream is rendered on, left blank.
package com.bokecc.sskt.base.renderer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CCSurfaceRenderer extends SurfaceView {
    public CCSurfaceRenderer(Context context) {
        super(context);
    }

    public CCSurfaceRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
