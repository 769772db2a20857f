/*
 * Opens a school whose home uses its third mode, logs in and reaches the second timetable, a month
 * calendar above the lessons of the chosen day. It then taps two later days and checks that each
 * day's lessons replace those shown before. Dates come from Joda LocalDate, and its toString gives
 * the ISO text that tapDay receives.
 */
package com.dravadex.yunduoketang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.view.activity.MyTimeTableActivity;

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
        // openSchool returns the host that the rest of the test drives.
        AppHost host = HomeModesTest.openSchool("mode3.school.example");
        AppStart.logIn(host, "13800000001");
        host.tap("我的");
        host.tap("我的课程");
        host.tap("toolbar_right");
        assertEquals(MyTimeTableActivity.class, host.foreground().getClass());
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("今日课次:4节", "直播二：真题精讲")));

        LocalDate today = new LocalDate();
        // Two days ahead shows 直播三：答疑, and today's lesson is no longer listed.
        host.tapDay(today.plusDays(2).toString());
        assertTrue(host.describe(), host.texts().contains("直播三：答疑"));
        assertFalse(host.texts().contains("直播二：真题精讲"));

        // Six days ahead that lesson is gone too.
        host.tapDay(today.plusDays(6).toString());
        assertFalse(host.describe(), host.texts().contains("直播三：答疑"));
    }
}
