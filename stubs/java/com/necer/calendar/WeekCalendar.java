// Stand-in for NCalendar (com.necer.calendar): a calendar with a page for each week, Sunday to Saturday.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class WeekCalendar extends BaseCalendar {

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static LocalDate sundayOf(LocalDate date) {
        // Weeks always start on Sunday here, whereas NCalendar can be set to start them on Monday.
        return date.minusDays(date.getDayOfWeek() % 7);
    }

    @Override
    protected int getPageCount() {
        return getPosition(endDate) + 1;
    }

    @Override
    protected int getPosition(LocalDate date) {
        return Days.daysBetween(sundayOf(startDate), sundayOf(date)).getDays() / 7;
    }

    @Override
    protected List<LocalDate> getPageDates(int position) {
        LocalDate sunday = sundayOf(startDate).plusWeeks(position);
        List<LocalDate> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dates.add(sunday.plusDays(i));
        }
        return dates;
    }

    @Override
    protected boolean isInPage(LocalDate date, int position) {
        return getPosition(date) == position;
    }
}
