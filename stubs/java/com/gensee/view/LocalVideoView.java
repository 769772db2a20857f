// Stand-in for the Gensee SDK: the surface that previews the user's own camera, left blank.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class LocalVideoView extends SurfaceView {
    private int videoWidth;
    private int videoHeight;
    private boolean hardEncode;
    private int orientation;

    public LocalVideoView(Context context) {
        super(context);
    }

    public LocalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Size the camera is captured at. */
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setHardEncode(boolean hardEncode) {
        this.hardEncode = hardEncode;
    }

    /** A Configuration.ORIENTATION_ value. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
