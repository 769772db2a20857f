/*
 * Scrolls one line of text across the view in a loop. The setters style the text and set the
 * crossing time. start shows the text and begins rolling, waiting for a layout pass if the view
 * has no width yet. roll places the text at a random height and animates it from the right edge
 * until it is fully past the left. Each natural end starts the next pass while rolling stays true;
 * stopRoll cancels and hides.
 */
package marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Running text over the video (e.g. the viewer's account, against screen recording). Once started,
 * the text crosses from right to left at a random height, again and again, until stopRoll.
 */
public class MarqueeView extends FrameLayout {
    private final TextView textView;
    private final Random random = new Random();
    private ObjectAnimator animator;
    /**
     * Default crossing time in milliseconds; setDuration affects only passes started afterwards.
     */
    private long duration = 10000;
    /**
     * Checked by the deferred start and by each animation end, so a stopRoll before either stops
     * further passes.
     */
    private boolean rolling;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setTextColor(Color.WHITE);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        // Hidden until start, so the text never sits still at the top-left.
        textView.setVisibility(INVISIBLE);
    }

    public void setTextContent(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextFontSize(float sizeSp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    /**
     * 0 is transparent, 1 opaque.
     */
    public void setTextAlpha(float alpha) {
        textView.setAlpha(alpha);
    }

    /**
     * Time of one crossing, in milliseconds.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start() {
        rolling = true;
        textView.setVisibility(VISIBLE);
        // Before the first layout the width is 0, so the first pass waits for a post. rolling is
        // checked again there because stopRoll may have run in between.
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (rolling) {
                        roll();
                    }
                }
            });
        } else {
            roll();
        }
    }

    public void stopRoll() {
        rolling = false;
        if (animator != null) {
            // Cancel fires the listener's cancel and then its end, and the cancelled flag keeps
            // that end from starting a new pass.
            animator.cancel();
            animator = null;
        }
        textView.setVisibility(INVISIBLE);
    }

    private void roll() {
        // Cancelling the running pass sets its own listener's flag, so only the new pass goes on.
        if (animator != null) {
            animator.cancel();
        }
        // Measured unconstrained to get the text's natural size before the view lays it out.
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Free vertical space: a view 100 high with text 30 high gives 70, and nextInt(71) picks a
        // top from 0 to 70. When the text is as tall as the view or taller, it stays at the top.
        int room = Math.max(getHeight() - textView.getMeasuredHeight(), 0);
        textView.setTranslationY(room == 0 ? 0 : random.nextInt(room + 1));
        // Runs from the right edge to minus the text width: a width of 1080 with text 300 wide
        // goes from 1080 to -300, fully off screen.
        animator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_X, getWidth(), -textView.getMeasuredWidth());
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            // One flag per pass, so a cancel affects only the animator that received it.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a pass that ran to its end, while rolling is still true, starts the next
                // one.
                if (!cancelled && rolling) {
                    roll();
                }
            }
        });
        animator.start();
    }
}
