/*
 * Plays a "fly to target" animation over the activity's whole window. A bitmap snapshot of the
 * clicked view is placed in the decor view at the same window position, then moved, scaled or
 * faded. When the animation ends the copy is removed and the single static listener is called. The
 * listener set by setOnEndAnimListener stays in place for every later call until it is replaced.
 */
package com.dravadex.yunduoketang.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 加入购物车式的动画：把点击的控件复制一份，飞向目标控件（目标为空时原地缩小消失），结束后回调
 */
public class GoodsAnimUtil {
    private static final long DURATION = 500;
    /**
     * A static field shared by all calls. It also holds a reference to whatever object implements
     * the listener.
     */
    private static OnEndAnimListener onEndAnimListener;

    public interface OnEndAnimListener {
        void onEndAnim();
    }

    public static void setOnEndAnimListener(OnEndAnimListener listener) {
        onEndAnimListener = listener;
    }

    public static void setAnim(Activity activity, View startView, View endView) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // A view that has not been laid out has no size to copy, so the end callback fires at once
        // and nothing is animated.
        if (startView.getWidth() <= 0 || startView.getHeight() <= 0) {
            notifyEnd();
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(startView.getWidth(), startView.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view's current look into the bitmap, so the flying copy does not depend on the
        // original view staying unchanged.
        startView.draw(new Canvas(bitmap));
        final ImageView flyView = new ImageView(activity);
        flyView.setImageBitmap(bitmap);

        int[] decorLocation = new int[2];
        decorView.getLocationInWindow(decorLocation);
        int[] startLocation = new int[2];
        startView.getLocationInWindow(startLocation);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(startView.getWidth(), startView.getHeight());
        flyView.setLayoutParams(params);
        // Subtracting the decor view's window location turns window coordinates into positions
        // inside the decor view, where the copy is added.
        flyView.setX(startLocation[0] - decorLocation[0]);
        flyView.setY(startLocation[1] - decorLocation[1]);
        decorView.addView(flyView);

        AnimatorSet set = new AnimatorSet();
        if (endView != null) {
            int[] endLocation = new int[2];
            endView.getLocationInWindow(endLocation);
            // Offsets by half the size difference so the copy's centre lands on the target's
            // centre. For example, a 100 px copy flying to a 40 px target is placed 30 px to the
            // left of the target's left edge.
            float endX = endLocation[0] - decorLocation[0] + (endView.getWidth() - startView.getWidth()) / 2f;
            float endY = endLocation[1] - decorLocation[1] + (endView.getHeight() - startView.getHeight()) / 2f;
            set.playTogether(ObjectAnimator.ofFloat(flyView, View.X, flyView.getX(), endX),
                    ObjectAnimator.ofFloat(flyView, View.Y, flyView.getY(), endY),
                    ObjectAnimator.ofFloat(flyView, View.SCALE_X, 1f, 0.3f),
                    ObjectAnimator.ofFloat(flyView, View.SCALE_Y, 1f, 0.3f));
        } else {
            set.playTogether(ObjectAnimator.ofFloat(flyView, View.SCALE_X, 1f, 0f),
                    ObjectAnimator.ofFloat(flyView, View.SCALE_Y, 1f, 0f),
                    ObjectAnimator.ofFloat(flyView, View.ALPHA, 1f, 0f));
        }
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The copy is removed before the listener runs, so the listener sees the window
                // without it.
                decorView.removeView(flyView);
                notifyEnd();
            }
        });
        set.start();
    }

    private static void notifyEnd() {
        if (onEndAnimListener != null) {
            onEndAnimListener.onEndAnim();
        }
    }
}
