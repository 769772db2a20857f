// Stand-in for NCalendar (com.necer.calendar): a calendar with a page for each month, six rows from the Sunday before the 1st.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private LocalDate monthOf(int position) {
        return startDate.withDayOfMonth(1).plusMonths(position);
    }

    @Override
    protected int getPageCount() {
        return getPosition(endDate) + 1;
    }

    @Override
    protected int getPosition(LocalDate date) {
        return (date.getYear() - startDate.getYear()) * 12 + date.getMonthOfYear() - startDate.getMonthOfYear();
    }

    @Override
    protected List<LocalDate> getPageDates(int position) {
        LocalDate first = monthOf(position);
        // Pages always start on the Sunday on or before the 1st; NCalendar can also be set to
        // start its weeks on Monday.
        LocalDate day = first.minusDays(first.getDayOfWeek() % 7);
        List<LocalDate> dates = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            dates.add(day.plusDays(i));
        }
        return dates;
    }

    @Override
    protected boolean isInPage(LocalDate date, int position) {
        LocalDate month = monthOf(position);
        return date.getYear() == month.getYear() && date.getMonthOfYear() == month.getMonthOfYear();
    }
}
