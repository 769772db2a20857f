/*
 * Logs a student in, goes from the 我的 tab through 我的课程 to the timetable, and checks two of its
 * lessons. The h1600dp qualifier gives Robolectric a tall screen, so more rows lay out at once.
 * The live test signs a course protocol and opens the room. The cancel test first checks that an
 * empty reason is refused. It then confirms the cancellation twice: once by asking the API for
 * booked hours and once by the row leaving the screen.
 */
package com.dravadex.yunduoketang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.MyTimeTableActivity;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.google.gson.JsonObject;
import com.necer.calendar.BaseCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The week's lessons on the timetable: a live one opens its room, a one-to-one hour is cancelled with a reason. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TimeTableOneFragmentTest {
    private final AppHost host = new AppHost();

    @Before
    public void openTheTimetable() throws Exception {
        AppHost.pointAppAtApiStandIn();
        AppStart.toMain(host);
        AppStart.logIn(host, "13800000001");
        host.tap("我的");
        host.tap("我的课程");
        // toolbar_right is the toolbar button on the course page that leads to the timetable, as
        // the assertion below checks.
        host.tap("toolbar_right");
        assertEquals(MyTimeTableActivity.class, host.foreground().getClass());
    }

    @Test
    public void todaysLiveLessonOpensItsRoom() throws Exception {
        // Course 3's protocol is signed through AppStart before the lesson is tapped.
        AppStart.signCourseProtocol(3);
        host.scrollTo("今日课次:4节");
        assertTrue(host.describe(), host.texts().contains("今日课次:4节"));
        host.tap("直播二：真题精讲");
        // The lesson tap brings up a 确定 prompt, and confirming it opens the replay activity.
        host.tap("确定");
        assertEquals(PolyvCloudClassHomeActivity.class, host.foreground().getClass());
    }

    @Test
    public void aOneToOneHourIsCancelledWithAReason() throws Exception {
        host.scrollTo("一对一：陈老师");
        if (!host.texts().contains("一对一：陈老师")) {
            // The booked hour falls in next week: a swipe on the week strip.
            ((BaseCalendar) host.foreground().findViewById(R.id.weekCalendar)).toNextPager();
            host.settle();
        }
        // Scrolled again, since the row may only have laid out after the week changed.
        host.scrollTo("一对一：陈老师");
        host.tap("取消预约");
        host.tap("确定");
        // Confirming before any reason is picked gives this toast and cancels nothing.
        assertEquals("取消约课原因不能为空", ShadowToast.getTextOfLatestToast());
        host.tap("时间安排冲突");
        host.tap("确定");

        JsonObject fields = new JsonObject();
        // Asks the API for the student's booked hours of class type 6; after the cancellation the
        // hasMeetHour array under data must be empty.
        fields.addProperty("classTypeId", 6);
        assertEquals(0, AppStart.api("course/findStuHasMeetHour", fields).getAsJsonObject("data").getAsJsonArray("hasMeetHour").size());
        assertTrue(host.describe(), !host.texts().contains("一对一：陈老师"));
    }
}
