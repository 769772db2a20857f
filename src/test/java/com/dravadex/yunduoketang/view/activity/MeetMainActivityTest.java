/*
 * Tests booking one-to-one hours in MeetMainActivity, where picked hours build up a cart that is
 * then submitted. Every test starts logged in as 13800000001. Hours are picked either by teacher,
 * through MeetMainTeacherTimeActivity, or by time, through MeetMainTimeTeacherActivity, and the
 * cart count 已选 n 节 is read from the screen. Other tests insert TeacherHourBean rows directly to
 * check which rows the cart shows, that an empty cart is not sent, and that the teachers are still
 * shown after rotation.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.util.Setting;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

/** Booking one-to-one hours: by teacher and by time into the cart, then sent to the school. */
@RunWith(RobolectricTestRunner.class)
public class MeetMainActivityTest {
    private final AppHost host = new AppHost();

    @Before
    public void logIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
        AppStart.toMain(host);
        AppStart.logIn(host, "13800000001");
    }

    @Test
    public void hoursPickedByTeacherAndByTimeAreBooked() throws Exception {
        host.tap("我的");
        host.tap("我的课程");
        host.scrollTo("一对一英语口语");
        host.tap("一对一英语口语");
        host.tap("立即约课");
        // The course's booking screen lists both teachers and starts with an empty cart.
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("王老师", "陈老师", "已选 0 节")));

        host.tap("预约");
        assertEquals(MeetMainTeacherTimeActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("陈老师的时间"));
        pick("09:00");
        assertTrue(host.texts().contains("已选 1 节"));
        host.tap("去预约");
        assertEquals(MeetMainActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("已选 1 节"));

        host.tap("约时间");
        host.tap("10:00");
        assertEquals(MeetMainTimeTeacherActivity.class, host.foreground().getClass());
        // The time slots are for tomorrow, so the expected heading is tomorrow's date from
        // LocalDate.now().plusDays(1) followed by 10:00-11:00.
        assertTrue(host.texts().contains(LocalDate.now().plusDays(1) + " 10:00-11:00"));
        pick("王老师");
        assertTrue(host.texts().contains("已选"));
        // Back returns to MeetMainActivity with both picks in the cart, one from each route.
        host.back();
        assertTrue(host.texts().contains("已选 2 节"));

        host.tap("提交预约");
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        JsonObject fields = new JsonObject();
        fields.addProperty("classTypeId", 6);
        // Checks the result through the API: after the two picks are sent, findStuHasMeetHour for
        // class type 6 must report three booked hours.
        assertEquals(3, AppStart.api("course/findStuHasMeetHour", fields).getAsJsonObject("data").getAsJsonArray("hasMeetHour").size());
    }

    @Test
    public void theCartHoldsOnlyTheStudentsOwnUnsentHours() {
        // Inserts three rows: the student's own unsent 10:00 hour, the student's already-sent
        // 14:00 hour (isHasMeetHour 1), and another student's unsent 15:00 hour. Only the first
        // may reach the cart, so the count is 1.
        long stuId = Setting.getInstance().getStuId();
        hour(stuId, "10:00", 0);
        hour(stuId, "14:00", 1);
        hour(stuId + 1, "15:00", 0);
        host.open(new Intent(RuntimeEnvironment.getApplication(), MeetMainActivity.class).putExtra("COURSE_ID", 6L));

        assertTrue(host.texts().contains("已选 1 节"));
        host.tap("已选 1 节");
        // In the cart row, two spaces separate the teacher's name from the date and times.
        assertTrue(host.describe(), host.texts().toString().contains("王老师  2030-01-02 10:00-11:00"));
        assertFalse(host.texts().toString().contains("14:00-15:00"));
        assertFalse(host.texts().toString().contains("15:00-16:00"));
    }

    @Test
    public void anEmptyCartIsNotSent() {
        host.open(new Intent(RuntimeEnvironment.getApplication(), MeetMainActivity.class).putExtra("COURSE_ID", 6L));
        host.tap("提交预约");
        assertEquals("请先选择预约时间", ShadowToast.getTextOfLatestToast());
        assertEquals(MeetMainActivity.class, host.foreground().getClass());
    }

    @Test
    public void theTeachersStillShowAfterTheScreenTurns() {
        host.open(new Intent(RuntimeEnvironment.getApplication(), MeetMainActivity.class).putExtra("COURSE_ID", 6L));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("王老师", "陈老师")));

        host.rotate();
        assertEquals(MeetMainActivity.class, host.foreground().getClass());
        assertTrue(host.describe(), host.texts().containsAll(java.util.Arrays.asList("王老师", "陈老师", "已选 0 节")));
    }

    /** Taps a free hour, which flies to the cart for half a second before it is counted. */
    private void pick(String hour) {
        host.tap(hour);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        host.settle();
    }

    private static void hour(long stuId, String begin, int isHasMeetHour) {
        // The end is the next whole hour, so 10:00 gives 11:00. The result has no leading zero, so
        // an 08:00 start would give 9:00, and begin must start with two digits.
        String end = (Integer.parseInt(begin.substring(0, 2)) + 1) + ":00";
        YunApplation.getYunApplation().getMDaoSession().getTeacherHourBeanDao().insert(new TeacherHourBean(null, 202, stuId,
                "2030-01-02", begin, end, 60, 0, "", "王老师", isHasMeetHour));
    }
}
