/*
 * Shows video frames for a set of requested user ids and a hint over them. displayVideo and
 * unDisplayVideo keep the id set and ask the SDK to start or stop each id only on a real change.
 * onReceiveFrame turns raw frame bytes into a bitmap on the calling thread and posts it to the UI
 * thread. onRoomPublish sets the publishing flag through a post as well. updateHint picks the hint
 * from the publishing flag and the id set.
 */
package com.gensee.rtdemo.gsview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.room.RtSdk;
import com.gensee.routine.State;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The room's video display. It asks the SDK for the videos it is given, draws the frames it
 * receives (ARGB_8888 or NV21), and says so while the room does not publish or no video is shown.
 */
public class GSYDVideoView extends FrameLayout {
    private final ImageView frameView;
    private final TextView hintView;
    /**
     * Ids asked from the SDK. Because add and remove report whether the set changed, a repeated
     * display or undisplay of one id reaches the SDK only once.
     */
    private final Set<Long> displayed = new LinkedHashSet<>();
    /**
     * False until onRoomPublish reports S_RUNNING, so a new view says the live class has not
     * begun.
     */
    private boolean publishing;

    public GSYDVideoView(Context context) {
        this(context, null);
    }

    public GSYDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        updateHint();
    }

    public void displayVideo(RtSdk rtSdk, long userId) {
        if (displayed.add(userId)) {
            rtSdk.displayVideo(userId, null);
        }
        updateHint();
    }

    public void unDisplayVideo(RtSdk rtSdk, long userId) {
        if (displayed.remove(userId)) {
            rtSdk.unDisplayVideo(userId, null);
        }
        // Clears the last frame once no video is requested, so a stale picture does not stay on
        // screen.
        if (displayed.isEmpty()) {
            frameView.setImageDrawable(null);
        }
        updateHint();
    }

    public void onRoomPublish(final State state) {
        // Posted, so the flag and the hint change on the view's thread, where updateHint also
        // reads them.
        post(new Runnable() {
            @Override
            public void run() {
                publishing = state == State.S_RUNNING;
                updateHint();
            }
        });
    }

    /**
     * Frames come from the SDK thread; the bitmap is made there and shown on the UI thread.
     */
    public void onReceiveFrame(byte[] data, int width, int height) {
        // Empty data or a non-positive size is dropped without a frame.
        if (data == null || width <= 0 || height <= 0) {
            return;
        }
        final Bitmap bitmap;
        // Four bytes per pixel means ARGB_8888: 640×480 needs exactly 1,228,800 bytes.
        if (data.length == width * height * 4) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
        } else if (data.length >= width * height * 3 / 2) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            new YuvImage(data, ImageFormat.NV21, width, height, null)
                    .compressToJpeg(new Rect(0, 0, width, height), 80, jpeg);
            bitmap = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        } else {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // Checked again on the UI thread, so a frame that arrives after the last video was
                // removed is not drawn.
                if (!displayed.isEmpty()) {
                    frameView.setImageBitmap(bitmap);
                }
            }
        });
    }

    private void updateHint() {
        // Not publishing takes precedence over having no video.
        if (!publishing) {
            hintView.setText("直播未开始");
        } else if (displayed.isEmpty()) {
            hintView.setText("暂无视频");
        } else {
            hintView.setText("");
        }
    }
}
