/*
 * setShadowDrawable is the only way to build one, as the constructor is private. It first switches
 * the view to a software layer so the paint's shadow layer is drawn on a shape, then sets the
 * drawable as background. onBoundsChange shrinks the drawn rectangle to leave room for the shadow,
 * and draw paints twice into it.
 */
package com.dravadex.yunduoketang.view.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A rounded rectangle of one colour that casts a blurred shadow; setShadowDrawable makes it a
 * view's background, inset so the shadow stays inside the view. Sizes are in pixels.
 */
public class ShadowDrawable extends Drawable {
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mShapeRadius;
    private final int mShadowRadius;
    private final int mOffsetX;
    private final int mOffsetY;
    private RectF mRect = new RectF();

    private ShadowDrawable(int backgroundColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        mShapeRadius = shapeRadius;
        mShadowRadius = shadowRadius;
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        mShadowPaint.setColor(backgroundColor);
        // The shadow paint fills with the background colour too, and the shadow layer follows that
        // filled shape.
        mShadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        mBackgroundPaint.setColor(backgroundColor);
    }

    public static void setShadowDrawable(View view, int backgroundColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowDrawable(backgroundColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Each side loses the blur radius plus the offset's size. With radius 10 and a y offset of
        // 4, a 100-pixel-tall view draws a rectangle 72 pixels tall, 14 pixels in from top and
        // bottom.
        int insetX = mShadowRadius + Math.abs(mOffsetX);
        int insetY = mShadowRadius + Math.abs(mOffsetY);
        mRect = new RectF(bounds.left + insetX, bounds.top + insetY, bounds.right - insetX, bounds.bottom - insetY);
    }

    @Override
    public void draw(Canvas canvas) {
        // The shadowed shape goes down first and the plain one on top of it.
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mShadowPaint);
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mBackgroundPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mShadowPaint.setAlpha(alpha);
        mBackgroundPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mShadowPaint.setColorFilter(colorFilter);
        mBackgroundPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, since the area around the rounded rectangle and the soft shadow let what is
        // behind show through.
        return PixelFormat.TRANSLUCENT;
    }
}
