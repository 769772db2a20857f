package com.dravadex.yunduoketang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.MyTimeTableActivity;
import com.necer.calendar.MonthCalendar;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The school's second timetable: a month calendar above the chosen day's lessons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TimeTableTwoFragmentTest {

    @Test
    public void aDayChosenOnTheMonthShowsItsLessons() throws Exception {
        AppHost.pointAppAtApiStandIn();
        AppHost host = HomeModesTest.openSchool("mode3.school.example");
        AppStart.logIn(host, "13800000001");
        host.tap("我的");
        host.tap("我的课程");
        host.tap("toolbar_right");
        assertEquals(MyTimeTableActivity.class, host.foreground().getClass());
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("今日课次:4节", "直播二：真题精讲")));

        LocalDate today = new LocalDate();
        tapDay(host, today, today.plusDays(2));
        assertTrue(host.describe(), host.texts().contains("直播三：答疑"));
        assertFalse(host.texts().contains("直播二：真题精讲"));

        tapDay(host, today.plusDays(2), today.plusDays(6));
        assertFalse(host.describe(), host.texts().contains("直播三：答疑"));
    }

    /** A finger on the day's cell of the month shown (six rows of seven from the Sunday before its 1st). */
    private static void tapDay(AppHost host, LocalDate shown, LocalDate day) {
        ViewGroup calendar = host.foreground().findViewById(R.id.miui9calendar);
        MonthCalendar month = (MonthCalendar) calendar.getChildAt(0);
        View page = null;
        for (int i = 0; i < month.getChildCount(); i++) {
            if (month.getChildAt(i).getLeft() == month.getScrollX()) {
                page = month.getChildAt(i);
            }
        }
        LocalDate first = shown.withDayOfMonth(1);
        int index = Days.daysBetween(first.minusDays(first.getDayOfWeek() % 7), day).getDays();
        float x = (index % 7 + 0.5f) * page.getWidth() / 7f;
        float y = (index / 7 + 0.5f) * page.getHeight() / 6f;
        long time = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.settle();
    }
}
