/*
 * Makes drawables for the UI: tinted copies of icons, and a small text label drawn on a rounded,
 * colored background. tintDrawable mutates and wraps the source so the tint stays on this copy.
 * tintDrawableWithDefault also gives the copy bounds. getShapeDrawable resolves color resources
 * and screen density, then hands them to TextTagDrawable, which measures its size once in the
 * constructor and draws the background and text in draw.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {

    /**
     * 给图标着色。先 mutate，同一资源的其它使用处不受影响
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate() gives this drawable its own state before tinting. DrawableCompat.wrap returns a
        // drawable that honours setTintList on older platform versions as well.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    /**
     * 着色后设为图标自身大小，可直接用于 ImageView 或 setCompoundDrawables
     */
    public static Drawable tintDrawableWithDefault(Drawable drawable, ColorStateList colors) {
        Drawable tinted = tintDrawable(drawable, colors);
        // Compound drawables draw nothing with empty bounds, so the intrinsic size is set here.
        tinted.setBounds(0, 0, tinted.getIntrinsicWidth(), tinted.getIntrinsicHeight());
        return tinted;
    }

    /**
     * 圆角底色上写文字的小标签（如课程类型），大小随文字
     */
    public static Drawable getShapeDrawable(String text, Context context, int textColorRes, int backgroundColorRes) {
        // A null text becomes "", so the measuring in the constructor always has a string. The
        // colors are resource ids, resolved here to color ints.
        return new TextTagDrawable(text == null ? "" : text,
                ContextCompat.getColor(context, textColorRes),
                ContextCompat.getColor(context, backgroundColorRes),
                context.getResources().getDisplayMetrics());
    }

    private static class TextTagDrawable extends Drawable {
        private final String text;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float padding;
        private final float radius;
        private final int width;
        private final int height;

        /**
         * Sizes come from density: 10sp text, 4dp padding and 2dp corner radius. They are fixed
         * when the drawable is created.
         */
        TextTagDrawable(String text, int textColor, int backgroundColor, android.util.DisplayMetrics metrics) {
            this.text = text;
            textPaint.setColor(textColor);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, metrics));
            backgroundPaint.setColor(backgroundColor);
            padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // The text width plus padding on both sides.
            width = (int) Math.ceil(textPaint.measureText(text) + padding * 2);
            // The font's line height (descent minus the negative ascent) plus one padding, which
            // leaves half a padding above and half below.
            height = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent + padding);
        }

        @Override
        public void draw(Canvas canvas) {
            RectF rect = new RectF(getBounds());
            canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of (ascent + descent) moves the baseline
            // down and centres the glyphs vertically. For example, with ascent −10 and descent 3,
            // the baseline is centreY + 3.5.
            float baseline = rect.centerY() - (fontMetrics.ascent + fontMetrics.descent) / 2;
            canvas.drawText(text, rect.left + padding, baseline, textPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha is applied to both paints so the text and the background fade together.
            textPaint.setAlpha(alpha);
            backgroundPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            textPaint.setColorFilter(colorFilter);
            backgroundPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT, because the rounded corners leave transparent pixels.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
