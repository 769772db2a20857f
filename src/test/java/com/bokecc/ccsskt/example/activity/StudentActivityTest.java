/*
 * Robolectric test that walks a student through a small-class live lesson. It opens the lesson of
 * a signed course, checks that the class has not begun, tries to send an empty chat message and
 * then a real one, and raises a hand.
 */
package com.bokecc.ccsskt.example.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The CC small class as a student: the class not begun, a chat line under the student's name, a hand raised. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StudentActivityTest {

    @Test
    public void theStudentChatsAndRaisesAHand() throws Exception {
        AppHost host = new AppHost();
        // Must run before the app starts, as AppHost requires, so that the app's URLs point at the
        // local test API server.
        AppHost.pointAppAtApiStandIn();
        AppStart.openSignedCourse(host, 3, "中级会计直播冲刺班");
        host.tap("直播四：小班课");
        host.tap("确定");
        assertEquals(StudentActivity.class, host.foreground().getClass());
        assertTrue(host.describe(), host.texts().contains("课堂还未开始"));

        host.tap("聊天");
        // Sending with an empty input must only toast a request for content.
        host.tap("发送");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        host.type("id_student_chat_input", "老师好");
        host.tap("发送");
        // Sender and message show as two separate texts, the name ending in a full-width colon.
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("小张：", "老师好")));

        host.tap("举手");
        // Once the hand is raised, the button offers to put it down.
        assertTrue(host.texts().contains("放下"));
    }
}
