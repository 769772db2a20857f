/*
 * Tests redeeming learning codes on the screen reached from the user centre: openCodeScreen logs a
 * user in and taps through to it, then codes are typed and submitted. An unknown code keeps the
 * screen and shows 学习卡无效. A course code opens LeaningCodeListActivity with its course, and a
 * package code lists its package; tapping an entry opens the matching detail screen.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Learning codes: redeem a code from the user centre and see its courses or packages. */
@RunWith(RobolectricTestRunner.class)
public class LeaningCodeActivityTest {
    private final AppHost host = new AppHost();

    @Before
    public void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    private LeaningCodeActivity openCodeScreen() {
        AppStart.toMain(host);
        AppStart.logIn(host, "13800000002");
        host.tap("课程");
        host.tap("我的"); // shown anew, the user centre shows the logged-in user
        host.tap("学习码兑换");
        return (LeaningCodeActivity) host.foreground();
    }

    @Test
    public void courseCodeIsRedeemedAndItsCourseIsBought() {
        LeaningCodeActivity screen = openCodeScreen();
        // The submit button starts disabled while the code field is still empty.
        assertFalse(screen.enter.isEnabled());

        host.type("code_edit", "NO-SUCH-CODE");
        host.tap("code_enter_btn");
        assertEquals("学习卡无效", ShadowToast.getTextOfLatestToast());
        assertEquals(LeaningCodeActivity.class, host.foreground().getClass());

        // The course code is typed in lower case and the package code below in upper case.
        host.type("code_edit", "card-course-01");
        host.tap("code_enter_btn");
        assertEquals(LeaningCodeListActivity.class, host.foreground().getClass());
        assertTrue(host.texts().containsAll(Arrays.asList("输入学习码即可兑换对应的课程", "日语直播+录播混合班")));

        host.tap("日语直播+录播混合班");
        assertEquals(MeetCourseDetailActivity.class, host.foreground().getClass());
        assertTrue(host.texts().containsAll(Arrays.asList("目录", "详情", "资料")));
    }

    @Test
    public void packageCodeListsItsPackages() {
        openCodeScreen();
        host.type("code_edit", "CARD-PACKAGE-01");
        host.tap("code_enter_btn");
        assertTrue(host.texts().containsAll(Arrays.asList("输入学习码即可兑换对应的课程包", "语言学习体验包")));

        host.tap("语言学习体验包");
        assertEquals(CoursePackageDetailActivity.class, host.foreground().getClass());
    }
}
