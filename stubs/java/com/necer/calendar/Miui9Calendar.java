// Stand-in for NCalendar (com.necer.calendar): a month calendar that folds to a week calendar (state 100) and unfolds to months (101)
// on a vertical drag, above its own content; both show the same chosen day and share one painter.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.Collections;

public class Miui9Calendar extends LinearLayout {

    private static final int STATE_WEEK = 100;
    private static final int STATE_MONTH = 101;

    private final MonthCalendar monthCalendar;
    private final WeekCalendar weekCalendar;
    private final int touchSlop;
    private int state = STATE_MONTH;
    private float downY;
    private boolean downOnCalendar;
    private OnCalendarChangedListener onCalendarChangedListener;
    private OnCalendarStateChangedListener onCalendarStateChangedListener;

    public Miui9Calendar(Context context) {
        this(context, null);
    }

    public Miui9Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        monthCalendar = new MonthCalendar(context);
        weekCalendar = new WeekCalendar(context);
        weekCalendar.setCalendarPainter(monthCalendar.getCalendarPainter());
        addView(monthCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekCalendar.setVisibility(GONE);
        monthCalendar.setOnCalendarChangedListener((calendar, year, month, date) -> {
            if (date != null) {
                weekCalendar.exchangeSelectDateList(Collections.singletonList(date));
            }
            report(calendar, year, month, date);
        });
        weekCalendar.setOnCalendarChangedListener((calendar, year, month, date) -> {
            if (date != null) {
                monthCalendar.exchangeSelectDateList(Collections.singletonList(date));
            }
            report(calendar, year, month, date);
        });
    }

    private void report(BaseCalendar calendar, int year, int month, LocalDate date) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(calendar, year, month, date);
        }
    }

    private BaseCalendar shownCalendar() {
        return state == STATE_WEEK ? weekCalendar : monthCalendar;
    }

    public InnerPainter getCalendarPainter() {
        return monthCalendar.getCalendarPainter();
    }

    public void setDateInterval(String startFormatDate, String endFormatDate) {
        monthCalendar.setDateInterval(startFormatDate, endFormatDate);
        weekCalendar.setDateInterval(startFormatDate, endFormatDate);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        onCalendarStateChangedListener = listener;
    }

    public void toNextPager() {
        shownCalendar().toNextPager();
    }

    public void toLastPager() {
        shownCalendar().toLastPager();
    }

    public void notifyCalendar() {
        monthCalendar.notifyCalendar();
        weekCalendar.notifyCalendar();
    }

    private void setState(int newState) {
        state = newState;
        monthCalendar.setVisibility(state == STATE_MONTH ? VISIBLE : GONE);
        weekCalendar.setVisibility(state == STATE_WEEK ? VISIBLE : GONE);
        if (onCalendarStateChangedListener != null) {
            onCalendarStateChangedListener.onCalendarStateChange(state);
        }
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != monthCalendar && child != weekCalendar && canScrollUp(child)) {
                return true;
            }
        }
        return false;
    }

    /** Dragging up folds the months to a week; dragging down on the calendar, or on content at its top, unfolds them. */
    private boolean fold(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downOnCalendar = event.getY() < shownCalendar().getBottom();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            // A drag past the slop swaps the two calendars at once, without following the finger;
            // NCalendar instead moves the calendar and the content with the finger and animates
            // the rest of the fold.
            if (dy < -touchSlop && state == STATE_MONTH) {
                setState(STATE_WEEK);
                return true;
            }
            if (dy > touchSlop && state == STATE_WEEK && (downOnCalendar || !contentCanScrollUp())) {
                setState(STATE_MONTH);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return fold(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fold(event);
        return true;
    }
}
