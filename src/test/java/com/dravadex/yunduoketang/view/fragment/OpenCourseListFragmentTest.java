/*
 * Drives the open-course list through AppHost: before each test a new host goes from the launcher
 * to the main screen, logs a student in by mobile number and then opens OpenCourseListActivity
 * directly. The first test reads the list's texts to check the day headers and row order. It then
 * taps three courses in turn, checks which live or replay activity comes to the front and goes
 * back between them. The second test checks the toast for a course that has not begun and that the
 * list stays in front.
 */
package com.dravadex.yunduoketang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baijiayun.live.ui.activity.LiveRoomActivity;
import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.view.activity.OpenCourseListActivity;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.talkfun.cloudlive.activity.LiveNativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** Open courses by day, each opening its live room or replay, or saying it has not begun. */
@RunWith(RobolectricTestRunner.class)
public class OpenCourseListFragmentTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own host and its own
     * navigation state.
     */
    private final AppHost host = new AppHost();

    @Before
    public void openTheList() throws Exception {
        AppHost.pointAppAtApiStandIn();
        AppStart.toMain(host);
        AppStart.logIn(host, "13800000001");
        // The list is opened by an explicit Intent on the application context instead of through a
        // home tab, and the homeTabTitle extra carries the title the activity receives.
        host.open(new Intent(RuntimeEnvironment.getApplication(), OpenCourseListActivity.class).putExtra("homeTabTitle", "公开课"));
    }

    @Test
    public void coursesGroupedByDayOpenTheirRooms() {
        List<String> texts = host.texts();
        // Day headers are the ISO text that LocalDate.toString yields, so today's header is found
        // by that text; today > 0 also requires at least one text above it.
        int today = texts.indexOf(LocalDate.now().toString());
        assertTrue(texts.toString(), today > 0);
        // The three texts right after today's header belong to its first course, in the order
        // teacher, title, time.
        assertEquals(Arrays.asList("李老师", "公开课：税法新政解读", "00:00"), texts.subList(today + 1, today + 4));
        // A header three days ahead sits above today's, so later days are listed first.
        assertTrue(texts.indexOf(LocalDate.now().plusDays(3).toString()) < today);

        // The replay course can lie below the screen, so it is scrolled into view before the tap.
        host.scrollTo("公开课：英语学习方法");
        host.tap("公开课：英语学习方法");
        assertEquals(PolyvCloudClassHomeActivity.class, host.foreground().getClass());
        // The replay screen's texts must carry that course's replay id, which ties the tap to this
        // course.
        assertTrue(host.texts().toString().contains("replay-PLV-702"));
        host.back();

        host.tap("公开课：税法新政解读");
        // Each course opens the activity of its own live SDK: this one the LiveRoomActivity room
        // whose first text names room 701001.
        assertEquals(LiveRoomActivity.class, host.foreground().getClass());
        assertTrue(host.texts().get(0).startsWith("直播间 701001"));
        host.back();

        host.tap("公开课：欢拓互动答疑");
        assertEquals(LiveNativeActivity.class, host.foreground().getClass());
        assertTrue(host.texts().get(0).contains("token: ht-HT-704"));
    }

    @Test
    public void aCourseNotBegunSaysSo() {
        host.tap("公开课：备考规划");
        // A course not yet begun only shows the toast and opens nothing.
        assertEquals("课程尚未开始", ShadowToast.getTextOfLatestToast());
        assertEquals(OpenCourseListActivity.class, host.foreground().getClass());
    }
}
