/*
 * Draws an audio level meter from a short rolling history. addSpectrum caps each level at
 * MAX_LEVEL, keeps only the last BAR_COUNT values and asks for a redraw. onDraw lays the kept
 * levels out right-aligned, one bar per slot, each bar's height in proportion to its level.
 */
package com.gensee.rtdemo.gsview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * Audio level meter: the latest levels as bars from left (oldest) to right (newest). A level of
 * 100 fills the height.
 */
public class SpectrumView extends View {
    private static final int BAR_COUNT = 10;
    private static final int MAX_LEVEL = 100;

    private final LinkedList<Integer> levels = new LinkedList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpectrumView(Context context) {
        super(context);
        paint.setColor(Color.GREEN);
    }

    public SpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
    }

    public void addSpectrum(int level) {
        // Values above 100 are stored as 100.
        levels.add(Math.min(level, MAX_LEVEL));
        // Drops the oldest values until ten remain.
        while (levels.size() > BAR_COUNT) {
            levels.removeFirst();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getWidth() / (float) BAR_COUNT;
        int height = getHeight();
        // Starts past the empty slots so the newest bar is always rightmost: with 3 levels the
        // bars fill slots 7, 8 and 9.
        int i = BAR_COUNT - levels.size();
        for (int level : levels) {
            // Top edge from the level: height 200 and level 50 give a top of 100, a bar half as
            // tall as the view.
            float top = height - height * level / (float) MAX_LEVEL;
            // A bar covers the middle half of its slot: with width 400 the slot is 40, so bar 0
            // spans x 10 to 30.
            canvas.drawRect(i * slot + slot / 4, top, (i + 1) * slot - slot / 4, height, paint);
            i++;
        }
    }
}
