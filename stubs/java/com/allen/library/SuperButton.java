// Stand-in for SuperTextView's SuperButton (com.allen.library): a button that can draw a rounded shape with a solid fill and a stroke.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {

    private final float density;
    private int solidColor;
    private int strokeColor;
    private int strokeWidth;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private int sizeHeight = -1;

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        // Shape attributes from the layout are not read, so a shape appears only after
        // setUseShape; the real SuperButton also builds its shape from those XML attributes.
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public SuperButton setShapeSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public SuperButton setShapeStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** Width in dp. */
    public SuperButton setShapeStrokeWidth(int width) {
        strokeWidth = (int) (width * density + 0.5f);
        return this;
    }

    /** Radius in dp, for all four corners. */
    public SuperButton setShapeCornersRadius(float radius) {
        setShapeCornersTopLeftRadius(radius);
        setShapeCornersTopRightRadius(radius);
        setShapeCornersBottomLeftRadius(radius);
        return setShapeCornersBottomRightRadius(radius);
    }

    public SuperButton setShapeCornersTopLeftRadius(float radius) {
        topLeftRadius = radius * density;
        return this;
    }

    public SuperButton setShapeCornersTopRightRadius(float radius) {
        topRightRadius = radius * density;
        return this;
    }

    public SuperButton setShapeCornersBottomLeftRadius(float radius) {
        bottomLeftRadius = radius * density;
        return this;
    }

    public SuperButton setShapeCornersBottomRightRadius(float radius) {
        bottomRightRadius = radius * density;
        return this;
    }

    /** Height of the shape in pixels. */
    public SuperButton setShapeSizeHeight(int height) {
        sizeHeight = height;
        return this;
    }

    /** Draws the shape set so far as the background. */
    public void setUseShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(solidColor);
        shape.setStroke(strokeWidth, strokeColor);
        shape.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        shape.setSize(-1, sizeHeight);
        setBackground(shape);
    }
}
