/*
 * Robolectric tests that reach the course protocol screen from two places: the pay screen's
 * agreement link and a lecture in a course whose protocol is unsigned. Each test starts the main
 * screen and logs a user in through AppStart. The 同意并签署 link then signs the protocol and returns
 * to whichever screen opened it. The pay-screen test first gives the student a name, since a
 * protocol is signed with one.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.video.VideoCCNewFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The school's HTML course protocol: signed on its page before paying it ticks the agreement, before a lecture it opens the lecture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProtocolActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test drives its own host.
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        // Runs once before any test of the class, so every network call of these tests goes to the
        // API the tests point the app at.
        AppHost.pointAppAtApiStandIn();
    }

    @Test
    public void theProtocolShowsAndItsSignLinkTicksTheAgreement() {
        AppStart.toMain(host);
        AppStart.logIn(host, "student2");
        // a protocol is signed with a name: this student gives one first
        host.tap("小李");
        host.tap("姓名");
        host.type("modify_singleLine_text", "李四");
        host.tap("完成");
        host.tap("返回");
        host.tap("课程");
        host.tap("初级会计实务精讲");
        host.tap("立即购买");
        PayNewActivity pay = (PayNewActivity) host.foreground();
        // The pay screen's private isAgree flag is read by reflection. It starts false, so a later
        // true can only come from signing the protocol.
        assertEquals(false, ReflectionHelpers.getField(pay, "isAgree"));
        host.tap("用户协议");
        assertEquals(ProtocolActivity.class, host.foreground().getClass());
        assertTrue(host.texts().contains("课程协议"));

        // The first page text holds the protocol body. host.describe() is the failure message, so
        // a miss shows what the screen held.
        assertTrue(host.describe(), host.pageTexts().get(0).contains("本协议约定课程服务的内容、有效期与双方权利义务。"));
        host.link("同意并签署");
        // Signing returns to the same pay screen instance, which is why the flag can still be read
        // on the object kept from before.
        assertEquals(pay, host.foreground());
        assertEquals(true, ReflectionHelpers.getField(pay, "isAgree"));
    }

    @Test
    public void aLectureOpensOnceTheCourseProtocolIsSignedOnItsPage() {
        AppStart.toMain(host);
        AppStart.logIn(host, "13800000001");
        host.tap("课程");
        host.tap("初级会计实务精讲");
        host.tap("1.1 会计的概念");
        // For this user the course's protocol is unsigned, so tapping a lecture opens the protocol
        // before anything plays.
        assertEquals(ProtocolActivity.class, host.foreground().getClass());
        host.link("同意并签署");
        assertEquals(MeetCourseDetailActivity.class, host.foreground().getClass());

        // Once signed, the same lecture goes on through the confirm and resume prompts instead of
        // the protocol.
        host.tap("1.1 会计的概念");
        host.tap("确定");
        host.tap("继续播放");
        // The player shows as a video fragment inside the detail screen's view area.
        assertTrue(((FragmentActivity) host.foreground()).getSupportFragmentManager()
                .findFragmentById(R.id.detail_show_view) instanceof VideoCCNewFragment);
    }
}
