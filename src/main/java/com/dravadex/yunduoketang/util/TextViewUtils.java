/*
 * Helpers that set text, toggle visibility and thicken glyph strokes on TextViews. Each one
 * returns without effect when CheckUtil.isEmpty reports the view or list empty.
 */
package com.dravadex.yunduoketang.util;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class TextViewUtils {

    public static void setText(TextView textView, String text) {
        if (CheckUtil.isEmpty(textView)){
            return;
        }
        // Text that CheckUtil.isEmpty reports empty is shown as an empty string instead.
        textView.setText(CheckUtil.isEmpty(text) ? "" : text);
    }

    public static void setText(TextView textView, int resid) {
        if (CheckUtil.isEmpty(textView)){
            return;
        }
        textView.setText(resid);
    }

    public static void onVisible(TextView textView, boolean isVisible) {
        if (CheckUtil.isEmpty(textView)){
            return;
        }
        // Hiding uses GONE, so the view also gives up its layout space.
        textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public static void setTextStyle(List<TextView> textViews, int styleWidth) {
        if (CheckUtil.isEmpty(textViews) || textViews.size() == 0){
            return;
        }
        // A width of 0 is raised to 1. Other values, negatives included, pass through unchanged.
        if (styleWidth == 0){
            styleWidth = 1;
        }
        for (TextView textView : textViews) {
            TextPaint paint = textView.getPaint();
            // Stroking the glyph outline on top of the fill thickens each letter by the stroke
            // width. The change stays on this view's paint for later draws.
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(styleWidth);
        }
    }

    public static void setTextStyle(TextView textView, int styleWidth) {
        if (CheckUtil.isEmpty(textView)){
            return;
        }
        if (styleWidth == 0){
            styleWidth = 1;
        }
        TextPaint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(styleWidth);
    }
}
