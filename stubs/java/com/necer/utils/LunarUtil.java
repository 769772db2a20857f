// Stand-in for NCalendar (com.necer.utils): date helpers; weeks start on Sunday, as in the calendars.
package com.necer.utils;

import org.joda.time.LocalDate;

import java.util.Date;

public class LunarUtil {

    public static boolean isSameWeek(Date date1, Date date2) {
        LocalDate first = LocalDate.fromDateFields(date1);
        LocalDate second = LocalDate.fromDateFields(date2);
        return first.minusDays(first.getDayOfWeek() % 7).equals(second.minusDays(second.getDayOfWeek() % 7));
    }
}
