// Stand-in for NCalendar (com.necer.listener): told the shown year and month (1 to 12) and the chosen date, null when the page has none chosen.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
