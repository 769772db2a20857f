// Stand-in for Scrollable (ru.noties.scrollable): children stacked vertically, the last one filling the height below the draggable view;
// a vertical drag first scrolls the header away up to the draggable view, and scrolls it back once the content below is at its top.
package ru.noties.scrollable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

public class ScrollableLayout extends FrameLayout {

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private View draggableView;
    private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    private OnFlingOverListener onFlingOverListener;
    private boolean selfUpdateScroll = true;
    private int scrollValue;
    private float lastY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) {
                return;
            }
            int max = getMaxScroll();
            if (scroller.getCurrY() >= max && scroller.getFinalY() > max) {
                long left = Math.max(0, scroller.getDuration() - scroller.timePassed());
                int rest = scroller.getFinalY() - max;
                scroller.forceFinished(true);
                setScroll(max);
                if (onFlingOverListener != null) {
                    onFlingOverListener.onFlingOver(rest, left);
                }
                return;
            }
            setScroll(scroller.getCurrY());
            postOnAnimation(this);
        }
    };

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setDraggableView(View view) {
        draggableView = view;
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        canScrollVerticallyDelegate = delegate;
    }

    public void setOnFlingOverListener(OnFlingOverListener listener) {
        onFlingOverListener = listener;
    }

    /** With false the layout keeps count of its scroll but leaves its children where they are. */
    public void setSelfUpdateScroll(boolean value) {
        selfUpdateScroll = value;
        scrollTo(0, value ? scrollValue : 0);
    }

    /** An animator, not yet started, that scrolls the header to y. */
    public ValueAnimator animateScroll(int y) {
        ValueAnimator animator = ValueAnimator.ofInt(scrollValue, Math.max(0, Math.min(y, getMaxScroll())));
        animator.addUpdateListener(animation -> setScroll((Integer) animation.getAnimatedValue()));
        return animator;
    }

    private void setScroll(int y) {
        scrollValue = Math.max(0, Math.min(y, getMaxScroll()));
        if (selfUpdateScroll) {
            scrollTo(0, scrollValue);
        }
    }

    /** How far the header can go: up to the draggable view, or else to the end of the children. */
    private int getMaxScroll() {
        if (draggableView != null && draggableView.getVisibility() == VISIBLE) {
            int top = 0;
            for (View view = draggableView; view != null && view != this; view = (View) view.getParent()) {
                top += view.getTop();
                if (!(view.getParent() instanceof View)) {
                    break;
                }
            }
            return top;
        }
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                bottom = Math.max(bottom, child.getBottom() + ((LayoutParams) child.getLayoutParams()).bottomMargin);
            }
        }
        return Math.max(0, bottom - getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int lastIndex = getChildCount() - 1;
        for (int i = 0; i < lastIndex; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                boolean fill = child.getLayoutParams().height == LayoutParams.MATCH_PARENT;
                measureChildWithMargins(child, widthMeasureSpec, 0,
                        MeasureSpec.makeMeasureSpec(fill ? height : 0, fill ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED), 0);
            }
        }
        if (lastIndex >= 0 && getChildAt(lastIndex).getVisibility() != GONE) {
            View last = getChildAt(lastIndex);
            LayoutParams params = (LayoutParams) last.getLayoutParams();
            int sticky = draggableView != null && draggableView.getVisibility() != GONE ? draggableView.getMeasuredHeight() : 0;
            last.measure(getChildMeasureSpec(widthMeasureSpec, params.leftMargin + params.rightMargin, params.width),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - sticky - params.topMargin - params.bottomMargin),
                            MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int y = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            y += params.topMargin;
            child.layout(params.leftMargin, y, params.leftMargin + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + params.bottomMargin;
        }
        setScroll(scrollValue);
    }

    private boolean contentAtTop() {
        return canScrollVerticallyDelegate == null || !canScrollVerticallyDelegate.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if ((dy < -touchSlop && scrollValue < getMaxScroll()) || (dy > touchSlop && scrollValue > 0 && contentAtTop())) {
                    dragging = true;
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setScroll(scrollValue + (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, scrollValue, 0, velocity, 0, 0, 0, Integer.MAX_VALUE);
                    postOnAnimation(flingStep);
                }
                // falls through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }
}
