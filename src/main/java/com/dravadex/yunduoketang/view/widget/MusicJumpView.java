/*
 * Draws one of two small indicators, whichever setter ran last: centered text, or three adjacent
 * filled bars whose tops jump at random. In bar mode, while status is true, each onDraw schedules
 * a one-shot Timer. After 300 ms the timer thread picks new bar tops and messages the handler,
 * whose invalidate triggers the next onDraw, so the animation loops until change_Status(false).
 * onMeasure must run before the first timer fires, because it sets the bar width and the random
 * bound.
 */
package com.dravadex.yunduoketang.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MusicJumpView extends View {
    private int color;
    private float width, height;
    private boolean isText;
    private String text = "";
    private float size;
    private float rect_w;
    private float rect_padding = 0;
    private float rect_def_height = dp2px(1);
    private int rect_t1;
    private int rect_t2;
    private int rect_t3;
    private boolean status = true;
    private int random;
    /**
     * The timer posts this code and the handler matches it before redrawing.
     */
    private static int MSG_INVALIDATE = 0x1233;

    public MusicJumpView(Context context) {
        super(context);
    }

    public MusicJumpView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicJumpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Switches to text mode; size is given in sp and stored in pixels. Neither setter requests
     * layout or a redraw, so changes show on the next measure and draw.
     */
    public void setTextAndStyle(String text, int color, float size) {
        this.isText = true;
        this.text = text;
        this.color = color;
        this.size = sp2px(size);
    }

    protected int sp2px(float sp) {
        return (int) ((sp * getContext().getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    protected int dp2px(float dp) {
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * Switches to bar mode; both arguments are in dp. 20% of width sets the bars' left edge, and
     * width_def becomes the bottom of every bar and the band height.
     */
    public void setImageAndStyle(float width, float width_def, int color) {
        this.isText = false;
        this.width = dp2px(width);
        this.color = color;
        this.height = dp2px(width_def);
    }

    /**
     * With false, onDraw stops scheduling timers, so the bars freeze at their last heights; true
     * resumes the animation only once something redraws the view.
     */
    public void change_Status(boolean status) {
        this.status = status;
    }

    public boolean get_Status() {
        return status;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text mode centers within the full measured size, while bar mode keeps the width and
        // height from setImageAndStyle.
        if (isText) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            this.rect_w = dp2px(3);
            this.random = dp2px(5);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isText) {
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);

            paint.setTextSize(size);
            // The baseline sits 0.4 × size below the middle to roughly center the glyphs; height
            // 100 with size 40 puts it at y 66.
            canvas.drawText(text, width / 2, (height / 2) + size * 0.8f / 2, paint);
            super.onDraw(canvas);
        } else {
            if (status) {

                final Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // random is already in pixels and the result is scaled again: at density
                        // 2, nextInt(10) gives 0–9, which becomes 0–18 px.
                        rect_t1 = dp2px(new Random().nextInt(random));
                        rect_t2 = dp2px(new Random().nextInt(random));
                        rect_t3 = dp2px(new Random().nextInt(random));
                        //在定时器线程中使用主线程的handler
                        handler.sendEmptyMessage(MSG_INVALIDATE);
                        // one-shot timer: let its thread end
                        timer.cancel();
                    }
                };
                //定时执行该task
                timer.schedule(timerTask, 300);
            } else {
                get_Status();
            }
            super.onDraw(canvas);
            float left = width * 0.2f;
            float viewHeight = getHeight();

            // A larger top gives a shorter bar ending at this.height; a top at or past that height
            // is halved, so height 20 with top 20 becomes 10.
            RectF r1 = new RectF(left, (rect_t1 >= this.height) ? rect_t1 / 2 : rect_t1, left + rect_w, this.height);
            // Each bar shifts 3 dp further right than the previous one, and the vertical offset
            // centers the height-tall band in the view.
            r1.offset(rect_padding += dp2px(3), viewHeight / 2 - this.height / 2);
            RectF r2 = new RectF(left + rect_w, (rect_t2 >= this.height) ? rect_t2 / 2 : rect_t2, left + rect_w * 2, this.height);
            r2.offset(rect_padding += dp2px(3), viewHeight / 2 - this.height / 2);
            RectF r3 = new RectF(left + rect_w * 2, (rect_t3 >= this.height) ? rect_t3 / 2 : rect_t3, left + rect_w * 3, this.height);
            r3.offset(rect_padding += dp2px(3), viewHeight / 2 - this.height / 2);
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            canvas.drawRect(r1, paint);
            canvas.drawRect(r2, paint);
            canvas.drawRect(r3, paint);

            // Reset after drawing, so the next frame's offsets start from 3 dp instead of growing
            // every frame.
            rect_padding = dp2px(3);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                MusicJumpView.this.invalidate();
            }
        }
    };
}
